package ygxx.owen.show.utils;

public class ToUtf8String {

	/**
	 * Percent-encodes only characters above 255, as their UTF-8 bytes in uppercase hex: '中'
	 * becomes "%E4%B8%AD". Characters 0 to 255 are copied unchanged. A null argument throws.
	 */
	public static String toUtf8String(String s) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c <= 255) {
				sb.append(c);
			} else {
				byte[] b;
				try {
					b = String.valueOf(c).getBytes("utf-8");
				} catch (Exception ex) {
					b = new byte[0];
				}
				for (int j = 0; j < b.length; j++) {
					sb.append("%" + Integer.toHexString(b[j] & 0xFF).toUpperCase());
				}
			}
		}
		return sb.toString();
	}
}
