/*
 * Serializable bean with an area's id and name; PopupAddCountyAdapter shows the name.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;

public class County implements Serializable {
	private String areaid;
	private String area;

	public String getAreaid() {
		return areaid;
	}

	public String getArea() {
		return area;
	}
}
