/*
 * A mutable pair of a name and a type string, each with a getter and a setter. Nothing here checks
 * or interprets the type value.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;

public class searchShopOrProductiten implements Serializable {
	private String name;
	private String type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
