package cn.sharesdk.framework;

import android.content.Context;

/** Stand-in for cn.sharesdk.framework.ShareSDK: hands out the platforms; nothing to set up. */
public class ShareSDK {

	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}

	/** The SDK's usage statistics; nothing is collected here. */
	public static void logDemoEvent(int event, Platform platform) {
	}
}
