package com.tencent.mm.sdk.modelbase;

/** Stand-in for com.tencent.mm.sdk.modelbase.BaseResp (WeChat SDK): 0 done, -1 error, -2 cancelled. */
public abstract class BaseResp {

	public int errCode;

	public abstract int getType();
}
