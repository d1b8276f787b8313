/*
 * Shows the screen after a successful password change and sends the user on to the login screen.
 * The enter button, the back label and the hardware back key all call jump(). jump() starts
 * LoginActivity and finishes this screen.
 */
package com.jalnevo.test;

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
 * @Description 修改密码成功界面
 */
public class MemberModifyPasswordSuccessActivity extends Activity implements View.OnClickListener {

    private TextView back;

    private Button enter;
    /**
     * Set in init() and cleared in onDestroy() only while it still points at this screen, so it
     * refers to the live instance.
     */
    static MemberModifyPasswordSuccessActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_member_modifypassword_success);

        init();
        back.setOnClickListener(this);
        enter.setOnClickListener(this);
    }

    private void init() {
        instance = this;
        back = (TextView) findViewById(R.id.back);
        enter = (Button) findViewById(R.id.enter);
    }

    protected void stop() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    // 监听事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enter:
                jump();
                break;
            case R.id.back:
                jump();
                break;

            default:
                break;
        }

    }

    private void jump() {
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP closes the activities above an existing login screen in its task, so the login
        // screen ends up on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            jump();
        }
        // Returns false for every key, back included, after jump() has already run.
        return false;

    }

    @Override
    protected void onDestroy() {
        // A newer instance may have replaced the reference, so it is left alone unless it is this
        // screen.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
