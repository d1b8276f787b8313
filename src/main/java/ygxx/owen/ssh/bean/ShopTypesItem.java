/*
 * Holds a single type name, which is read through its only getter and never set here.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;

public class ShopTypesItem implements Serializable {
	private String typeName;

	public String getTypeName() {
		return typeName;
	}
}
