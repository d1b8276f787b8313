package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for com.alipay.sdk.app.PayTask (Alipay SDK). There is no billing here, so every payment
 * comes back unpaid, as when the user cancels in Alipay: resultStatus 6001.
 */
public class PayTask {

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		return "resultStatus={6001};memo={用户取消支付};result={}";
	}
}
