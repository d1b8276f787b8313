/*
 * First-launch guide: a ViewPager over five inflated pages, with a row of dot images that tracks
 * the current page. Leaving through the button stores a default platform, marks the app as no
 * longer first-opened and opens the main screen. A platform lookup by province and city is
 * answered through mHandler. That reply either stores the found platform and does the same, or
 * opens the location-picking screen. The location listener only records the province and city used
 * for that lookup.
 */
package com.jalnevo.guide;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.service.LocationService;
import com.example.sortlistview.MainActivityLocation;
import com.dortaro.liulaole.R;
import com.jalnevo.yg_liulaole_activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.ssh.bean.LocationplatIten;
import ygxx.owen.testbean.GetJson;

public class ViewActivity extends Activity implements ViewPager.OnPageChangeListener {
	private ViewPager vp;
	private List<View> views;
	private LayoutInflater inflater;
	private SharedPreferences sp,sps;
	private Button mButton;

	private ImageView[] img;
	private int currentindex;
	
	private GetJson mGetJson;
	
    private LocationService locationService;
    private String Province;
    private String City ;
    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewactivity);
		sp = getSharedPreferences("saveUserNamePwd", MODE_PRIVATE);
		sps= getSharedPreferences("ptalinfo", MODE_PRIVATE);
		inflater = LayoutInflater.from(this); // 将视图转化为view添加到views数组中
		mGetJson=new GetJson(ViewActivity.this, mHandler);
		mButton = (Button) findViewById(R.id.buttonopen);
		views = new ArrayList<View>();
		vp = (ViewPager) findViewById(R.id.viewpager);
		views.add(inflater.inflate(R.layout.first_one_view, null));
		views.add(inflater.inflate(R.layout.first_view, null));
		views.add(inflater.inflate(R.layout.second_view, null));
			views.add(inflater.inflate(R.layout.four_view,
						null));
		views.add(inflater.inflate(R.layout.third_view, null));

		vp.setOnPageChangeListener(this);
		vp.setAdapter(new ViewPagerGuide(views));

		mButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// These are two separate commits, and each writes one key to ptalinfo before the
				// next screen starts.
				sps.edit().putString("platformName", "福建").commit();
				sps.edit().putString("platformNo", "fz").commit();
				Intent intent = new Intent(ViewActivity.this, MainActivity.class);
				startActivity(intent);
				// Clearing iffirst is what makes the splash go straight to the main screen on
				// later launches.
				SeveState();
				finish();
			}
		});

		Initdox();
	}
	
	private void setProvice(String Provice) {
		Province = Provice;
	}

	private void setCity(String City) {
		this.City = City;
	}
	
	
	
	private String getProvice() {
		return Province;
	}

	private String getCity() {
		return City;
	}
	
	private void getpingtai(String Provice,String City) {
       // The reply is delivered to mHandler, which does not check msg.what.
       mGetJson.findPlatform(ProductShowConfig.getInstance().getFindPlatform(), Provice, City, 0,45);
	}
	
   private Handler mHandler=new Handler(){
	   public void handleMessage(android.os.Message msg) {
		   String resulte = (String) msg.obj;
		   System.out.println("hhhhhhhhh:"+resulte);
		   try{
			   LocationplatIten  mLocationplatIten=GsonUtil.getLocationplatIten(resulte);
			   // A reply without a platform name, or one that fails to parse, sends the user to
			   // the location screen with startapp set to 1. In that case iffirst is left
			   // unchanged.
			   if(mLocationplatIten.getPlatformName()!=null){
				   sps.edit().putString("platformName", mLocationplatIten.getPlatformName()).commit();
					sps.edit().putString("platformNo", mLocationplatIten.getPlatformNo()).commit();
						Intent intent = new Intent(ViewActivity.this, MainActivity.class);
				        startActivity(intent);
						SeveState();
						finish();
			   }else{
				   Intent intent = new Intent(ViewActivity.this, MainActivityLocation.class);
				   intent.putExtra("startapp", 1);
				   startActivity(intent);
				   finish();
			   }
			   }catch (Exception e) {
				   Intent intent = new Intent(ViewActivity.this, MainActivityLocation.class);
				   intent.putExtra("startapp", 1);
				   startActivity(intent);
				   finish();
			}
			
		};
				
				
		};
	
	   /***
		 * 
		 * 百度定位回调监听
		 * 
		 */
		private BDLocationListener mListener = new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Null fixes and server errors are ignored, so any province and city already
				// stored are kept.
				if (location != null
						&& location.getLocType() != BDLocation.TypeServerError)
				{
					StringBuffer sb = new StringBuffer(256);
		        
					setProvice(location.getProvince());
					setCity(location.getCity());
				}
			}
		};


	   @Override
	   protected void onDestroy() {
		super.onDestroy();
		views.clear();
	}
	
	
	

	private void Initdox() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
		// Initdox expects the ll layout to hold at least as many ImageView children as there are
		// pages, in page order.
		img = new ImageView[views.size()];
		for (int i = 0; i < views.size(); i++) {
			img[i] = (ImageView) ll.getChildAt(i);
			img[i].setEnabled(true);
		}
		currentindex = 0;
		// A disabled dot marks the current page, and every other dot stays enabled.
		img[currentindex].setEnabled(false);
	}

	private void Setdox(int position) { // 改变原点图片位置
		// Out-of-range positions and reselecting the current page change nothing. For example,
		// moving from page 0 to page 2 disables dot 2, re-enables dot 0 and sets currentindex to
		// 2.
		if (position < 0 || position > views.size() - 1 || currentindex == position) {
			return;
		}
		img[position].setEnabled(false);
		img[currentindex].setEnabled(true);
		currentindex = position;
	}

	// 当滑动状态改变时调用

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	// 当当前页面被滑动时调用

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	// 当新的页面被选中时调用

	@Override
	public void onPageSelected(int arg0) { // 选中相应的图片

		Setdox(arg0);
	}

	private void SeveState() {
		sp.edit().putBoolean("iffirst", false).commit();
	}
	
}
