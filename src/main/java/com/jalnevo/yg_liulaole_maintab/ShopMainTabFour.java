/*
 * Member-centre tab fragment that shows the user's profile or a login prompt, and opens the
 * account screens. Each onResume calls resume(), which requests member info on a ThreadPool thread
 * and posts the JSON to mHandler as message 24. The handler then switches the views between
 * logged-in and logged-out and records which one it showed in isloginexit. The exit button reads
 * that flag: it either opens LoginActivity or requests exitUrl, whose reply comes back as message
 * 15. A successful exit clears stored values and calls resume() again, so the screen refreshes
 * from the server's answer.
 */
package com.jalnevo.yg_liulaole_maintab;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortaro.liulaole.R;
import com.jalnevo.order.MyOrdersActivity;
import com.jalnevo.test.MemberAddressActivity;
import com.jalnevo.test.MemberInformationActivity;
import com.jalnevo.test.MyCollectActivity;
import com.jalnevo.test.SafeCenterActivity;
import com.jalnevo.test.SettingActivity;
import com.jalnevo.view.RoundImageView;
import com.jalnevo.yg_liulaole_activity.MainActivity;
import com.jalnevo.yg_liulaole_activity.MyCouponActivity;
import com.jalnevo.yg_liulaole_activity.NewsActivity;
import com.jalnevo.yg_liulaole_login.LoginActivity;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.show.utils.JumpIntent;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.ProductUser;
import ygxx.owen.testbean.ToastShow;

public class ShopMainTabFour extends Fragment implements View.OnClickListener{
		private View layout;
		private RelativeLayout unlogin;
		private TextView userName;
		private TextView userAddress;
		private RelativeLayout loginlayout;
		private RoundImageView mRoundImageView;
		private Button shopCollect,productCollect;
		/**
		 * True while the handler shows the logged-out layout; onClick uses it to choose between
		 * opening the login screen and sending the exit request. It is false until the first reply
		 * arrives, so an early tap sends the exit request.
		 */
		private boolean isloginexit;
		private Button btnexit;
		private RelativeLayout mycenter_order,mycenter_address,mycenter_info,mycenter_safe,mycenter_mypoint,mycenter_mycoupon,mycenter_setting,mycenter_message;
		private TextView loginState;
		private ImageLoader imageloader;
		/**
		 * sp is the "userinfo" store, whose "userpwd" is blanked on exit; sps is the
		 * "shopcarflage" store, whose "shopcartype" is reset to 0 on exit.
		 */
		private SharedPreferences sp,sps;
		private ToastShow toast;
		private ImageView imageNews;
		/**
		 * Both URLs are built once, when the fragment is constructed, by joining the configured
		 * context path with the matching endpoint path.
		 */
		String exitUrl = ProductShowConfig.getInstance().getContextPath()
				+ ProductShowConfig.getInstance().getExitPath();// 用户退出

		String memberInforUrl = ProductShowConfig.getInstance().getContextPath()
				+ ProductShowConfig.getInstance().getMemberInfroPath();// 查看个人信息

		
		@Override
		public View onCreateView(LayoutInflater inflater,
				@Nullable ViewGroup container,
				@Nullable Bundle savedInstanceState) {
			// The inflated layout is cached in a field, so InitView runs once per fragment
			// instance even when the fragment's view is recreated.
			if(layout==null){
			layout=inflater.inflate(R.layout.activity_shop_member, null);
			InitView();
			}
			// A cached layout may still be attached to the previous container, and adding a view
			// that already has a parent throws IllegalStateException, so it is detached first.
			ViewGroup v=(ViewGroup) layout.getParent();
			if(v!=null){
				v.removeView(layout);
			}
			return layout;
		}

		/**
		 * Finds every view and registers this fragment as the click listener for each one. It must
		 * run before any handler message arrives, because the handler writes to these fields.
		 */
		private void InitView() {
			sp = getActivity().getSharedPreferences("userinfo",
					Activity.MODE_PRIVATE);
			sps = getActivity().getSharedPreferences("shopcarflage",
					Activity.MODE_PRIVATE);
			toast = new ToastShow(getActivity());
			imageloader = ImageLoader.getInstance(getActivity());
			unlogin = (RelativeLayout) layout.findViewById(R.id.userinfoshow);
			btnexit = (Button) layout.findViewById(R.id.mycenter_login_exet);
			btnexit.setOnClickListener(this);
			loginState=(TextView)layout.findViewById(R.id.mycenter_login_stare);
			userName=(TextView)layout.findViewById(R.id.mycenter_text_username);
			userAddress=(TextView)layout.findViewById(R.id.mycenter_text_address);
			mRoundImageView=(RoundImageView)layout.findViewById(R.id.mycenter_image_icon);
			loginlayout=(RelativeLayout)layout.findViewById(R.id.mycenter_layout_login);
			loginlayout.setOnClickListener(this);
			shopCollect=(Button)layout.findViewById(R.id.mycenter_btn_myshopcollect);
			shopCollect.setOnClickListener(this);
			productCollect=(Button)layout.findViewById(R.id.mycenter_btn_myproductcollect);
			productCollect.setOnClickListener(this);
			mycenter_order=(RelativeLayout)layout.findViewById(R.id.mycenter_layout_myorder);
			mycenter_order.setOnClickListener(this);
			mycenter_address=(RelativeLayout)layout.findViewById(R.id.mycenter_layout_address);
			mycenter_address.setOnClickListener(this);
			mycenter_info=(RelativeLayout)layout.findViewById(R.id.mycenter_layout_memberinfor);
			mycenter_info.setOnClickListener(this);
			mycenter_safe=(RelativeLayout)layout.findViewById(R.id.mycenter_layout_safe);
			mycenter_safe.setOnClickListener(this);
			mycenter_mypoint=(RelativeLayout)layout.findViewById(R.id.mycenter_layout_mypoint);
			mycenter_mypoint.setOnClickListener(this);
			mycenter_mycoupon=(RelativeLayout)layout.findViewById(R.id.mycenter_layout_mycoupon);
			mycenter_mycoupon.setOnClickListener(this);
			mycenter_setting=(RelativeLayout)layout.findViewById(R.id.mycenter_layout_setting);
			mycenter_setting.setOnClickListener(this);
			mycenter_message=(RelativeLayout)layout.findViewById(R.id.mycenter_layout_message);
			mycenter_message.setOnClickListener(this);
			
		}
		@Override
		public void onResume() {
			super.onResume();
			resume();
			
		}
		/**
		 * Runs the network request off the main thread and hands the result to mHandler, which
		 * updates the views. It is called on every onResume and after a successful exit, so the
		 * panel also refreshes after returning from LoginActivity.
		 */
		protected void resume() {
			ThreadPool.executorService.execute(new Runnable() {

				@Override
				public void run() {
					String json = GsonUtil.getJson(memberInforUrl,
							getActivity());
					Message msg = new Message();
					msg.what = 24;
					msg.obj = json;
					mHandler.sendMessage(msg);
				}
			});
		}
		// 接收线程池的消息
		private Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				// Message 24 carries the memberInforUrl reply; message 15 carries the exitUrl
				// reply.
				if (msg.what == 24) {
					String ymlcount = (String) msg.obj;
					System.out.println("yttttdtdtd:" + ymlcount);
					try {
						ProductErr item = GsonUtil.getProductErrFromJson(ymlcount);
						// Error code 10001 selects the logged-out layout. Any other code leads to
						// the same JSON being parsed again, this time as a ProductUser, to fill in
						// the profile.
						if (item.getErrcode() == 10001) {
							loginState.setVisibility(View.VISIBLE);
							loginlayout.setClickable(true);
							unlogin.setVisibility(View.GONE);
							isloginexit = true;
							btnexit.setText("登录");
						} else {
							isloginexit = false;
							btnexit.setText("退出登录");
							unlogin.setVisibility(View.VISIBLE);
							loginState.setVisibility(View.GONE);
							loginlayout.setClickable(false);
							ProductUser user = GsonUtil
									.getProductUserItemFromJson(ymlcount);
							userName.setText(user.getNickName());
							// A sex of 0 shows 男; every other value, including unexpected ones,
							// shows 女.
							if(user.getSex() == 0){
								userAddress.setText("性别： 男");
							}else{
								userAddress.setText("性别： 女");
							}
							
							imageloader.DisplayImage(user.getUserIcon(),
									mRoundImageView);
							mRoundImageView.init();
							
						}

					} catch (Exception e) {
						loginState.setVisibility(View.VISIBLE);
						loginlayout.setClickable(true);
						unlogin.setVisibility(View.GONE);
						isloginexit = true;
						btnexit.setText("登录");
					}
				} else if (msg.what == 15) { // 退出登录
					String s = (String) msg.obj;
					try {
						ProductErr item = GsonUtil.getProductErrFromJson(s);
						// Only error code 0 counts as a successful exit; other codes and parse
						// failures both show the failure toast and leave the stored values
						// untouched.
						if (item.getErrcode() == 0) {
							toast.setToast("退出成功");
							// commit() writes synchronously, so the password is cleared and the
							// cart type reset before resume() asks the server for the new state.
							sp.edit().putString("userpwd", "").commit();
							sps.edit().putInt("shopcartype", 0).commit();
							resume();
						} else {
							toast.setToast("退出失败");
						}
					} catch (Exception e) {
						toast.setToast("退出失败");
					}
				}
			}
		};

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.mycenter_login_exet:
				// The same button serves both actions. After message 24 reports logged out, it
				// opens LoginActivity; otherwise it requests exitUrl on a pool thread and lets
				// message 15 report the result.
				if (isloginexit) {
					Intent in_Intent = new Intent(getActivity(),
							LoginActivity.class);
					startActivity(in_Intent);
				} else {
					ThreadPool.executorService.execute(new Runnable() {

						@Override
						public void run() {
							String json = GsonUtil.getJson(exitUrl,getActivity());
							Message msg = new Message();
							msg.what = 15;
							msg.obj = json;
							mHandler.sendMessage(msg);
						}
					});

				}
				break;
			// The handler makes this layout clickable only in the logged-out state, so this case
			// only fires when a login is needed.
			case R.id.mycenter_layout_login:
				Intent in_Intent = new Intent(getActivity(),LoginActivity.class);
				startActivity(in_Intent);
				break;
			// Both collect buttons open MyCollectActivity; the "mycollect" extra, "product" here
			// or "shop" below, selects which list it shows.
			case R.id.mycenter_btn_myproductcollect:
				Intent shop_coll_intent = new Intent(getActivity(),MyCollectActivity.class);
				shop_coll_intent.putExtra("mycollect", "product");
				startActivity(shop_coll_intent);
				break;
			case R.id.mycenter_btn_myshopcollect:
				Intent shopcar_intent = new Intent(getActivity(),MyCollectActivity.class);
				shopcar_intent.putExtra("mycollect", "shop");
				startActivity(shopcar_intent);
				break;
			case R.id.mycenter_layout_myorder:
				Intent order_intent = new Intent(getActivity(),MyOrdersActivity.class);
				startActivity(order_intent);
				break;
			case R.id.mycenter_layout_address:
				Intent address_intent = new Intent(getActivity(),MemberAddressActivity.class);
				startActivity(address_intent);
				break;
			case R.id.mycenter_layout_message:
				Intent message_intent = new Intent(getActivity(),NewsActivity.class);
				startActivity(message_intent);
				break;
			case R.id.mycenter_layout_memberinfor:
				Intent information_intent = new Intent(getActivity(),MemberInformationActivity.class);
				startActivity(information_intent);
				break;
			case R.id.mycenter_layout_safe:
				Intent safe_intent = new Intent(getActivity(),SafeCenterActivity.class);
				startActivity(safe_intent);
				break;
			case R.id.mycenter_layout_mycoupon:
				Intent coupon_intent = new Intent(getActivity(),MyCouponActivity.class);
				startActivity(coupon_intent);
				break;
			case R.id.mycenter_layout_setting:
				Intent setting_intent = new Intent(getActivity(),SettingActivity.class);
				startActivity(setting_intent);
				break;
			default:
				break;
			}

		}

}
