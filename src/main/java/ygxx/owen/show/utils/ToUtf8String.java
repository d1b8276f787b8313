package ygxx.owen.show.utils;

import com.jalnevo.yg_liulaole_activity.ProductInfoActivity;

public class ToUtf8String {

	/**
	 * Percent-encodes only characters above 255, as their UTF-8 bytes in uppercase hex: '中'
	 * becomes "%E4%B8%AD". Characters 0 to 255 are copied unchanged. A null argument throws.
	 * The encoding is ProductInfoActivity's (ProductsLikeGridAdapter and Findtopitem hold copies).
	 */
	public static String toUtf8String(String s) {
		return ProductInfoActivity.toUtf8String(s);
	}
}
