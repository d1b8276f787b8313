package cn.sharesdk.framework;

import java.util.HashMap;

/** Stand-in for cn.sharesdk.framework.PlatformDb (ShareSDK): what a sign-in left for a platform. */
public class PlatformDb {

	/**
	 * Kept only in memory here, while ShareSDK stores it across launches.
	 */
	private final HashMap<String, String> values = new HashMap<String, String>();

	public String get(String key) {
		return values.get(key);
	}

	void put(String key, String value) {
		values.put(key, value);
	}

	void clear() {
		values.clear();
	}

	public String getUserId() {
		return get("userID");
	}

	public String getUserName() {
		return get("nickname");
	}

	public String getUserIcon() {
		return get("icon");
	}
}
