/*
 * Splash screen that stays up for two seconds and then moves on. While it is shown, it starts an
 * auto-login with the stored credentials and a platform-list request. Replies come back through
 * mHandler, where code 51 replaces the static platforms list. After the delay, run opens the guide
 * pager on first launch or the main screen otherwise, and then finishes itself.
 */
package com.jalnevo.guide;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Toast;

import com.baidu.location.service.LocationService;
import com.dortaro.liulaole.R;
import com.jalnevo.yg_liulaole_activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.ssh.bean.Platform;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.testbean.GetJson;

public class GuideActivity extends Activity implements Handler.Callback{
	
    String loginUrl=ProductShowConfig.getInstance().getContextPath()+ProductShowConfig.getInstance().getLoginPath();
	private GetJson mGetJson;
    
    private SharedPreferences sp ,sp1;
    private Boolean ifFirstOpen=false;
    
    private Handler handler = new Handler();
    private int index = 0;
    private LocationService locationService;
    private String Province;
    private String City ;
    private String locationaddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guideactivity);
		mGetJson=new GetJson(this, mHandler);
		sp=getSharedPreferences("saveUserNamePwd", MODE_PRIVATE);
		sp1=getSharedPreferences("userinfo", MODE_APPEND);
		loginauto();
		getPlatforms();
		// Reading iffirst after posting is enough, because the runnable runs on this thread's
		// looper only after onCreate has returned and the 2000 ms have passed.
		handler.postDelayed(run, 2000);
	    ifFirstOpen=sp.getBoolean("iffirst", true);
	}

	@Override
	protected void onDestroy() {
		// Removing the pending runnable stops a splash that was closed early from still starting
		// the next screen.
		handler.removeCallbacks(run);
		super.onDestroy();
	}
	
	private Runnable run = new Runnable() {
		@Override
		public void run() {
			Intent intent = new Intent();
			if (ifFirstOpen) {
				intent.setClass(GuideActivity.this, ViewActivity.class);
			} else {
				intent.setClass(GuideActivity.this, MainActivity.class);
			}
			startActivity(intent);
			// Finishing keeps back navigation from returning to the splash.
			finish();
		}
	};
    
    
	

	// 获取平台列表
	private void getPlatforms() {
      mGetJson.getPlatforms(ProductShowConfig.getInstance().getPageGetPlatformsPath(), 51);
	}
	
	
	 // 自动登录
	 private void loginauto(){
			// Both values default to empty strings when nothing is stored. The reply arrives with
			// code 12 and falls into the default branch of mHandler.
			mGetJson.getUserlogin(ProductShowConfig.getInstance().getLoginPath(), (sp1.getString("username", "")), (sp1.getString("userpwd", "")), 12);		
       }
	// -------网路请求—————————————————
	
	public static List<Platform> platforms = new ArrayList<Platform>();
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			String resulte = (String) msg.obj;
			switch (msg.what) {

			case 51:
                platforms = GsonUtil.getPlatformListFromJson(resulte);
				break;
			default:
				// A reply that is not the platform list is parsed as an error object. The error
				// code is read but not acted on, and parse failures are only printed.
				try {
					ProductErr mErr = GsonUtil.getProductErrFromJson(resulte);
					mErr.getErrcode();
				} catch (Exception e) {
                e.printStackTrace();

				}
			}

		};
	};


	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// 接收到积分
		case 2:

			String toast = getString(R.string.receive_rewards, msg.arg1);
			Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
			break;
		}
		return false;
	}

	
}
