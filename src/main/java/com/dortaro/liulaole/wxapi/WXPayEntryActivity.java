/*
 * Shows the result of a WeChat payment and returns the user to the cart afterwards. onCreate, and
 * onNewIntent for a reused instance, pass the incoming intent to the IWXAPI object, which calls
 * back onResp; onResp turns the pay error code into a message in the result TextView. Every exit
 * (back key, the back label's click listener, and the OnBack and Buttonback view handlers) goes
 * through backxiaoxiang, which resets "shopcartype" to 0 in the "shopcarflage" preferences and
 * then finishes.
 */
package com.dortaro.liulaole.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dortaro.liulaole.R;

public class WXPayEntryActivity  extends Activity implements IWXAPIEventHandler, OnClickListener{
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
    private TextView textresult;
    private TextView NationBarBack,NationBarTitle;
    private SharedPreferences sps;
	@Override
    public void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before setContentView, so this call
		// must stay ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        NationBarBack=(TextView) findViewById(R.id.textback);
		NationBarBack.setOnClickListener(this);
		NationBarTitle=(TextView) findViewById(R.id.apptitle);
		NationBarTitle.setText("支付结果");
        textresult = (TextView) findViewById(R.id.textpayresurt);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
		sps = this.getSharedPreferences("shopcarflage", MODE_PRIVATE);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return this newest callback
		// rather than the one that started the activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}
	public void OnBack(View v)
	{
		backxiaoxiang();
	}
	public void Buttonback(View v)
	{
		backxiaoxiang();
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // A repeat count of zero means a held back key acts only once; every other key returns
        // false and is left unhandled.
        if(keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0) {
			backxiaoxiang();
            return true;
        }
        return false;  
    }    
	/**
	 * commit writes synchronously, so the cart flag is stored before the activity closes.
	 */
	private void backxiaoxiang()
	{
		sps.edit().putInt("shopcartype", 0).commit();
		finish();
	}
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		String result="";
		// Only pay responses update the screen: 0 shows success, -1 failure and -2 cancellation,
		// while any other code sets empty text.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if(resp.errCode==0)
			{
				result="您已支付成功，返回示例商城查看您的账单";
			}
			else if(resp.errCode==-1)
			{
				result="支付失败，提交内容有误,请与商家联系，避免多次操作";
			}
			else if(resp.errCode==-2)
			{
				result="您已经放弃支付";
			}
			textresult.setText(result);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textback:
			backxiaoxiang();
			break;
		default:
			break;
		}
		
	}
}
