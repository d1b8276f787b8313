/*
 * A read-only user profile with a login name, nickname, phone number and icon. It also keeps two
 * int codes, sex and goTop, which nothing here interprets or checks.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;

public class ProductUser implements Serializable {
	private String name;
	private String nickName;
	private String telno;
	private String userIcon;
	private int sex;
	private int goTop;

	public String getName() {
		return name;
	}

	public String getNickName() {
		return nickName;
	}

	public String getTelno() {
		return telno;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public int getSex() {
		return sex;
	}

	public int getGoTop() {
		return goTop;
	}
}
