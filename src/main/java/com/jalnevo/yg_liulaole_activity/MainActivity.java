/*
 * Hosts the app's five tabs in a FragmentTabHost, plus the youhuilin panel. onCreate builds one
 * tab per entry of tabs, fragment and page, which must keep the same length and order, and opens
 * the tab given by the page extra. Selecting the third tab jumps back to the first and toggles the
 * panel. Opening it fetches user info on a ThreadPool thread, and mHandler, on the main thread,
 * picks the image to show from getGoTop. Tapping that image either requests a coupon or closes the
 * panel. The back key needs two presses within two seconds to exit.
 */
package com.jalnevo.yg_liulaole_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.dortaro.liulaole.R;
import com.jalnevo.yg_liulaole_login.LoginActivity;
import com.jalnevo.yg_liulaole_maintab.ShopMainTabFour;
import com.jalnevo.yg_liulaole_maintab.ShopMainTabPractice;
import com.jalnevo.yg_liulaole_maintab.ShopMainTabThree;
import com.jalnevo.yg_liulaole_maintab.ShopMainTabTow;
import com.jalnevo.yg_liulaole_maintab.ShopMaintabOneNew;

import java.util.Timer;
import java.util.TimerTask;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.ProductUser;
import ygxx.owen.testbean.ToastShow;

@SuppressWarnings("unused")
@SuppressLint("HandlerLeak")
public class MainActivity extends FragmentActivity {

	private FragmentTabHost mTabHost;
	private LayoutInflater inflater;
	private int tabpage;
	private int sysVersion;

	private ProductUser productUser;

	/**
	 * Static, so a categoryId taken from a launch with page 1 stays until another such launch
	 * overwrites it.
	 */
	public static int productname = 0;// 一个判断条件

	// TabHost选项卡
	private int[] tabs = { R.string.miantabone, R.string.miantabtow,R.string.miantabfive, R.string.miantabthree,R.string.miantabfour };
	// 点击Tab之后的页面
	@SuppressWarnings("rawtypes")
	private Class[] fragment = { ShopMaintabOneNew.class, ShopMainTabTow.class,ShopMainTabPractice.class, ShopMainTabThree.class,ShopMainTabFour.class };
	// Tab上面的图标
	private int[] page = { R.drawable.shopmaintaboneselect,	R.drawable.shopmaintabtowselect, R.drawable.tabpractice,R.drawable.shopmaintabthreeselect, R.drawable.shopmaintabfourselect };

	private LinearLayout youhuilin;
	private ImageView imgyouhui;
	private boolean istouchTow = false;// 优惠区的切换状态
	/**
	 * Both URLs are built once, at field initialization, from the ProductShowConfig singleton.
	 */
	private String getCoupon = (ProductShowConfig.getInstance().getContextPath() + ProductShowConfig.getInstance().getCouponinfo());
	private String getuserinfo = (ProductShowConfig.getInstance().getContextPath()+ ProductShowConfig.getInstance().getUserinfocoupon());

	private ToastShow toast;
	private static Boolean isExit = false;

	public static boolean isForeground = false;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			final String json = (String) msg.obj;
			System.out.println("coupon:" + json);
			switch (msg.what) {
			// 40 equals 0x28, the what sent by getuserinfo; the coupon reply uses 0x40 (64), so it
			// lands in default.
			case 40:
				try {
					productUser = GsonUtil.getProductUserItemFromJson(json);
					// Both branches show the panel and differ only in the image: youhuiqian when
					// getGoTop is 0, youhuiqian2 otherwise.
					if (productUser.getGoTop() == 0) {
						setIstouchTow(true);
						youhuilin.setVisibility(View.VISIBLE);
						imgyouhui.setBackgroundDrawable(getResources().getDrawable(R.drawable.youhuiqian));
					} else {
						setIstouchTow(true);
						youhuilin.setVisibility(View.VISIBLE);
						imgyouhui.setBackgroundDrawable(getResources().getDrawable(R.drawable.youhuiqian2));
					}
				} catch (Exception e) {
					// An exception while parsing or reading the reply resets the toggle, so the
					// next selection of the third tab fetches again.
					setIstouchTow(false);
					toast.setToast("获取失败");
				}
				break;
			default:
				// Parses the reply as ProductErr. Errcode 10001 opens LoginActivity; 0 shows a
				// toast, opens MyCouponActivity and hides the panel; any other code shows its
				// message.
				ProductErr mErr = GsonUtil.getProductErrFromJson(json);
				if (mErr.getErrcode() == 10001) {
					Intent i = new Intent(MainActivity.this, LoginActivity.class);
					startActivity(i);
				} else if (mErr.getErrcode() == 0) {
					setIstouchTow(false);
					Toast.makeText(MainActivity.this, "领取成功", Toast.LENGTH_SHORT).show();
					Intent i = new Intent(MainActivity.this, MyCouponActivity.class);
					startActivity(i);
					youhuilin.setVisibility(View.GONE);
				} else {
					Toast.makeText(MainActivity.this, mErr.getErrMsg(), Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		youhuilin = (LinearLayout) findViewById(R.id.youhui_lay);
		imgyouhui = (ImageView) findViewById(R.id.youhui_img);
		toast = new ToastShow(this);

		sysVersion = Integer.parseInt(Build.VERSION.SDK);
		inflater = LayoutInflater.from(this);
		// 实例化TabHost对象，得到TabHost
		mTabHost = (FragmentTabHost) findViewById(R.id.fragmenttabhost);
		mTabHost.setup(this, getSupportFragmentManager(), R.id.llll);

		// This local page shadows the drawable array field of the same name inside onCreate;
		// getview still reads the field.
		int page = getIntent().getIntExtra("page", 0);
		if (page == 1) {
			productname = getIntent().getIntExtra("categoryId", 0);
		}

		// 得到fragment的个数
		int count = tabs.length;
		for (int i = 0; i < count; i++) {
			// 为每一个Tab按钮设置图标、文字和内容
			TabSpec tabSpec = mTabHost.newTabSpec(getString(tabs[i])).setIndicator(getview(i));
			// 将Tab按钮添加进Tab选项卡中
			mTabHost.addTab(tabSpec, fragment[i], null);

			// setShowDividers needs API 11, hence the check for values above 10.
			if (sysVersion > 10) {
				// 隐藏分割线
				mTabHost.getTabWidget().setShowDividers(TabWidget.SHOW_DIVIDER_NONE);
			}
		}

		mTabHost.setCurrentTab(page);

		mTabHost.setOnTabChangedListener(new OnTabChangeListener() {

			@Override
			public void onTabChanged(String arg0) {
				// Index 2 is the ShopMainTabPractice entry; it is never left selected and instead
				// acts as a toggle for the panel.
				if (mTabHost.getCurrentTab() == 2) {
					mTabHost.setCurrentTab(0);
					if (!istouchTow) {
						setIstouchTow(true);
						// istouchTow is set before the reply arrives, so a second selection while
						// the request is in flight hides the panel instead of fetching again.
						getuserinfo();
					} else {
						setIstouchTow(false);
						youhuilin.setVisibility(View.GONE);
					}
				}
			}
		});

		imgyouhui.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// If productUser is still null because no user info has arrived, getGoTop throws
				// and the empty catch ignores the tap.
				try {
					if (productUser.getGoTop() == 0) {
						getCoupon();
					} else {
						youhuilin.setVisibility(View.GONE);
						setIstouchTow(false);
					}
				} catch (Exception e) {
				}

			}
		});

	}

	public boolean isIstouchTow() {
		return istouchTow;
	}

	public void setIstouchTow(boolean istouchTow) {
		this.istouchTow = istouchTow;
	}

	private void getCoupon() {
		ThreadPool.executorService.execute(new Runnable() {
			@Override
			public void run() {
				String json = GsonUtil.getJson(getCoupon, MainActivity.this);
				Message msg = new Message();
				// 0x40 is 64, not 40, so mHandler treats this reply as a ProductErr in its default
				// branch.
				msg.what = 0x40;
				msg.obj = json;
				mHandler.sendMessage(msg);
			}
		});
	}

	private void getuserinfo() {
		ThreadPool.executorService.execute(new Runnable() {
			@Override
			public void run() {
				String json = GsonUtil.getJson(getuserinfo, MainActivity.this);
				Message msg = new Message();
				msg.what = 0x28;
				msg.obj = json;
				mHandler.sendMessage(msg);
			}
		});
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
	}

	/**
	 * 返回每个Tab项目图
	 */
	private View getview(int i) {
		View v = inflater.inflate(R.layout.main_tabitem, null);
		TextView tab = (TextView) v.findViewById(R.id.texttab);
		ImageView img = (ImageView) v.findViewById(R.id.imageiocn);
		tab.setText(MainActivity.this.getString(tabs[i]));
		img.setImageDrawable(getResources().getDrawable(page[i]));
		return v;
	}

	@Override
	protected void onResume() {
		super.onResume();
		tabpage = mTabHost.getCurrentTab();
		System.out.println("ffffffffff:" + tabpage);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click();
		}
		// Returns false for every key; only the back key triggers exitBy2Click.
		return false;

	}

	private void exitBy2Click() {
		Timer tExit = null;
		// The first press sets the static isExit flag, and a Timer clears it after 2000 ms; a
		// second press before then finishes the activity and calls System.exit(0).
		if (isExit == false) {
			isExit = true;
			toast.setToast("再按一次退出程序");
			final Timer timer = new Timer();
			tExit = timer;
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false;
					timer.cancel();
				}
			}, 2000);

		} else {
			finish();
			System.exit(0);
		}
	}
}
