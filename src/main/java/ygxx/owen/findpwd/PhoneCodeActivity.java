/*
 * Runs the verification step of password recovery: the user picks phone or email, and the screen
 * shows the bound phone number or email taken from the userinfo extra. In phone mode the server is
 * asked to text a code, the typed code is then checked, and on success SetNewPassword opens with
 * that code and the username. In email mode the server is asked to send a mail, and
 * SetNewPasswordSuccess opens afterwards. Each network call runs on ThreadPool and posts its JSON
 * reply to mHandler tagged 42, 28 or 64, so parsing and view updates happen on the main thread,
 * while mHandler2 drives the resend countdown on the code button.
 */
package ygxx.owen.findpwd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortaro.liulaole.R;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.ProductErr;

/**
 * 
 * 概述 :  验证环节
 */
public class PhoneCodeActivity extends Activity implements View.OnClickListener{

	private Button btn_Phone;
	private Button btn_Email; 
	private TextView NationBarBack;
	private TextView NationBarTitle;
	private Button buttongetcode;//获取验证码
	private EditText edtcode;//验证码
	private TextView BindingInfo;//绑定信息
	private Button buttonNext;//下一步
	private LinearLayout layoutCode;
	/**
	 * Read from the userinfo extra; index 0 is shown as the phone number and index 1 as the email,
	 * and an empty string at either index means nothing is bound, which hides the next button in
	 * that mode.
	 */
	private String[] userinfo;
	private String username;
	private String tel;
	/**
	 * Countdown state for the get-code button. counting is true while a countdown runs, and
	 * getCodemsg only sends a request when it is false.
	 */
	private int num = 59;
	private boolean counting = false;
	/**
	 * True in phone mode and false in email mode; only setPhoneOrEmail sets it, and onNestButton
	 * reads it to choose between checking the code and sending the mail.
	 */
	private boolean typeCode=true;
	
	/**
	 * Endpoints are built once from the ProductShowConfig singleton when the activity is
	 * constructed; each request URL is the configured path followed directly by its parameters,
	 * with no separator added here.
	 */
	private String usegetcode = ProductShowConfig.getInstance()
			.getContextPath() + ProductShowConfig.getInstance()
			.getPhoneIdentify();
	private String iscodeCorrect = ProductShowConfig.getInstance()
			.getContextPath() + ProductShowConfig.getInstance()
			.getidentifyCorrect();
	private String sendEmail = ProductShowConfig.getInstance()
			.getContextPath() + ProductShowConfig.getInstance()
			.getSendEmail();
	private String usergettel=ProductShowConfig.getInstance()
			.getContextPath() + ProductShowConfig.getInstance()
			.getUsergettel();
	
	/**
	 *
	 *参数 :  @param savedInstanceState
	 *返回值 :  void
	 *概述 :  创建函数
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because Android requires window features to be
		// requested before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_phonecode);
		
	     userinfo = this.getIntent().getStringArrayExtra("userinfo");
		
	     username=this.getIntent().getStringExtra("username");
	     System.out.println("dddd:"+userinfo.length+":");
	     
		InitView();
	}
	
	
	/**
	 * 
	 *返回值 :  void
	 *概述 :  初始化控件
	 */
	private void InitView(){
		NationBarBack = (TextView) findViewById(R.id.textback);

		NationBarBack.setOnClickListener(this);

		NationBarTitle = (TextView) findViewById(R.id.apptitle);

		NationBarTitle.setText(getString(R.string.findpwdyanzheng));
		
		btn_Email = (Button) findViewById(R.id.yanzhengemail);
		btn_Email.setOnClickListener(this);
		
		btn_Phone = (Button) findViewById(R.id.yanzhengphone);
		btn_Phone.setOnClickListener(this);

		buttongetcode = (Button) findViewById(R.id.buttongetcode);
		edtcode = (EditText) findViewById(R.id.editpasswordnewone);
		
		BindingInfo=(TextView) findViewById(R.id.userInfotext);
		
		buttonNext=(Button) findViewById(R.id.buttonqueren);
		
		layoutCode=(LinearLayout) findViewById(R.id.find_code_lay);
		
		// Starts in phone mode, so the first screen shows the bound phone number and the code row.
		setPhoneOrEmail(true);
	}
	
	/**
	 * 
	 *参数 :  @param v
	 *返回值 :  void
	 *概述 :  点击下一步的时候触发事件
	 */
	public void onNestButton(View v) {
		// Phone mode sends the trimmed code for checking; email mode ignores the code field and
		// asks the server to mail the user.
		if (typeCode) {
			yanzhengcode(edtcode.getText().toString().trim());
		} else {
			EmailCode(username);
		}
	}
	
	/**
	 * 
	 *参数 :  @param username
	 *返回值 :  void
	 *概述 :  发送邮件
	 */
	private void EmailCode(final String username) {
		ThreadPool.executorService.execute(new Runnable() {
			@Override
			public void run() {
				System.out.println("faaaaaaaaaaa:"+sendEmail+"user.name="+username+"&mailType=1");
				String json = GsonUtil.getJson(sendEmail+"user.name="+username+"&mailType=1",
						PhoneCodeActivity.this);// 请求Json
				Message msg = new Message();
				// Tag 64 routes the reply to the email branch of mHandler.
				msg.what = 64;
				msg.obj = json;
				mHandler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * 
	 *参数 :  @param code 验证码
	 *返回值 :  void
	 *概述 :  验证码
	 */
	public void yanzhengcode(final String code) {
		ThreadPool.executorService.execute(new Runnable() {

			@Override
			public void run() {
				// The code is appended right after the configured path; tag 28 routes the reply to
				// the branch that moves on to SetNewPassword.
				String json = GsonUtil.getJson(iscodeCorrect + code,
						PhoneCodeActivity.this);
				Message msg = new Message();
				msg.what = 28;
				msg.obj = json;
				mHandler.sendMessage(msg);
			}

		});
	}
	
 
	
	/**
	 * 
	 *参数 :  @param v
	 *返回值 :  void
	 *概述 :  获取验证码
	 */
	public void getCodemsg(View v){
		// A request is sent only when no countdown is running, because num returns to 59 and
		// counting to false only when the runnable resets them. The first tick is posted one
		// second later, so the button shows 59, 58 and so on down to 1, and the 60th tick, about
		// 60 seconds after the tap, restores the button. The countdown starts whatever the server
		// replies, and taps during it only show the wait toast.
		if(num==59 && !counting){
			counting = true;
			getusertel(username);
			mHandler2.postDelayed(runnable, 1000);
		}else	Toast.makeText(this, "60秒后再试", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 
	 *返回值 :  void
	 *概述 :  获取验证码
	 */
	private void getusertel(final String username) {
		ThreadPool.executorService.execute(new Runnable() {
			@Override
			public void run() {
				// The username is appended as is after the phone-code path; tag 42 marks the reply
				// as the send-code result.
				String json = GsonUtil.getJson(usegetcode +"username=" + username,
						PhoneCodeActivity.this);
				Message msg = new Message();
				msg.obj = json;
				msg.what = 42;
				mHandler.sendMessage(msg);
			}
		});
	}
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			String json = (String) msg.obj;
			//当msg==42时候，处理发送验证码的结果
			if (msg.what == 42) {
				ProductErr mErr = 
						GsonUtil.getProductErrFromJson(json);			
				if(mErr.getErrcode()==0){
					Toast.makeText(PhoneCodeActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
				}else	Toast.makeText(PhoneCodeActivity.this,
						mErr.getErrMsg(), Toast.LENGTH_SHORT).show();
			}
			//当msg==28的时候，验证当前填写的验证码是否正确
			else if(msg.what == 28){
				ProductErr mErr = 
						GsonUtil.getProductErrFromJson(json);			
				if(mErr.getErrcode()==0){
					Intent intent=new Intent(PhoneCodeActivity.this,SetNewPassword.class);
					
					// The code is read from the field again when the reply arrives, so
					// SetNewPassword gets the text as it is now, not as it was when next was
					// tapped.
					intent.putExtra("verifyCode", edtcode.getText().toString().trim());
					
					intent.putExtra("username", username);
					
					startActivity(intent);
					
					// Finishing removes this screen, so back from SetNewPassword does not return
					// to verification.
					finish();
				}else
					Toast.makeText(PhoneCodeActivity.this,
							mErr.getErrMsg(), Toast.LENGTH_SHORT).show();
			}
			//当msg==64的时候，发送邮件
			else if(msg.what == 64){
				System.out.println("ffffffffffffffff:"+json);
				ProductErr mErr = 
						GsonUtil.getProductErrFromJson(json);			
				if(mErr.getErrcode()==0){
					
					// This activity stays open; findType 1 makes SetNewPasswordSuccess show the
					// email wording and lead to MainActivity.
					Intent intent=new Intent(PhoneCodeActivity.this,SetNewPasswordSuccess.class);
					intent.putExtra("findType", 1);
					startActivity(intent);
					
				}else
					Toast.makeText(PhoneCodeActivity.this,
							mErr.getErrMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * Posts the countdown ticks on the main thread; the runnable reposts itself every second until
	 * num drops below 1.
	 */
	private Handler mHandler2 = new Handler();
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Clearing counting is what lets getCodemsg request a new code again.
			if (num < 1) {
				num = 59;
				counting = false;
				buttongetcode.setText("从新获取验证码");
				mHandler2.removeCallbacks(runnable);
			} else {
				// The post-decrement shows the value before lowering it, so the first tick shows
				// 59 and the last one shows 1.
				buttongetcode.setText(num-- + "");
				mHandler2.postDelayed(runnable, 1000);
			}
		}
	};
	
	/**
	 * 
	 *参数 :  @param istrue
	 *返回值 :  void
	 *概述 :  手机和邮箱切换
	 */
	private void setPhoneOrEmail(boolean istrue) {
		// Email mode always hides the code row because no typed code is used there. In either mode
		// the next button is hidden when the chosen contact is an empty string, so the user cannot
		// go on with nothing bound.
		btn_Email.setSelected(!istrue);
		btn_Phone.setSelected(istrue);
		typeCode=istrue;
		if (istrue) {
			if (!userinfo[0].equals("")) {
				BindingInfo.setText("您的手机号:"+userinfo[0]);
				layoutCode.setVisibility(View.VISIBLE);
				buttonNext.setVisibility(View.VISIBLE);
			} else {
				layoutCode.setVisibility(View.GONE);
				buttonNext.setVisibility(View.GONE);
				BindingInfo.setText("您的手机号:您还未绑定手机");
			}

		} else {
			if (!userinfo[1].equals("")) {
				BindingInfo.setText("您的邮箱:" + userinfo[1]);
				layoutCode.setVisibility(View.GONE);
				buttonNext.setVisibility(View.VISIBLE);
			} else {
				 BindingInfo.setText("您的邮箱:您未绑定邮箱");
				layoutCode.setVisibility(View.GONE);
				buttonNext.setVisibility(View.GONE);
			}
		}

	}
	
	@Override
	protected void onDestroy() {
		// Drops pending ticks so the runnable does not update the button of a destroyed activity.
		mHandler2.removeCallbacks(runnable);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.textback:

			finish();

			break;

		case R.id.yanzhengphone:

			setPhoneOrEmail(true);

			break;

		case R.id.yanzhengemail:

			setPhoneOrEmail(false);

			break;

		default:
			break;
		}
	}
}
