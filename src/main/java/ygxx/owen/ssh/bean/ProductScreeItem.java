/*
 * A read-only attribute entry: an id, a display name, a value and a selected flag. The flag has no
 * setter here, so it can only be read.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;

public class ProductScreeItem implements Serializable {
	private int id;
	private String attrShowName;
	private String attrValue;
	private boolean select;

	public int getId() {
		return id;
	}

	public String getAttrShowName() {
		return attrShowName;
	}

	public String getAttrValue() {
		return attrValue;
	}

	public boolean isSelect() {
		return select;
	}
}
