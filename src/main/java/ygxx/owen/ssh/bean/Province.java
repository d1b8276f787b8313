/*
 * Pairs a province's id string with its display name, and both are only read here.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;

public class Province implements Serializable {
	private String provinceid;
	private String province;

	public String getProvinceid() {
		return provinceid;
	}

	public String getProvince() {
		return province;
	}
}
