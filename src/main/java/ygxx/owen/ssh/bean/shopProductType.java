/*
 * A read-only id and name pair with no setters, so both values are only read.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;

public class shopProductType implements Serializable {
	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
