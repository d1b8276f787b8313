package cn.sharesdk.tencent.qq;

/** Stand-in for cn.sharesdk.tencent.qq.QQ (ShareSDK): only its platform name is used. */
public class QQ {

	public static final String NAME = "QQ";
}
