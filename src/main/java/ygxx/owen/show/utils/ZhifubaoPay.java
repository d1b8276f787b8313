/*
 * Runs an Alipay payment on a new thread and posts the result string to the caller's Handler as a
 * Message whose what is 63.
 */
package ygxx.owen.show.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

public class ZhifubaoPay {
	private Activity context ;
	private Handler mHandler;
	private String payinfo;
	public ZhifubaoPay(Activity context){
		this.context=context;
	}
	public void getzhifupay(Handler mHandler,String payinfo){
		// The handler and order string go into fields that the new thread reads later, so calling
		// again before that thread runs changes what it uses.
		this.payinfo=payinfo;
		this.mHandler=mHandler;
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	 Runnable payRunnable = new Runnable() {

		 @Override
	        public void run() {
	            // 构造PayTask 对象
	            PayTask alipay = new PayTask(context);
	            // 调用支付接口，获取支付结果
	            String result = alipay.pay(payinfo);
	            System.out.println("999999999:"+result);
	            Message msg = new Message();
                msg.what = 63;
                msg.obj = result;
                mHandler.sendMessage(msg);
	        }
	    };
}
