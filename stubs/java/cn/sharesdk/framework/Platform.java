package cn.sharesdk.framework;

/**
 * Stand-in for cn.sharesdk.framework.Platform (ShareSDK). Sign-in is plain here: authorize()
 * completes at once through the listener's onComplete, with the user id of the system property
 * stub.sharesdk.NAME.userId (default NAME-user), which is also the Wechat unionid.
 */
public class Platform {

	public static final int ACTION_AUTHORIZING = 1;

	private final String name;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public boolean isAuthValid() {
		return db.getUserId() != null;
	}

	public void removeAccount(boolean removeCookie) {
		db.clear();
	}

	/** Client single sign-on is not there to use or skip. */
	public void SSOSetting(boolean disabled) {
	}

	public void authorize() {
		String userId = System.getProperty("stub.sharesdk." + name + ".userId", name + "-user");
		db.put("userID", userId);
		db.put("unionid", userId);
		if (listener != null) {
			listener.onComplete(this, ACTION_AUTHORIZING, null);
		}
	}
}
