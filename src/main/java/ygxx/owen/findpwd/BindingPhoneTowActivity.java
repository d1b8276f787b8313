/*
 * Runs the second step of phone rebinding: the user types a new phone number, requests a code for
 * it, and submits number and code together. Network calls run on ThreadPool and report back
 * through mHandler with a what code (67 for sending the code, 59 for the check). The sending flag
 * blocks duplicate requests while one is in flight. num drives a 60-second resend countdown that
 * starts only when the server reports the text was sent. A successful check opens
 * SetNewPasswordSuccess and finishes this screen.
 */
package ygxx.owen.findpwd;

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

import java.util.regex.Pattern;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.testbean.ToastShow;

public class BindingPhoneTowActivity extends Activity implements OnClickListener {
	private TextView NationBarTitle;
	private TextView NationBarBack;
	private final TextView back = null;
	private Button btnGetCode, btnSubmit;
	private EditText edtPhone, edtCode;

	private ToastShow toast;
	private int num = 59;
	/**
	 * True from the moment a code request is queued until its reply reaches mHandler, whatever
	 * that reply says.
	 */
	private boolean sending = false;
	private final String iscodeCorrect = ProductShowConfig.getInstance().getContextPath() + ProductShowConfig.getInstance().getCheckMsgCodeAndChange();

	private final String modifyMemberInforUrl = ProductShowConfig.getInstance().getContextPath() + ProductShowConfig.getInstance().getModifyMemberInforPath();
	private final String getPhonevertify = ProductShowConfig.getInstance().getContextPath() + ProductShowConfig.getInstance().getPhoneVertify();
	private final Handler mHandler2 = new Handler();
	private final Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// Unlike the first step, there is no flag to clear here; returning num to 59 is what
			// lets gettelcode send again.
			if (num < 1) {// 计时结束
				num = 59;// 重置计数，允许再次获取验证码
				btnGetCode.setText("重新获取验证码");
				mHandler2.removeCallbacks(runnable);
			} else {
				btnGetCode.setText("" + num--);
				mHandler2.postDelayed(runnable, 1000);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binding_phone_tow);
		toast = new ToastShow(this);
		 NationBarBack=(TextView)findViewById(R.id.textback);
		 NationBarBack.setOnClickListener(this);
		 NationBarTitle=(TextView)findViewById(R.id.apptitle);
		 NationBarTitle.setText(getString(R.string.binding_tel));
		edtPhone = (EditText) findViewById(R.id.phone);
		edtCode = (EditText) findViewById(R.id.code);
		btnSubmit = (Button) findViewById(R.id.buttonbinding);
		btnSubmit.setOnClickListener(this);
		btnGetCode = (Button) findViewById(R.id.buttongetcode);
		btnGetCode.setOnClickListener(this);

	}

	private void getCheckCode(final String code, final String tel) {
		ThreadPool.executorService.execute(new Runnable() {

			@Override
			public void run() {

				// The check URL takes the code and number as query parameters, e.g.
				// "verifyCode=1234&telno=13800000000" appended to the configured path.
				final String json = GsonUtil.getJson(iscodeCorrect + "verifyCode=" + code + "&telno=" + tel, BindingPhoneTowActivity.this);
				Message msg = new Message();
				msg.obj = json;
				msg.what = 59;
				mHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * 验证手机格式
	 */
	public boolean isMobile(String mobile) {
		// Anchored pattern for 11 digits: a leading 1, a two-digit prefix from the listed ranges,
		// then eight digits. For example "13800000000" is 1, then 38, then eight zeros, and
		// matches; a 10-digit number or one starting with 2 does not.
		String telRegex = "^1((3[0-9])|45|47|(5[0-3,5-9])|(7[0,5-8])|(8[0-9]))[0-9]{8}$";

		return Pattern.matches(telRegex, mobile);

	}

	private void setUserTel(final String tel) {
		ThreadPool.executorService.execute(new Runnable() {

			@Override
			public void run() {
				final String json = GsonUtil.getJson(modifyMemberInforUrl + "?user.telno=" + tel, BindingPhoneTowActivity.this);

				Message msg = new Message();
				msg.obj = json;
				msg.what = 15;
				mHandler.sendMessage(msg);
			}
		});
	}

	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			String json = (String) msg.obj;
			System.out.println("tttdtdtdtdt:" + json);
			if (msg.what == 59) {
				ProductErr mProductErr = GsonUtil.getProductErrFromJson(json);
				if (mProductErr.getErrcode() == 0) {
					Intent intent = new Intent(BindingPhoneTowActivity.this, SetNewPasswordSuccess.class);
					startActivity(intent);
					BindingPhoneTowActivity.this.finish();

				} else {
					toast.setToast(mProductErr.getErrMsg());
				}
			} else if (msg.what == 67) {
				// Cleared before parsing, so a failed send lets the user ask again at once.
				sending = false;
				ProductErr mProductErr = GsonUtil.getProductErrFromJson(json);
				if (mProductErr.getErrcode() == 0) {
					toast.setToast("验证码已发送");
					// The countdown begins only on success; after an error num stays at 59 and no
					// wait is imposed.
					mHandler2.postDelayed(runnable, 1000);
				} else {
					toast.setToast(mProductErr.getErrMsg());
				}

			}
		}

	};

	private void gettelcode(String tel) {
		// num below 59 means a countdown is running; sending means a request has not answered yet.
		if (num == 59 && !sending) {
			sending = true;
			getusertelcode(tel);// 发送请求，让服务器发短信

		} else {
			toast.setToast("60秒后再试");
		}

	}

	private void getusertelcode(final String userphone) {
		ThreadPool.executorService.execute(new Runnable() {

			@Override
			public void run() {
				final String json = GsonUtil.getJson(getPhonevertify + userphone, BindingPhoneTowActivity.this);

				Message msg = new Message();
				msg.obj = json;
				msg.what = 67;
				mHandler.sendMessage(msg);
			}
		});
	}

	@Override
	protected void onDestroy() {
		mHandler2.removeCallbacks(runnable);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonbinding:
			// The code is checked untrimmed here but trimmed when sent, so spaces alone pass this
			// test and go to the server as an empty code.
			if (edtCode.getText().toString().equals("")) {
				toast.setToast("验证码不能为空");
			} else {
				// The phone number is validated before any request, for both submitting and asking
				// for a code.
				if (isMobile(edtPhone.getText().toString().trim())) {
					getCheckCode(edtCode.getText().toString().trim(), edtPhone.getText().toString().trim());
				} else {
					toast.setToast("手机号格式输入错误");
				}
			}

			break;
		case R.id.buttongetcode:
			if (isMobile(edtPhone.getText().toString().trim())) {
				gettelcode(edtPhone.getText().toString().trim());
			} else {
				toast.setToast("手机号格式输入错误");
			}
			break;
		case R.id.textback:
			finish();
			break;
		default:
			break;
		}

	}

}
