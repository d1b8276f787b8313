package cn.sharesdk.wechat.friends;

/** Stand-in for cn.sharesdk.wechat.friends.Wechat (ShareSDK): only its platform name is used. */
public class Wechat {

	public static final String NAME = "Wechat";
}
