/*
 * Shows whether the user has a bound phone number and links to the phone-binding and
 * password-change screens. On every resume, getUserMessage fetches member info as JSON on a shared
 * thread pool and posts it to mHandler. On the main thread, mHandler either handles a 10001 error
 * code or shows a masked number. The text left in usertel then decides in onClick which binding
 * screen opens. A static field holds the live instance.
 */
package com.jalnevo.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortaro.liulaole.R;
import com.jalnevo.yg_liulaole_login.LoginActivity;

import ygxx.owen.findpwd.BindingPhoneActivity;
import ygxx.owen.findpwd.BindingPhoneTowActivity;
import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.ProductUser;
import ygxx.owen.testbean.ToastShow;

public class SafeCenterActivity extends Activity implements View.OnClickListener {
	private RelativeLayout phone;
	private RelativeLayout password;

	private TextView NationBarBack, NationBarTitle;

	private TextView telstate;
	private TextView usertel;

	private TextView back;

	private ToastShow toast;
	/**
	 * Set in onCreate; onDestroy clears it only if it still points to this activity, so an older
	 * instance being destroyed never wipes a newer one's reference.
	 */
	static SafeCenterActivity instance;

	/**
	 * Built once when the activity is constructed, from the config's context path plus the
	 * member-info path.
	 */
	private String memberInforUrl = ProductShowConfig.getInstance()
			.getContextPath()
			+ ProductShowConfig.getInstance().getMemberInfroPath();

	/**
	 * Never reset, so a successful response between two 10001 errors does not restart the count.
	 */
	private int index = 0;

	/**
	 * Created without a Looper, so it binds to the thread constructing the activity, the main
	 * thread, and may update views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			// The reply is parsed as an error first; if this yields null, getErrcode throws and
			// the outer catch drops the message, leaving the views unchanged.
			ProductErr item = GsonUtil.getProductErrFromJson(json);
			try {
				System.out.println("9dddddddd:" + json);
				// 错误码10001：首次跳转登录，再次则关闭页面
				if (item.getErrcode() == 10001) {
					index++;
					if (index > 1) {
						finish();
					} else {
						Intent intent3 = new Intent(SafeCenterActivity.this,
								LoginActivity.class);
						startActivity(intent3);
					}

				} else {

					ProductUser item2 = GsonUtil
							.getProductUserItemFromJson(json);
					try {
						// A null number, an empty one and the literal text "null" all count as
						// unbound.
						if (item2.getTelno() != null
								&& !item2.getTelno().equals("")
								&& !item2.getTelno().equals("null")) {

							telstate.setText("已绑定,点击可更换绑定号码");
							// Keeps the first three and last four digits, for example 13812345678
							// becomes 138****5678; a number shorter than four characters makes
							// substring throw, and the empty catch leaves the views as they were.
							String tel = item2.getTelno().substring(0, 3)
									+ "****"
									+ item2.getTelno().substring(
											(item2.getTelno().length()) - 4,
											(item2.getTelno().length()));
							usertel.setText(tel);
						} else {
							telstate.setText("还未绑定手机号，点击开始绑定");
							// Clearing the text is what makes onClick open the first-time binding
							// screen.
							usertel.setText("");
						}
					} catch (Exception e) {
					}
				}
			} catch (Exception e) {
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, which is why it precedes even super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_member_safecenter);
		instance = this;
		init();
		phone.setOnClickListener(this);
		password.setOnClickListener(this);

	}

	// 重新刷新状态
	@Override
	protected void onResume() {
		// Fetching on every resume refreshes the state after returning from the login or binding
		// screens.
		super.onResume();
		// 取得用户信息
		getUserMessage();
	}

	protected void stop() {
		finish();
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	// 取得用户信息
	private void getUserMessage() {

		ThreadPool.executorService.execute(new Runnable() {

			@Override
			public void run() {
				String json = GsonUtil.getJson(memberInforUrl,
						SafeCenterActivity.this);
				Message msg = new Message();
				msg.obj = json;
				// The network call ran on a pool thread; sending to mHandler hands the JSON back
				// to the main thread.
				mHandler.sendMessage(msg);

			}
		});
	}

	/**
	 * 初始化布局
	 */
	private void init() {
		NationBarBack = (TextView) findViewById(R.id.textback);
		NationBarBack.setOnClickListener(this);
		NationBarTitle = (TextView) findViewById(R.id.apptitle);
		NationBarTitle.setText(R.string.mycenter_safe);

		usertel = (TextView) findViewById(R.id.usertel);
		phone = (RelativeLayout) findViewById(R.id.phone);
		telstate = (TextView) findViewById(R.id.tel_state);
		password = (RelativeLayout) findViewById(R.id.password);

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.phone:
			// Decided from the displayed text, which stays empty until a response shows a bound
			// number.
			if (usertel.getText().toString().equals("")) {
				Intent intent2 = new Intent(SafeCenterActivity.this,
						BindingPhoneTowActivity.class);
				startActivity(intent2);
			} else {
				Intent intent1 = new Intent(SafeCenterActivity.this,
						BindingPhoneActivity.class);
				// The masked number, not the full one, is what the next screen receives.
				intent1.putExtra("usertel", usertel.getText().toString());
				startActivity(intent1);
			}
			break;

		case R.id.textback:
			finish();
			break;
		case R.id.password:
			Intent intent = new Intent(SafeCenterActivity.this,
					MemberModifyPasswordActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}
}
