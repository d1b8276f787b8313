/*
 * Builds the two formatted strings of Address from its basic getters, which subclasses supply.
 */
package ygxx.owen.ssh.bean;

/**
 * 
 * 地址
 */
public abstract class AddressAdaptor implements Address {

	@Override
	public String getAddressStr() {
		// 姓名，电话，地址
		String[] array = { getName(), getTelNo(), getPlaceStr() };

		return join(array, "，");
	}

	@Override
	public String getPlaceStr() {
		// 省市区加详细地址，去掉全角空格
		String[] array = { getProvince(), getCity(), getArea(), getAddress() };

		return join(array, "").replace("\u3000", "");
	}

	// 将数组中的非空元素连接成字符串
	public static String join(String[] array, String connector) {
		if (array == null || array.length == 0 || connector == null) {
			return "";
		}
		String result = "";

		for (String str : array) {
			if (str == null || str.length() <= 0) {
				continue;
			}
			result += connector + str;
		}

		if (result.length() > 0) {
			result = result.substring(connector.length());
		}
		return result;
	}
}
