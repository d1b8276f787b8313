package ygxx.owen.testbean;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Sends a WeChat pay request built from the server's prepay reply (Wxpayapiitem). WeChat answers
 * through com.dortaro.liulaole.wxapi.WXPayEntryActivity.
 */
public class Weixinpay {
	// The same app id as WXPayEntryActivity; the merchant id belongs with it.
	private static final String APP_ID = "YOUR_WX_APP_ID";
	private static final String PARTNER_ID = "YOUR_WX_PARTNER_ID";

	private IWXAPI api;
	private PayReq req;

	public Weixinpay(Context context) {
		api = WXAPIFactory.createWXAPI(context, APP_ID);
	}

	public void genPayReq(String prepayId, String nonceStr, String timeStamp, String sign) {
		req = new PayReq();
		req.appId = APP_ID;
		req.partnerId = PARTNER_ID;
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = nonceStr;
		req.timeStamp = timeStamp;
		req.sign = sign;
	}

	/**
	 * Call genPayReq first.
	 */
	public void sendPayReq() {
		api.registerApp(APP_ID);
		api.sendReq(req);
	}
}
