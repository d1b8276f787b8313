/*
 * Shows the last screen of password recovery and sends the user onward. The findType extra picks
 * both the wording and the target. A value of 1, sent after an email request, shows the email
 * texts and leads to MainActivity. Any other value, including the default 0 when SetNewPassword
 * passes nothing, shows the SMS texts and leads to LoginActivity. The back arrow, the login button
 * and the back key all go through jump.
 */
package ygxx.owen.findpwd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dortaro.liulaole.R;
import com.jalnevo.yg_liulaole_activity.MainActivity;
import com.jalnevo.yg_liulaole_login.LoginActivity;

/**
 * 
 * 概述 :  找回密码最后跳转到这个页面
 */
public class SetNewPasswordSuccess extends Activity {

	private TextView testContent;
	private Button btn_ok;
	private TextView NationBarBack;
	private TextView NationBarTitle;
	private int type;
	
	/**
	 *
	 *参数 :  @param savedInstanceState
	 *返回值 :  void
	 *概述 :  创建函数
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpasswordsuccess);
		
		// Defaults to 0 when the extra is absent, which selects the SMS path.
		type = this.getIntent().getIntExtra("findType", 0);
		testContent = (TextView) findViewById(R.id.textView2);
		btn_ok = (Button) findViewById(R.id.resure_login);
		
		NationBarTitle = (TextView) findViewById(R.id.apptitle);

		NationBarTitle.setText(getString(R.string.findpwdsuccess));		
		
		NationBarBack=(TextView) findViewById(R.id.textback);
		
		NationBarBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				jump();
			}
		});
		
		if (type == 1) {
			btn_ok.setText(getString(R.string.findemaillogin));
			testContent.setText(getString(R.string.emailsend));
		} else {
			btn_ok.setText(getString(R.string.findlogin));
			testContent.setText(getString(R.string.messagesend));
		}
		
	}

	public void nowLogin(View v){
		jump();
	}
	
	private void jump() {
		if (type == 1) {
			Intent intent = new Intent(SetNewPasswordSuccess.this,
					MainActivity.class);
			// With CLEAR_TOP, if the target is already in the task, the activities above it, the
			// recovery screens among them, are closed; NEW_TASK is set alongside it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent(SetNewPasswordSuccess.this,
					LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is sent through jump instead of only closing this screen; false is returned
		// for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			jump();
		}
		return false;
	}
}
