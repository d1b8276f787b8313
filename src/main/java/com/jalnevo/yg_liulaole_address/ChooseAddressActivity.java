/*
 * Lists the user's order addresses and hands the one tapped back to the activity that opened this
 * screen. Each onResume posts a background task that fetches JSON from the address URL and sends
 * it as a what=27 message to mHandler. mHandler parses the reply on the UI thread and installs a
 * fresh ChooseAddressListAdapter. Tapping an item packs its fields into a RESULT_OK Intent and
 * finishes. The add row opens MemberAddAddressActivity, and the list reloads on return because
 * onResume runs again.
 */
package com.jalnevo.yg_liulaole_address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortaro.liulaole.R;
import com.jalnevo.adapter.ChooseAddressListAdapter;
import com.jalnevo.test.MemberAddAddressActivity;

import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.ProductOrderAddress;

public
class ChooseAddressActivity extends Activity implements View.OnClickListener{
	private TextView Navigationbar_back;
	private TextView Navigationbar_edt;
	private TextView Navigationbar_title;
	
	private ListView listView;
	private RelativeLayout add_address;
	
	int count = 1;
	ChooseAddressListAdapter adapter = null;
	
	/**
	 * Holds the most recently created instance, assigned in onCreate.
	 */
	static
	ChooseAddressActivity instance;
	/**
	 * The instance initializer below runs after this field initializer, so the final URL is the
	 * context path followed by the address show path.
	 */
	String showAddressUrl = ProductShowConfig.getInstance().getContextPath();
	{
		showAddressUrl=showAddressUrl + ProductShowConfig.getInstance().getAddressShowPath();
	}
	@Override
	protected
	void onCreate(Bundle savedInstanceState) {
		// Has to be called before setContentView adds content, otherwise the window refuses the
		// feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_choose_address);
		instance = this;
		// init must run before the listener calls below, because it is what assigns add_address
		// and listView.
		init();
		add_address.setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public
			void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ProductOrderAddress object = (ProductOrderAddress) parent.getItemAtPosition(position);
				System.out.println(object.getId());
				Intent intent = new Intent();//返回所选的地址信息
				intent.putExtra("name", object.getContactName());
				intent.putExtra("phone", object.getTelNo());
				// The four parts are joined with no separator, e.g. province A, city B, area C and
				// street D give "ABCD".
				intent.putExtra("address", object.getProvince()+object.getCity()+object.getArea()+object.getAddress());
				intent.putExtra("id", object.getId());
				System.out.println("address2="+object.getProvince()+object.getCity()+object.getArea()+object.getAddress());
				// The caller only receives name, phone, address and id if it started this screen
				// for a result.
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
	@Override
	protected
	void onResume() {
		super.onResume();
		// Runs on every resume, including the return from the add-address screen, so the list is
		// refetched each time while the network call stays off the UI thread.
		ThreadPool.executorService.execute(new Runnable() {
			
			@Override
			public void run() {
				String result = GsonUtil.getJson(showAddressUrl, ChooseAddressActivity.this);
				Message msg = new Message();
				msg.what = 27;
				msg.obj = result;
				// mHandler was created on the thread that built the activity, so the list update
				// in handleMessage happens on the UI thread.
				mHandler.sendMessage(msg);
			}
		});
	}
	
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what==27){
				String str = (String) msg.obj;
				System.out.println("rrrrrrdddddd:"+str);
				try {
					// Any exception from the error check is swallowed, and parsing of the address
					// list continues with the same string.
					GsonUtil.getProductErrFromJson(str);
				} catch (Exception e) {
					System.out.println("跳过");
				}
				List<ProductOrderAddress> addressList = GsonUtil.getProductOrderAddressListFromJson(str);
				// A new adapter replaces the previous one on every load instead of updating it.
				adapter = new ChooseAddressListAdapter(ChooseAddressActivity.this, addressList);
				listView.setAdapter(adapter);
			}
		}
	};
	private
	void init() {
		Navigationbar_back = (TextView) findViewById(R.id.textback);
		Navigationbar_back.setOnClickListener(this);
		Navigationbar_title = (TextView) findViewById(R.id.apptitle);
		Navigationbar_title.setText("地址选择");
		
		Navigationbar_edt = (TextView) findViewById(R.id.textedtext);
		add_address = (RelativeLayout) findViewById(R.id.add_address);
		listView = (ListView) findViewById(R.id.listview);
	}
	@Override
	public
	void onClick(View v) {
		switch (v.getId()) {
		case R.id.textback:
			finish();
			break;
		case R.id.add_address:
			Intent intent = new Intent(ChooseAddressActivity.this,MemberAddAddressActivity.class);
			startActivity(intent);
			break;	
		default:
			break;
		}
	}
	
}
