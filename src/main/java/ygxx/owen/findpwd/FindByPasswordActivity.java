/*
 * Starts password recovery: the user enters a username, the server is asked whether it exists, and
 * on success PhoneCodeActivity is opened with the account details the server returned. The lookup
 * runs on ThreadPool and hands its JSON to mHandler on the main thread. The server's errMsg is
 * split on commas into a two-element array that jump forwards along with the typed username.
 */
package ygxx.owen.findpwd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dortaro.liulaole.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.ProductErr;

public class FindByPasswordActivity extends Activity implements OnClickListener {

	private TextView NationBarTitle;
	private TextView NationBarBack;
	private EditText edtusername;
	private final String identifyCorrectView = ProductShowConfig.getInstance()
			.getContextPath()
			+ ProductShowConfig.getInstance().getidentifyCorrectView();

	private final String usergettel = ProductShowConfig.getInstance()
			.getContextPath()
			+ ProductShowConfig.getInstance().getUsergettel();
	private final String img_Url = ProductShowConfig.getInstance()
			.getContextPath();
	/**
	 * Fallback holder, filled by mHandler when the server returns fewer than two comma-separated
	 * parts.
	 */
	private final String[] userinfo = new String[2];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.retrievepassword);
		edtusername = (EditText) findViewById(R.id.editusernameyg);
		NationBarBack = (TextView) findViewById(R.id.textback);
		NationBarBack.setOnClickListener(this);
		NationBarTitle = (TextView) findViewById(R.id.apptitle);
		NationBarTitle.setText(getString(R.string.findpwdtitle));
	}

	/**
	 * Downloads and decodes an image on the calling thread, blocking until done. It returns null
	 * if the URL is malformed, the connection or read throws, or BitmapFactory cannot decode the
	 * data.
	 */
	public Bitmap returnBitMap(final String url) {
		URL myFileUrl = null;
		Bitmap bitmap = null;
		try {
			myFileUrl = new URL(url);
		} catch (final MalformedURLException e) {
			e.printStackTrace();
			return bitmap;
		}
		try {
			final HttpURLConnection conn = (HttpURLConnection) myFileUrl
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is;
			is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);

			is.close();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	// 发送请求，查看用户名是否存在

	private void getusername(final String username) {
		ThreadPool.executorService.execute(new Runnable() {

			@Override
			public void run() {
				final String json = GsonUtil.getJson(usergettel + username,
						FindByPasswordActivity.this);

				final Message msg = new Message();
				msg.what = 1;
				msg.obj = json;
				mHandler.sendMessage(msg);
			}
		});
	}

	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			final String json = (String) msg.obj;
			System.out.println("reeeeeee:" + json);
			final ProductErr mProductErr = GsonUtil.getProductErrFromJson(json);
			if (mProductErr.getErrcode() == 0) {
				// On success errMsg carries the data rather than an error text.
				final String[] userinfos = mProductErr.getErrMsg().split(",");
				if (userinfos.length < 2) {
					// Pads short replies to two entries. "13800000000" becomes ["13800000000",
					// ""]. A reply of "," splits to an empty array, because String.split drops
					// trailing empty strings, and becomes ["", ""].
					userinfo[0] = userinfos.length == 1 ? userinfos[0] : "";
					userinfo[1] = "";
					jump(userinfo);
				} else {
					jump(userinfos);
				}
			} else {
				Toast.makeText(FindByPasswordActivity.this,
						mProductErr.getErrMsg(), Toast.LENGTH_SHORT).show();
			}
		}

	};

	/**
	 * The receiving screen reads the array under "userinfo" and the trimmed username under
	 * "username"; this screen then finishes so back does not return to it.
	 */
	private void jump(final String[] userinfo) {
		final Intent intent = new Intent(this, PhoneCodeActivity.class);
		System.out.println("tyujiahuoooo:" + userinfo.length);
		intent.putExtra("userinfo", userinfo);
		intent.putExtra("username", edtusername.getText().toString().trim());
		startActivity(intent);
		finish();

	}

	public void onNestButtom(View view) {
		// Only the untrimmed text is tested, so a name of spaces passes and is sent as an empty
		// string.
		if (edtusername.getText().toString().equals("")) {
			Toast.makeText(this, "信息不能为空", Toast.LENGTH_SHORT).show();
		} else {
			getusername(edtusername.getText().toString().trim());

		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.textback:
			finish();
			break;
		default:
			break;
		}

	}
}
