/*
 * Collects the new password during recovery and submits it. onCreate reads the verifyCode and
 * username extras passed on by PhoneCodeActivity. onSubmit checks the two fields, then getnewpwd
 * sends the username, the code and both passwords URL-encoded from a ThreadPool thread, and
 * mHandler parses the reply on the main thread. On errcode 0 it opens SetNewPasswordSuccess
 * without findType, so that screen shows the SMS wording and leads to login.
 */
package ygxx.owen.findpwd;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dortaro.liulaole.R;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.ProductErr;

/**
 * 
 * 概述 :  找回密码中输入密码部分
 */
public class SetNewPassword extends Activity {

	private EditText edtnewpwd;
	private EditText edtnewpwd1;
	private TextView NationBarBack;
	private TextView NationBarTitle;
	private String verifyCode;
	private String username;
	/**
	 * The verification code from the previous screen, sent to the server as verifyCode.
	 */
	private String backcode;
	private String newpassword = ProductShowConfig.getInstance()
			.getContextPath() + ProductShowConfig.getInstance()
			.getbackuserpsw();
	
	/**
	 *
	 *参数 :  @param savedInstanceState
	 *返回值 :  void
	 *概述 :  创建函数
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpassword);

		edtnewpwd = (EditText) findViewById(R.id.editpasswordnew);
		edtnewpwd1 = (EditText) findViewById(R.id.editpasswordnewone);

		NationBarBack = (TextView) findViewById(R.id.textback);

		NationBarBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		NationBarTitle = (TextView) findViewById(R.id.apptitle);

		NationBarTitle.setText(getString(R.string.findpwdset));

		backcode = this.getIntent().getStringExtra("verifyCode");

		username = this.getIntent().getStringExtra("username");
		System.out.println("nameeeeee:"+username);
		
	}

	public void onSubmit(View v) {
		// Both fields must be non-empty after trimming, and the first must have at least 6
		// characters, so 123456 passes and 12345 is refused. The two entries are sent as password
		// and password2 without being compared here.
		if (edtnewpwd.getText().toString().trim().equals("")
				|| edtnewpwd1.getText().toString().trim().equals(""))
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
		else {
			if(edtnewpwd.getText().toString().trim().length() < 6){
				Toast.makeText(SetNewPassword.this, "密码长度要大于6位", Toast.LENGTH_SHORT).show();
			}else{
				getnewpwd(backcode, edtnewpwd.getText().toString().trim(), edtnewpwd1.getText().toString().trim());
			}
		}
		
	}

	public void onBack(View v) {
		finish();
	}

	// 提交新密码
	private void getnewpwd(final String backpwd, final String pwd,
			final String pwd1) {
		ThreadPool.executorService.execute(new Runnable() {
			@Override
			public void run() {
				System.out.println("dddddddddaaaa:"+newpassword + "username=" + username);
				String json = GsonUtil.getJson(newpassword + "username=" + encodeParam(username)
						+ "&verifyCode=" + encodeParam(backpwd)
						+ "&password=" + encodeParam(pwd)
						+ "&password2=" + encodeParam(pwd1),
						SetNewPassword.this);
				Message msg = new Message();
				msg.obj = json;
				// No what tag is set, because this handler only ever receives the reset result.
				mHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * Form-encodes one query value in UTF-8; String.valueOf turns null into the text null instead
	 * of throwing. Java always supports UTF-8, so the catch is not expected to run.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	// 处理重置密码的结果
	private Handler mHandler = new Handler() {
		// Runs on the main thread. Errcode 0 replaces this screen with the success screen; any
		// other code keeps the form open for another try and shows the server's message.
		@Override
		public void handleMessage(android.os.Message msg) {
			String json = (String) msg.obj;
			System.out.println("tttdtdtdtdtd:"+json);
			ProductErr mProductErr = 
					GsonUtil.getProductErrFromJson(json);	
			
			if(mProductErr.getErrcode()==0){				
				Intent intent = new Intent(SetNewPassword.this,
						SetNewPasswordSuccess.class);
				
				startActivity(intent);
				finish();
			}else Toast.makeText(SetNewPassword.this, mProductErr.getErrMsg(), Toast.LENGTH_SHORT).show();
		}
	};
}
