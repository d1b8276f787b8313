/*
 * Lists the user's saved addresses and lets them enter edit mode or add a new one. Every onResume
 * reloads the list on a ThreadPool thread and passes the JSON to mHandler as code 27, so coming
 * back from the add screen or from login refreshes it. The handler either routes a 10001 reply to
 * login or builds an AddressListAdapter whose edit mode follows the parity of count, which the
 * edit label also flips.
 */
package com.jalnevo.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortaro.liulaole.R;
import com.jalnevo.adapter.AddressListAdapter;
import com.jalnevo.yg_liulaole_login.LoginActivity;

import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.ProductOrderAddress;
import ygxx.owen.testbean.ToastShow;

public class MemberAddressActivity extends Activity implements View.OnClickListener {
	private TextView NationBarBack, NationBarTitle,NationBarEdt;
	private RelativeLayout add_address;
	private ListView listView;
	private ToastShow toast;
	/**
	 * Set in onCreate and cleared in onDestroy, so it points at the live screen while one exists.
	 */
	static MemberAddressActivity instance;
	/**
	 * Edit-mode counter: an even value means editing, and each edit-label tap adds one.
	 */
	int count=1;
	/**
	 * Counts 10001 replies. The first opens login, and the second, e.g. after returning from login
	 * without signing in, which triggers another load from onResume, closes this screen.
	 */
	private int index=0;
	AddressListAdapter adapter=null;

	String showAddressUrl = ProductShowConfig.getInstance().getContextPath()
			+ ProductShowConfig.getInstance().getAddressShowPath();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_member_address);
		toast = new ToastShow(MemberAddressActivity.this);
		init();
		instance = this;
		add_address.setOnClickListener(this);
	}

	private void init() {
		NationBarBack = (TextView) this.findViewById(R.id.textback);
		NationBarBack.setOnClickListener(this);
		NationBarTitle = (TextView) this.findViewById(R.id.apptitle);
		NationBarTitle.setText(this
				.getString(R.string.mycenter_productaddress));
		NationBarEdt = (TextView) this.findViewById(R.id.textedtext);
		NationBarEdt.setText("编辑");
		NationBarEdt.setOnClickListener(this);
		add_address = (RelativeLayout) this.findViewById(R.id.add_address);
		listView = (ListView) this.findViewById(R.id.listview);
	}

	protected void stop() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only clears the field if it still refers to this object, so a newer screen's reference
		// is not wiped when an older one is destroyed.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading in onResume rather than onCreate picks up addresses added on another screen.
		ThreadPool.executorService.execute(new Runnable() {

			@Override
			public void run() {
				String json = GsonUtil.getJson(showAddressUrl,
						MemberAddressActivity.this);
				Message msg = new Message();
				msg.what = 27;
				msg.obj = json;
				mHandler.sendMessage(msg);

			}

		});
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 27) {
				String json = (String) msg.obj;
				ProductErr item = null;
				try {
					item = GsonUtil.getProductErrFromJson(json);
				} catch (Exception e) {
					System.out.println("跳过");
				}
				try {
					if (item != null && item.getErrcode() == 10001) {
						index++;
						if(index>1){
							finish();
						}else{
						Intent intent = new Intent(MemberAddressActivity.this,
								LoginActivity.class);
						startActivity(intent);
						}
					} else {
						List<ProductOrderAddress> addressList=GsonUtil.getProductOrderAddressListFromJson(json);
						adapter=new AddressListAdapter(MemberAddressActivity.this,addressList);
						// The new adapter takes the current mode, so a reload during editing stays
						// in edit mode.
						adapter.setEditable(count%2==0);
						listView.setAdapter(adapter);
					}
				} catch (Exception e) {
				}

			}
		};

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textback:
			finish();
			break;
		case R.id.textedtext:
			// Before the first load the adapter is null, so only the label changes, and the mode
			// is applied when the list arrives.
			count++;
			if(count%2==0){
				NationBarEdt.setText("完成");
				if(adapter!=null){
					adapter.setEditable(true);
					adapter.notifyDataSetChanged();
				}
			}else{
				NationBarEdt.setText("编辑");
				if(adapter!=null){
					adapter.setEditable(false);
					adapter.notifyDataSetChanged();
				}
			}
			break;
		// No result is awaited, because onResume reloads the list when this screen returns.
		case R.id.add_address:
			Intent intent = new Intent(MemberAddressActivity.this,
					MemberAddAddressActivity.class);
			startActivity(intent);
			break;
		}
	}

}
