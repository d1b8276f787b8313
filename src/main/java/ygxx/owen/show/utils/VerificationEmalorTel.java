package ygxx.owen.show.utils;

import java.util.regex.Pattern;

/**
 * Tells what kind of user name a string is, with RegisterActivity's rules, and hides the middle
 * of it for display.
 */
public class VerificationEmalorTel {

	/**
	 * 判断是否为手机号码 : 13[0-9], 145, 147, 15[0-3, 5-9], 17[0, 5-8], 18[0-9] 开头的11位号码
	 */
	public static boolean isMobile(String mobile) {
		return Pattern.matches("^1((3[0-9])|45|47|(5[0-3,5-9])|(7[0,5-8])|(8[0-9]))[0-9]{8}$", mobile);
	}

	public static boolean isEmail(String email) {
		return Pattern.matches("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", email);
	}

	/**
	 * "13812345678" becomes "138****5678".
	 */
	public static String getMobile(String mobile) {
		return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
	}

	/**
	 * "abcdef@qq.com" becomes "abc****@qq.com".
	 */
	public static String getEmail(String email) {
		int at = email.indexOf("@");
		return email.substring(0, Math.min(3, at)) + "****" + email.substring(at);
	}

	/**
	 * Keeps the first two and last two characters: "username" becomes "us****me". Names of four
	 * characters or fewer are shown as they are.
	 */
	public static String getuser(String name) {
		if (name.length() <= 4) {
			return name;
		}
		return name.substring(0, 2) + "****" + name.substring(name.length() - 2);
	}
}
