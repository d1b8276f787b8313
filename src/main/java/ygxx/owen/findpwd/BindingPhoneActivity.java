/*
 * Runs the first step of phone rebinding: it shows the phone number passed in the "usertel" extra,
 * asks the server to text a code, and checks the code the user types. Each network call runs on
 * ThreadPool and posts its JSON back to mHandler with a what code (51 for sending the code, 59 for
 * checking it), so results are handled on the main thread. The resend countdown is kept in num and
 * counting, shared by gettelcode and runnable. A correct code opens BindingPhoneTowActivity with
 * that code and closes this screen.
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

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.testbean.ToastShow;

public class BindingPhoneActivity extends Activity implements OnClickListener {

	private TextView NationBarTitle;
	private TextView NationBarBack;
	private final TextView back = null;
	private Button buttongetcode, buttonbinding;
	private EditText usercode;
	private TextView userphone;
	/**
	 * Countdown state shared with runnable and gettelcode. counting is true while a countdown
	 * runs, so a new code may be requested only while it is false.
	 */
	private int num = 59;
	private boolean counting = false;
	private final String usertel = ProductShowConfig.getInstance()
			.getContextPath()
			+ ProductShowConfig.getInstance().getPhoneVertify();
	private final String iscodeCorrect = ProductShowConfig.getInstance()
			.getContextPath()
			+ ProductShowConfig.getInstance().getidentifyCorrect();

	private final String getBindingcode = ProductShowConfig.getInstance()
			.getContextPath()
			+ ProductShowConfig.getInstance().getShortMessageVerify();

	private final Handler mHandler2 = new Handler();
	private ToastShow toast;

	private final Runnable runnable = new Runnable() {

		@Override
		public void run() {
			if (num < 1) {// 计时结束

				num = 59;// 重置计数，允许再次获取验证码
				counting = false;
				buttongetcode.setText("重新获取验证码");
				mHandler2.removeCallbacks(runnable);
			} else {
				// Shows the current value, then decrements it. Starting from 59, the button reads
				// 59, 58, … 1 on successive ticks, and the tick after "1" finds num at 0, so the
				// reset branch runs about 60 seconds after the request.
				buttongetcode.setText("" + num--);
				// Reschedules itself, so the countdown keeps going until num drops below 1.
				mHandler2.postDelayed(runnable, 1000);
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_binding_phone_one);
		NationBarBack=(TextView)findViewById(R.id.textback);
		NationBarBack.setOnClickListener(this);
		NationBarTitle=(TextView)findViewById(R.id.apptitle);
		NationBarTitle.setText(getString(R.string.binding_jiechu));
		toast = new ToastShow(this);
		userphone = (TextView) findViewById(R.id.bindingphone);
		usercode = (EditText) findViewById(R.id.bindingcode);
		buttonbinding = (Button) findViewById(R.id.buttonbinding);
		buttonbinding.setOnClickListener(this);
		buttongetcode = (Button) findViewById(R.id.buttongetcode);
		buttongetcode.setOnClickListener(this);
		// The number comes from the launching intent; this screen has no field to edit it.
		userphone.setText(getIntent().getStringExtra("usertel"));

	}

	private void nextBinDing(final String code) {
		ThreadPool.executorService.execute(new Runnable() {

			@Override
			public void run() {

				// Blocking network call, which is why it runs on the thread pool rather than in
				// the click handler.
				final String json = GsonUtil.getJson(iscodeCorrect + code,
						BindingPhoneActivity.this);
				Message msg = new Message();
				msg.obj = json;
				msg.what = 59;
				// The code rides in the message bundle so the handler can forward exactly what was
				// checked, even if the text field has changed since.
				msg.getData().putString("backcode", code);
				mHandler.sendMessage(msg);
			}
		});
	}

	private void gettelcode(String tel) {
		// Both tests must pass: num is only 59 before the first tick or after a reset, and
		// counting stays true from the request until the countdown ends.
		if (num == 59 && !counting) {
			counting = true;
			getusertelcode(tel);// 发送请求，让服务器发短信
			// The countdown starts as soon as the request is queued, whether or not the server
			// then succeeds.
			mHandler2.postDelayed(runnable, 1000);
		} else {
			toast.setToast("60秒后再试");
		}

	}

	private void getusertelcode(final String userphone) {
		ThreadPool.executorService.execute(new Runnable() {

			@Override
			public void run() {
				final String json = GsonUtil.getJson(getBindingcode,
						BindingPhoneActivity.this);

				Message msg = new Message();
				msg.what = 51;
				msg.obj = json;
				mHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * Created while the activity is built on the main thread, so handleMessage runs there and may
	 * touch views. Each branch parses a ProductErr, where errcode 0 means success and errMsg holds
	 * the server's text.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			String json = (String) msg.obj;

			if (msg.what == 59) {
				ProductErr mProductErr = GsonUtil.getProductErrFromJson(json);
				if (mProductErr.getErrcode() == 0) {
					Intent intent = new Intent(BindingPhoneActivity.this,
							BindingPhoneTowActivity.class);// 创建Intent
					// 对象
					intent.putExtra("backcode", msg.getData().getString("backcode"));// 向Intent中存储要传递数据

					startActivity(intent);
					BindingPhoneActivity.this.finish();
				} else {
					toast.setToast(mProductErr.getErrMsg());
				}

			} else if (msg.what == 51) {
				ProductErr mProductErr = GsonUtil.getProductErrFromJson(json);
				if (mProductErr.getErrcode() == 0) {
					toast.setToast("验证码发送成功");
				} else {
					toast.setToast(mProductErr.getErrMsg());
				}
				System.out.println("vvvvvvvvvvvvvv:" + mProductErr.getErrMsg());
			} else {
				// Any other what value still shows the server's message.
				ProductErr mProductErr = GsonUtil.getProductErrFromJson(json);
				toast.setToast(mProductErr.getErrMsg());

			}
		}

	};

	private String getcode() {

		// Trimmed, so a code of only spaces counts as empty in onClick.
		return usercode.getText().toString().trim();
	}

	@Override
	protected void onDestroy() {
		// Drops a pending tick so runnable never updates the button of a destroyed activity.
		mHandler2.removeCallbacks(runnable);
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.buttongetcode:
			System.out.println("gffffffffffff:"
					+ userphone.getText().toString());
			gettelcode(userphone.getText().toString());
			break;
		case R.id.buttonbinding:
			if (getcode().equals("")) {
				toast.setToast("验证码不能为空");
			} else {
				nextBinDing(getcode());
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
