package com.tencent.mm.sdk.constants;

/** Stand-in for com.tencent.mm.sdk.constants.ConstantsAPI (WeChat SDK): the pay command type. */
public final class ConstantsAPI {

	public static final int COMMAND_PAY_BY_WX = 5;

	private ConstantsAPI() {
	}
}
