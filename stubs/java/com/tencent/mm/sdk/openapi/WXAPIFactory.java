package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Stand-in for com.tencent.mm.sdk.openapi.WXAPIFactory (WeChat SDK). There is no WeChat and no
 * billing here, so every payment ends unpaid: sendReq(PayReq) opens the app's
 * <package>.wxapi.WXPayEntryActivity as WeChat would, carrying a pay response of errCode -2
 * (cancelled), and handleIntent hands that response to the handler's onResp.
 */
public class WXAPIFactory {

	private static final String EXTRA_TYPE = "stub.wxapi.type";
	private static final String EXTRA_ERR_CODE = "stub.wxapi.errCode";

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (!(req instanceof PayReq)) {
					return false;
				}
				String pkg = context.getPackageName();
				Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity")
						.putExtra(EXTRA_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX)
						.putExtra(EXTRA_ERR_CODE, -2)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent.getIntExtra(EXTRA_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
					return false;
				}
				PayResp resp = new PayResp();
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
