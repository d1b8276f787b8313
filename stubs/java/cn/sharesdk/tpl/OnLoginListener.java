package cn.sharesdk.tpl;

/** Stand-in for cn.sharesdk.tpl.OnLoginListener (ShareSDK sign-in sample): held, never called. */
public interface OnLoginListener {
}
