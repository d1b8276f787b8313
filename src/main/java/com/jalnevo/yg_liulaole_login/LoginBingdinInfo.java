/*
 * Displays a form with username and password fields and a button, titled with the bingdin string.
 * Init must run after setContentView because it looks up these views. onClick only has a case for
 * the back view, which finishes the screen; clicks on any other view fall to the default branch.
 */
package com.jalnevo.yg_liulaole_login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dortaro.liulaole.R;

public class LoginBingdinInfo extends Activity implements View.OnClickListener {
	private TextView NationBarBack;
	private TextView NationBarTitle;
	private EditText user_name;
	private EditText user_pwd;
	private Button login_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loginbingdinuserinfo);
		Init();
	}

	/**
	 * Both the back view and the button send their clicks to onClick.
	 */
	private void Init() {
		NationBarBack = (TextView) findViewById(R.id.textback);
		NationBarBack.setOnClickListener(this);
		NationBarTitle = (TextView) findViewById(R.id.apptitle);
		NationBarTitle.setText(R.string.bingdin);
		user_name = (EditText) findViewById(R.id.loginbingdinusername);
		user_pwd = (EditText) findViewById(R.id.loginbingdinuserpwd);
		login_btn = (Button) findViewById(R.id.loginbingdinbtn);
		login_btn.setOnClickListener(this);
	}

	private void bingdinLogin() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textback:
			finish();
			break;
		default:
			break;
		}
	}

}
