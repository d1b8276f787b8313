/*
 * Read-only view of a postal contact: name, phone, province, city, district and street, plus two
 * formatted strings.
 */
package ygxx.owen.ssh.bean;

/**
 * 本地地址信息接口
 */
public interface Address {
	String getName();

	// 联系电话
	String getTelNo();

	// 省
	String getProvince();

	String getCity();

	// 区
	String getArea();

	// 详细地址
	String getAddress();

	String getAddressStr();

	String getPlaceStr();
}
