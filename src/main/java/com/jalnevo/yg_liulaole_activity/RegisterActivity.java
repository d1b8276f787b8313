/*
 * Registers a user by phone number, password and SMS verification code. The code button calls
 * getCodemsg, which checks the number and the num/codeRequested pair before a background request
 * whose reply reaches mHandler with what 0. A successful send starts the countdown runnable on
 * mHandler2, which blocks further requests until it resets. The register button validates input in
 * registuser, then sends the request on ThreadPool for type 0 or through GetJson with the openid
 * extra; both replies arrive as what 61, and success saves the login, opens MainActivity and
 * closes this screen.
 */
package com.jalnevo.yg_liulaole_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dortaro.liulaole.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.testbean.GetJson;
import ygxx.owen.testbean.ToastShow;

public class RegisterActivity extends Activity implements View.OnClickListener{
	private static final String telRegex = "^1((3[0-9])|45|47|(5[0-3,5-9])|(7[0,5-8])|(8[0-9]))[0-9]{8}$";
	private TextView NationBarBack;
	private TextView NationBarTitle;
	private Button register;
	private EditText phone;
	private EditText password;
	private EditText password2;
	private EditText code; //验证码
	private Boolean issellect=false;
	private Button buttongetcode;
	private ImageButton imageButtonChange;
	private SharedPreferences sp;
	private SharedPreferences sps;
	private ToastShow toast;
	private GetJson mGetJson;
	int count=1;
	private int num=59;
	private boolean codeRequested=false;
	private String openid;
	private int type;
	private String getPhonevertify=ProductShowConfig.getInstance().getContextPath()+ProductShowConfig.getInstance().getPhoneVertify();
	private String getRegistPhone=ProductShowConfig.getInstance().getContextPath()+ProductShowConfig.getInstance().getRegisterPhone();
	String loginUrl = ProductShowConfig.getInstance().getContextPath()
			+ ProductShowConfig.getInstance().getLoginPath();
	/**
	 * Both background paths post here, so UI and preference updates run on the main thread; the
	 * reply is parsed as ProductErr before the message kind is checked.
	 */
	private Handler mHandler=new Handler(){
		
		
	      public void handleMessage(Message msg){		      	
			  String json=(String) msg.obj;
			  System.out.println("yuyyydyyydydd:"+json);
			  ProductErr mProductErr= GsonUtil.getProductErrFromJson(json);
			  // what 61 is the registration reply; any other value comes from getphoneverify,
			  // whose Message keeps the default what of 0.
			  if(msg.what==61){
				  if(mProductErr.getErrcode()==0){
					  toast.setToast("注册成功");
					  // Opens MainActivity on page 0, stores the login in the userinfo preferences
					  // and a shopcartype of 0 in shopcarflage, then finishes so back does not
					  // return here.
					  Intent intent=new Intent(RegisterActivity.this,MainActivity.class);
					  intent.putExtra("page", 0);
					  startActivity(intent);
					  sp.edit().putString("username",phone.getText().toString().trim()).commit();
					  sp.edit().putString("userpwd",password.getText().toString().trim()).commit();	  
					  sps.edit().putInt("shopcartype", 0).commit();
					  finish();
				  }else if(mProductErr.getErrcode()==10017){
					  toast.setToast(mProductErr.getErrMsg());
				  }else{
					  toast.setToast(mProductErr.getErrMsg());
				  }				
			  }else{
				if(json==null||json.equals("")){
					// Clearing codeRequested on a failed send lets the user ask again at once
					// instead of waiting for a countdown that never started.
					codeRequested=false;
					toast.setToast(mProductErr.getErrMsg());
				}else{
					if(mProductErr.getErrcode()==0){
						toast.setToast("验证码已发送");
						// The first tick runs one second later and shows 59.
						mHandler2.postDelayed(runnable, 1000);
					}else{
						codeRequested=false;
						toast.setToast(mProductErr.getErrMsg());
					}					
				}
			  }
	  }};
	  
	  private Handler mHandler2=new Handler();
	  // 获取验证码按钮的倒计时
	  private Runnable runnable=new Runnable() {
			
			// Each tick shows num and then decrements it: 59 at one second down to 1 at 59
			// seconds; at 60 seconds num is 0, so it resets to 59, clears codeRequested and stops,
			// letting getCodemsg send again.
			@Override
			public void run() {
				
				if(num<1){
					num=59;
					codeRequested=false;
					buttongetcode.setText("重新获取验证码");
					mHandler2.removeCallbacks(runnable);
				}else{
					buttongetcode.setText(num--+"");
					mHandler2.postDelayed(runnable, 1000);
				}
			}
		};
	    		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shop_register);
		toast=new ToastShow(this);
		mGetJson=new GetJson(this, mHandler);
		type=this.getIntent().getIntExtra("type", 0);
		try {
			openid=this.getIntent().getStringExtra("openid");	
		} catch (Exception e) {
		}
		
		init();
		NationBarBack.setOnClickListener(this);
		register.setOnClickListener(this);
		buttongetcode.setOnClickListener(this);
		imageButtonChange.setOnClickListener(this);
	}
	
	@Override
	protected void onDestroy() {
		// Stops the countdown so it no longer posts ticks or touches the button after the activity
		// is gone.
		mHandler2.removeCallbacks(runnable);
		super.onDestroy();
	}

	/**
	 * Percent-encodes a query value as UTF-8; if that charset is reported unsupported the raw
	 * string is used.
	 */
	private static String encodeParam(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	private String getcode() {
		return code.getText().toString().trim();
	}

	private void setcode(String codes){
		code.setText(codes);
	}
	
	private void init(){
		NationBarBack=(TextView) findViewById(R.id.textback);
		NationBarTitle=(TextView) findViewById(R.id.apptitle);
		NationBarTitle.setText(getString(R.string.register));
		sp=RegisterActivity.this.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		sps = RegisterActivity.this.getSharedPreferences("shopcarflage", Context.MODE_PRIVATE);
		buttongetcode=(Button) findViewById(R.id.buttongetcode);
		imageButtonChange=(ImageButton) findViewById(R.id.imagebutton_change);
		register=(Button) findViewById(R.id.register);
		phone=(EditText) findViewById(R.id.phone);
		password=(EditText) findViewById(R.id.password);
		password2=(EditText) findViewById(R.id.psaaword2);
		code=(EditText) findViewById(R.id.code);
	}
	
	/**
	 * Checks run in order and stop at the first failure with a toast; the phone must pass isMobile
	 * and the trimmed password must be 7 to 100 characters, then type from the intent, 0 by
	 * default, picks Register or RegisterThree.
	 */
	private void  registuser(){	
		if(!isMobile(phone.getText().toString().trim())){
			toast.setToast("请正确输入手机号！");
	}else if(phone.getText().toString().trim().length()<6){
		toast.setToast("请设置6位或以上英文或数字");
	}else if(password.getText().toString().trim().length()<7){
		toast.setToast("密码长度要大于等于7位");
	}else if(phone.getText().toString().trim().length()>45){
		toast.setToast("用户名长度要小于45位");
	}else if(password.getText().toString().trim().length()>100){
		toast.setToast("密码长度要小于100位");
	}else if(type==0){
		Register(phone.getText().toString().trim(),password.getText().toString().trim(),password2.getText().toString().trim(),getcode());
	}else{
		System.out.println("bbbbbbbbbbbbbbbbb:"+openid+type);
		RegisterThree(phone.getText().toString().trim(),password.getText().toString().trim() ,password2.getText().toString().trim(), getcode(),openid,type);
	}
		
}
	private void Register(final String userPhone, final String  userPwd, final String  userPwdTow, final String  Code){
		// The HTTP call runs off the main thread on the shared pool, and its result is handed back
		// as what 61 so mHandler treats it as a registration reply.
		ThreadPool.executorService.execute(
				new Runnable() {

					@Override
					public void run() {
						String json = GsonUtil.getJson(getRegistPhone
								+ "?username="
								+ userPhone
								+ "&password="
								+ encodeParam(userPwd)
								+ "&password2="
								+ encodeParam(userPwdTow)
								+ "&verifyCode="
								+ encodeParam(Code), RegisterActivity.this);
                        Message msg=new Message();
                        msg.obj=json;
                        msg.what=61;
                        mHandler.sendMessage(msg);
					}
				});
}
	private void RegisterThree(String userPhone, String userPwd,String  userPwdTow,String  Code,String uid,int types){
		// GetJson is given code 61, so its reply takes the same path in mHandler as the reply to
		// Register.
		mGetJson.getRegisterThree(ProductShowConfig.getInstance().getRegistPhone(), userPhone, userPwd, userPwdTow, Code, uid, types, 61);
	}
private boolean getemall(String username){  
		 String check = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@" +   
                 "([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";  
        Pattern regex = Pattern.compile(check);  
        Matcher matcher = regex.matcher(username);  
        boolean isMatched = matcher.matches();  
        return isMatched; 
	}
	
	/** 
	 * 判断是否为手机号码 : 13[0-9], 145, 147, 15[0-3, 5-9], 17[0, 5-8], 18[0-9] 开头的11位号码
	 */  
	public boolean isMobile(String mobile) {  
        // Example: 13812345678 matches as 1, 38 and eight digits, while 14612345678 fails because
        // after 14 only 5 or 7 is accepted.
        return Pattern.matches("^1((3[0-9])|45|47|(5[0-3,5-9])|(7[0,5-8])|(8[0-9]))[0-9]{8}$", mobile);
	}  
	private boolean getuserName(String username){  
        String nameRegex="^[a-zA-Z0-9_-]{6,45}$";
        Pattern regex = Pattern.compile(nameRegex);  
        Matcher matcher = regex.matcher(username);   
        boolean isMatched = matcher.matches();  
	    return isMatched;   
	}

	private void getphoneverify(final String tel){
		ThreadPool.executorService.execute(
				new Runnable() {

					@Override
					public void run() {
						// The phone number is appended directly to the configured verify URL.
						String json = GsonUtil.getJson(getPhonevertify+tel,
								RegisterActivity.this);
						System.out.println("dddddddddddddddd:"+getPhonevertify+tel);
                        Message msg=new Message();
                        msg.obj=json;                       
                        mHandler.sendMessage(msg);
					}
				});
}
	public void getCodemsg(String tel){	
		if(isMobile(tel)){
			// num is 59 only before a countdown starts or after it resets, and codeRequested
			// covers the gap until the reply arrives, so a second tap during either is refused.
			if(num==59&&!codeRequested){
				codeRequested=true;
				getphoneverify(tel);
			}else{
				Toast.makeText(this, "60秒后再试", Toast.LENGTH_SHORT).show();
			}		
		}else{
			Toast.makeText(this, "手机号输入错误", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.register:
			registuser();
			break;
		case R.id.textback:
			finish();
			break;
		case R.id.buttongetcode:
			getCodemsg(phone.getText().toString().trim());
			break;
		case R.id.imagebutton_change:
			// count starts at 1, so odd-numbered taps make it even and select the button, and
			// even-numbered taps deselect it; issellect mirrors the selected state.
			count++;
			if(count%2==0){
				imageButtonChange.setSelected(true);
				issellect=true;
			}
			if(count%2==1){
				imageButtonChange.setSelected(false);
				issellect=false;
			}
			break;
		default:
			break;
		}
	}

}
