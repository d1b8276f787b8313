/*
 * Changes the user's password: onClick checks the three fields locally, then a pool thread posts
 * them as form parameters to the modify-password endpoint and hands the JSON reply to mHandler as
 * message 34. The handler opens the success screen and finishes on errcode 0, otherwise shows the
 * server's message or a generic failure toast.
 */
package com.jalnevo.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dortaro.liulaole.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.testbean.ToastShow;

public class MemberModifyPasswordActivity extends Activity implements OnClickListener {

	private Button submit;
	private EditText oldpass;
	private EditText newpass;
	private EditText surepass;
	private ToastShow toast;
	/**
	 * Built once at construction from the config's context path plus the password path.
	 */
	String modifyUserPasswordUrl=ProductShowConfig.getConfig().getContextPath()+
    		ProductShowConfig.getConfig().getModifyUserPasswordPath();
	private TextView NationBarBack;
	private TextView NationBarTitle;
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what==34) {
				String json=(String)msg.obj;
				ProductErr productErr=GsonUtil.getProductErrFromJson(json);
				// A null parse result counts as failure; errcode 0 means success, and any other
				// code shows the server's own message.
				if (productErr==null) {
					toast.setToast("修改失败，请重试");
				}else if (productErr.getErrcode()==0) {
					Intent intent=new Intent(MemberModifyPasswordActivity.this, MemberModifyPasswordSuccessActivity.class);
					startActivity(intent);
					// Finishing removes this form, so going back from the success screen does not
					// return to it.
					finish();
				}else {
					toast.setToast(productErr.getErrMsg());
				}
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_member_modifypassword);
		toast=new ToastShow(this);
		init();
		submit.setOnClickListener(this);
	}
	private void init() {
		NationBarBack = (TextView) findViewById(R.id.textback);
    	NationBarBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    	NationBarTitle = (TextView) findViewById(R.id.apptitle);
    	NationBarTitle.setText(R.string.setpwd);
		submit = (Button) findViewById(R.id.submit);
		oldpass = (EditText) findViewById(R.id.oldpass);
		newpass = (EditText) findViewById(R.id.newpass);
		surepass = (EditText) findViewById(R.id.surepass);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			//获取用户输入的密码新密码，和确认密码
			final String oldp=oldpass.getText().toString();
			final String newp=newpass.getText().toString();
			final String surep=surepass.getText().toString();
			//验证用户输入是否为空
			if (oldp.equals("")||newp.equals("")||surep.equals("")) {
				// Any empty field stops here; the checks below then need at least 6 characters, so
				// 6 passes and 5 is rejected, first for the new password and then for the
				// confirmation.
				toast.setToast("信息请填写完整");
				break;
			}
			else if(newp.length()<6){
				toast.setToast("密码长度要大于6位");
			}
			else if (surep.length()<6) {
				toast.setToast("确认密码长度要大于6位");
			}
			
			else{
				//发送异步请求修改密码
					ThreadPool.executorService.execute(new Runnable() {
		            	// The three values were captured as final locals on the main thread, so
		            	// this task does not read the views.
		            	@Override
						public void run() {
		            		// The passwords go in the form body, not in the URL that servers and proxies log.
		            		List<NameValuePair> params=new ArrayList<NameValuePair>();
		            		params.add(new BasicNameValuePair("oldPsw", oldp));
		            		params.add(new BasicNameValuePair("password", newp));
		            		params.add(new BasicNameValuePair("password2", surep));
		            		// getJsonpost sends the pairs as the POST body; the reply string
		            		// reaches the handler as message 34.
		            		String json=GsonUtil.getJsonpost(modifyUserPasswordUrl, params);
			                Message msg = new Message();
			                msg.what = 34;
			                msg.obj = json;
			                mHandler.sendMessage(msg);
		            	}
		            });  
				
				}
			break;

		default:
			break;
		}
	}
	
	

}
