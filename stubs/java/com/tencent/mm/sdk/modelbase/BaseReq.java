package com.tencent.mm.sdk.modelbase;

/** Stand-in for com.tencent.mm.sdk.modelbase.BaseReq (WeChat SDK): a request the app sends. */
public abstract class BaseReq {
}
