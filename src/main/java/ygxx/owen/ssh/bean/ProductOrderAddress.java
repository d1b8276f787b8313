/*
 * Holds one delivery address of an order. getName hands back the contact name, so code that works
 * through AddressAdaptor sees the contact as the address's name. The class has only getters, so
 * its fields are only ever read here.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;

public class ProductOrderAddress extends AddressAdaptor implements Serializable {
	private int id;
	private String contactName;
	private String telNo;
	private String province;
	private String city;
	private String area;
	private String address;
	private String placeId;
	private int defaultAddress;

	/**
	 * The contact is the name of the address.
	 */
	@Override
	public String getName() {
		return contactName;
	}

	public int getId() {
		return id;
	}

	public String getContactName() {
		return contactName;
	}

	public String getTelNo() {
		return telNo;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getArea() {
		return area;
	}

	public String getAddress() {
		return address;
	}

	public String getPlaceId() {
		return placeId;
	}

	public int getDefaultAddress() {
		return defaultAddress;
	}
}
