/*
 * Signs a user in either with a typed username and password or through a ShareSDK platform (Weibo,
 * QQ, WeChat). Password logins go through GetJson with code 12, or code 59 when binding a
 * third-party id. Their replies reach mHandler, and a successful plain login saves the credentials
 * in the userinfo preferences before closing. Platform logins call authorize; the callbacks are
 * routed through UIHandler to handleMessage, which sends the platform id to the server with code
 * 40. A 10015 reply opens a dialog that either leads to registration or switches the login button
 * into binding mode.
 */
package com.jalnevo.yg_liulaole_login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tpl.OnLoginListener;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.tools.utils.UIHandler;
import com.dortaro.liulaole.R;
import com.jalnevo.yg_liulaole_activity.MainActivity;
import com.jalnevo.yg_liulaole_activity.RegisterActivity;

import java.util.HashMap;

import ygxx.owen.findpwd.FindByPasswordActivity;
import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.Showprogressdialog;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.testbean.GetJson;
import ygxx.owen.testbean.Toasttest;

public class LoginActivity extends Activity implements View.OnClickListener,Handler.Callback,PlatformActionListener {
	private TextView Navigationbarback;
	private TextView Navigationbaredt;
	private TextView Navigationbartitle;
	private EditText username, userpwd;
	private Button loginbtn;
	private TextView tv_retrieve, tv_register;
	private Button weiboLogin, qqLogin,weixinLogin;
	private LayoutInflater inflater;
	private String uid;// 三方账号唯一Id
	private int usertype;// 用户类型，0，1，2，3分别代表普通用户，qq用户，微博用户，微信用户
	/**
	 * Becomes true when the user confirms an existing account in the 10015 dialog; from then on
	 * the login button sends the binding request instead of a plain login.
	 */
	private boolean isThreeLogin = false;
	private GetJson mGetJson;// json请求线程
	/**
	 * Value of the mark extra: null when the extra is absent, while "shoppingcar" makes back
	 * navigation go to MainActivity.
	 */
	private String mark;
	private Showprogressdialog mShowprogressdialog;
	private Handler handler;
	private OnLoginListener signupListener;
	/**
	 * Every platform callback sets what to MSG_ACTION_CCALLBACK, and handleMessage looks only at
	 * arg1.
	 */
	private static final int MSG_SMSSDK_CALLBACK = 1;
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_AUTH_CANCEL = 2;
	private static final int MSG_AUTH_ERROR= 3;
	private static final int MSG_AUTH_COMPLETE = 4;
	/**
	 * sp keeps the saved username and password; sps holds the shopcartype flag, which several
	 * paths reset to 0.
	 */
	private SharedPreferences sp,sps;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		mShowprogressdialog=new Showprogressdialog(this);
		inflater=LayoutInflater.from(this);
		handler = new Handler(this);
		weiboLogin = (Button) findViewById(R.id.weibologin);
		weiboLogin.setOnClickListener(this);
		qqLogin = (Button) findViewById(R.id.qqlogin);
		qqLogin.setOnClickListener(this);
		weixinLogin=(Button) findViewById(R.id.weixinlogin);
		weixinLogin.setOnClickListener(this);
		Navigationbarback = (TextView) findViewById(R.id.textback);
		
		Navigationbaredt = (TextView) findViewById(R.id.textedtext);
		Navigationbaredt.setVisibility(View.GONE);
		Navigationbartitle = (TextView) findViewById(R.id.apptitle);
		Navigationbartitle.setText(getString(R.string.userlogin));
		tv_register = (TextView) findViewById(R.id.login_text_register);
		tv_retrieve = (TextView) findViewById(R.id.login_text_retrieve);
		sp = getSharedPreferences("userinfo", MODE_PRIVATE);
		sps = getSharedPreferences("shopcarflage",
				MODE_PRIVATE);
		username = (EditText) findViewById(R.id.login_edt_username);
		userpwd = (EditText) findViewById(R.id.login_edt_userpwd);
		loginbtn = (Button) findViewById(R.id.login_btn_login);
		// GetJson is given mHandler, which receives the server replies.
		mGetJson = new GetJson(this,mHandler);
		// getStringExtra returns null when the extra is missing, which leaves mark null.
		try {
			mark = getIntent()
					.getStringExtra("mark");
		} catch (Exception e) {
			mark = null;
		}
		
		// Prefills the form with the credentials saved after the last successful plain login, or
		// empty strings on first run.
		setUsername(sp.getString("username", ""));
		setUserpwd(sp.getString("userpwd", ""));
		loginbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// mHandler treats every code other than 40 as a plain-login reply, so both 12 and
				// 59 land in the same branch.
				if (!getThreeLogin()) {
					mGetJson.getUserlogin(ProductShowConfig.getInstance().getLoginPath(),
							getUsername(), getUserpwd(), 12);// 普通用户登陆
				} else {
					// Binding mode sends the platform user type and uid stored by handleMessage
					// together with the typed credentials.
					mGetJson.getLoginBindingThirdPartyId(ProductShowConfig.getInstance().getLoginBindingThirdPartyId(),
							getUserType(), getUid(),
							getUsername(), getUserpwd(), 59);
				}
			}
		});
		tv_retrieve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(LoginActivity.this,
						FindByPasswordActivity.class);// 忘记密码
				startActivity(intent);
			}
		});
		tv_register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(LoginActivity.this,
						RegisterActivity.class);
				startActivity(intent);
			}
		});
		Navigationbarback.setOnClickListener(this);

	}

	/**
	 * Resets the cart flag, then opens MainActivity on page 0; CLEAR_TOP removes any activities
	 * above an existing MainActivity in the task.
	 */
	private void jumpmain() {

		sps.edit().putInt("shopcartype", 0).commit();
		Intent intent = new Intent(
				LoginActivity.this,
				MainActivity.class);
		intent.putExtra("page", 0);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	private String getUid() {
		return uid;
	}

	private void setUid(String uid) {
		this.uid = uid;
	}

	private boolean getThreeLogin() {
		return isThreeLogin;
	}

	private void setThreeLogin(boolean isThreeLogin) {
		this.isThreeLogin = isThreeLogin;
	}

	public int getUserType() {
		return usertype;
	}

	public void setUserType(int usertype) {
		this.usertype = usertype;
	}

	public String getUsername() {
		return username.getText().toString().trim();
	}

	public void setUsername(String username) {
		this.username.setText("" + username);
	}

	public String getUserpwd() {
		return userpwd.getText().toString().trim();
	}

	public void setUserpwd(String userpwd) {
		this.userpwd.setText("" + userpwd);
	}

	/**
	 * The dialog cannot be cancelled, so the user must choose. Register passes the user type and
	 * uid as the type and openid extras and closes this screen. The existing-account choice only
	 * turns on binding mode, leaving the user to type credentials.
	 */
	private void showdialog(String string) {
		sps.edit().putInt("shopcartype", 0).commit();
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.create();
		View v=inflater.inflate(R.layout.dialog_main_info, null);
		TextView tv=(TextView) v.findViewById(R.id.textdialogtitle);
		tv.setText(string);
		builder.setCancelable(false);
		builder.setView(v);
		builder.setNegativeButton("没有！我要注册",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						Intent intent = new Intent(LoginActivity.this,
								RegisterActivity.class);
						intent.putExtra("type", getUserType());
						intent.putExtra("openid", getUid());
						startActivity(intent);
						finish();

					}
				});
		builder.setPositiveButton("是的！我有",new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {

						setThreeLogin(true);

					}
				});
		builder.show();
	
	}

	
	private Handler mHandler = new Handler(){
		@Override
		public
		void handleMessage(Message msg) {
			// Both branches treat obj as the JSON reply; a parse failure or null result lands in a
			// catch that shows the failure toast.
			String result = (String) msg.obj;
			System.out.println("yyyyyyyyyyddddddd:"+result);
			// 40 is the code passed by sendUserId for the platform-id lookup.
			if(msg.what==40){							//三方登录
				// Closes the progress dialog shown in handleMessage when the platform login
				// succeeded.
				mShowprogressdialog.setdismiss();
				try {
					ProductErr err = GsonUtil.getProductErrFromJson(result);
					// Errcode 0 opens MainActivity and closes this screen, 10015 asks whether the
					// user already has an account, and any other code shows the server message.
					if(err.getErrcode()==0){
						Intent intent=new Intent(LoginActivity.this,MainActivity.class);
						startActivity(intent);
						finish();
					}else if(err.getErrcode()==10015){
						showdialog("是否有青禾商城账号");
					}else{
						Toast.makeText(LoginActivity.this, err.getErrMsg(), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					new Toasttest(LoginActivity.this, "登录失败");
				}
			}else{//普通用户登录
				try {
					ProductErr err = GsonUtil.getProductErrFromJson(result);
					if(err.getErrcode()==0){
						new Toasttest(LoginActivity.this, "登录成功");
						// Credentials are saved only on success so the next visit can prefill
						// them; each put is committed separately.
						sp.edit().putString("username", getUsername()).commit();
						sp.edit().putString("userpwd", getUserpwd()).commit();
						sps.edit().putInt("shopcartype", 0).commit();
						finish();
					}else{
						new Toasttest(LoginActivity.this, "登录失败");
					}
				} catch (Exception e) {
					new Toasttest(LoginActivity.this, "登录失败");
				}
			}
		};
	};
	
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Only the first back-key event is consumed; repeats and other keys return false and
			// are left to the system.
			boolean ret = false;
			// 拦截返回键
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				// When mark is null, equals throws and the catch just finishes, which matches the
				// behaviour for any non-cart mark.
				try {
					if (mark.equals("shoppingcar")) {
						jumpmain();
					} else {
						this.finish();
					}
				} catch (Exception e) {
					this.finish();
				}
				ret = true;
			}
			return ret;
		}
	@Override
	public void onClick(View v) {
		Platform plat;
		switch (v.getId()) {
		case R.id.textback:
			try {
				if (mark.equals("shoppingcar")) {
					jumpmain();
				} else {
					finish();
				}
			} catch (Exception e) {
				finish();
			}
			break;
		case R.id.weibologin:
			// initSDK is called again before getPlatform on every tap.
			ShareSDK.initSDK(this);
			plat = ShareSDK.getPlatform(SinaWeibo.NAME);
			plat.setPlatformActionListener(this);
			authorize(plat);
			// Each platform button records its user type (2 Weibo, 1 QQ, 3 WeChat); handleMessage
			// reads this type when the completion callback arrives.
			setUserType(2);
			break;
		case R.id.qqlogin:
			ShareSDK.initSDK(this);
			plat = ShareSDK.getPlatform(QQ.NAME);
			plat.setPlatformActionListener(this);
			authorize(plat);
			setUserType(1);
			break;
		case R.id.weixinlogin:
			ShareSDK.initSDK(this);
			plat = ShareSDK.getPlatform(Wechat.NAME);
			plat.setPlatformActionListener(this);
			authorize(plat);
			setUserType(3);
			break;
		default:
			break;
		}
	}

	
	//第三方登录
	public void setOnLoginListener(OnLoginListener l) {
		signupListener = l;
	}

	
	//取消登录
		@Override
		public void onCancel(Platform platform, int action) {
			// arg1 3 selects the cancel toast in handleMessage.
			Message msg = new Message();
			msg.what = MSG_ACTION_CCALLBACK;
			msg.arg1 = 3;
			msg.arg2 = action;
			msg.obj = platform;
			// UIHandler delivers the message to this activity's handleMessage(Message), which is
			// the Handler.Callback implementation.
			UIHandler.sendMessage(msg, this);
		}
		
		private void authorize(Platform plat) {
			// An earlier authorization that is still valid is removed first, so each tap runs a
			// fresh authorization and yields a current user id.
			if(plat.isAuthValid()) {
				String userId = plat.getDb().getUserId();
				System.out.println("userid:"+userId);
				plat.removeAccount(true);
			}
			
			plat.setPlatformActionListener(this);
			plat.SSOSetting(false);
			plat.authorize();
			
		}
		
		
	@Override
	public
	void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		// arg1 1 selects the success branch in handleMessage, which reads the id from
		// platform.getDb().
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		if (platform.getName().equals(SinaWeibo.NAME)) {
		}
		UIHandler.sendMessage(msg, this);
		System.out.println(res);
		
		String name = platform.getDb().getUserName();
		String photo = platform.getDb().getUserIcon();
		System.out.println("tttttttttt:"+res);
	}
	@Override
	public
	void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		// arg1 2 selects the failure toast; obj carries the Throwable rather than the platform.
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
		ShareSDK.logDemoEvent(4, platform);
		
	}
	//把uid 发送给服务器
	private void sendUserId(int usertype,String uid) {
		// Code 40 routes the server reply to the first branch of mHandler.
		System.out.println("fddddddddddddddd:"+usertype+":"+uid);
		mGetJson.getLoginByThirdPartyId(ProductShowConfig.getInstance().getLoginByThirdPartyId(), usertype, uid, 40);
	}
	@Override
	public
	boolean handleMessage(Message msg) {
		// Dispatches on the arg1 set by onComplete (1), onError (2) and onCancel (3); any other
		// value does nothing.
		switch(msg.arg1) {
			case 1: {
				Platform platform = (Platform) msg.obj;
				// The progress dialog stays up until the code-40 reply reaches mHandler.
				mShowprogressdialog.setshow();
				// WeChat (type 3) is identified by the unionid entry of the platform database,
				// while other platforms use getUserId; the same id goes into uid for a later
				// binding or registration.
				if(getUserType()==3){
					setUid(platform.getDb().get("unionid"));
					sendUserId(getUserType(),platform.getDb().get("unionid"));
				}else{
					setUid(platform.getDb().getUserId());
					sendUserId(getUserType(),platform.getDb().getUserId());
					System.out.println("ddddddddddaaaaaa:"+platform.getDb().getUserId());
				}
				
				System.out.println("ddddddddddaaaaaa:"+platform.getDb().get("unionid"));
				Toast.makeText(this, "成功", Toast.LENGTH_SHORT).show();
			}
			break;
			case 2: {
				Toast.makeText(this, "失败", Toast.LENGTH_SHORT).show();
			}
			break;
			case 3: {
				Toast.makeText(this, "取消·····", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		return false;
	}
}
