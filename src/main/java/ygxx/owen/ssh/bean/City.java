/*
 * Serializable bean with a city's id and name; PopupAddCityAdapter shows the name.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;

public class City implements Serializable {
	private String cityid;
	private String city;

	public String getCityid() {
		return cityid;
	}

	public String getCity() {
		return city;
	}
}
