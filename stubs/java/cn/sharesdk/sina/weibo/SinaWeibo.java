package cn.sharesdk.sina.weibo;

/** Stand-in for cn.sharesdk.sina.weibo.SinaWeibo (ShareSDK): only its platform name is used. */
public class SinaWeibo {

	public static final String NAME = "SinaWeibo";
}
