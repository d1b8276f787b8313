/*
 * Collects a new shipping address and posts it to the server. Tapping the province, city or county
 * row fetches that level's list on a ThreadPool thread, opens a popup and hands the JSON to
 * mHandler under a message code, and the handler fills the popup list. Picking a province or city
 * also prefills the levels below it with their first entries through codes 39 and 40. countynum
 * and count are shared between the click handlers and mHandler, and both are sent with the save
 * request, whose reply arrives as code 43.
 */
package com.jalnevo.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortaro.liulaole.R;
import com.jalnevo.yg_liulaole_login.LoginActivity;

import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.City;
import ygxx.owen.ssh.bean.County;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.Province;
import ygxx.owen.testbean.ToastShow;

public class MemberAddAddressActivity extends Activity implements
		View.OnClickListener {
	private ToastShow toast;
	private RelativeLayout save;
	private EditText code, detailAddress, phone, nickName;
	private ImageButton imageButtonChange;
	private TextView NationBarBack, NationBarTitle,province,city,county;
	private LinearLayout provinceL,cityL,countyL;
	/**
	 * Toggle counter for the default-address button: it starts at 1, and each tap adds one, so an
	 * even value means selected. The request sends (count+1)%2, so 2 gives 1 and 1 gives 0.
	 */
	private int count=1;
	private PopupWindow popupWindow,popupWindowCity,popupWindowCounty;
	private LayoutInflater inflater;
	private ListView listView,listViewCity,listViewCounty;
	private View view,viewCity,viewCounty;
	/**
	 * Holds the id of the most recently set region. A province, then a city, then a county each
	 * overwrite it, so it ends as the deepest level chosen or prefilled, and it is sent as
	 * placeId.
	 */
	private String countynum;
	String addAddressUrl = ProductShowConfig.getInstance().getContextPath()
			+ ProductShowConfig.getInstance().getAddressAddPath();
	
	String addProvinceUrl = ProductShowConfig.getInstance().getContextPath()
			+ ProductShowConfig.getInstance().getAddProvincePath();
	
	/**
	 * The encoded province name is appended straight onto the city and county paths, with no
	 * separator added here.
	 */
	String addCityUrl = ProductShowConfig.getInstance().getContextPath()
			+ ProductShowConfig.getInstance().getAddCityPath();
	
	String addCountyUrl = ProductShowConfig.getInstance().getContextPath()
			+ ProductShowConfig.getInstance().getAddCountyPath();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_member_add_address);
		// init must run before the listeners below are attached, because it is what assigns these
		// view fields.
		init();
		toast = new ToastShow(MemberAddAddressActivity.this);
		NationBarBack.setOnClickListener(this);
		imageButtonChange.setOnClickListener(this);
		provinceL.setOnClickListener(this);
		cityL.setOnClickListener(this);
		countyL.setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterV, View v,
					int position, long id) {
				final Province item = (Province) adapterV.getItemAtPosition(position);
				province.setText(item.getProvince());
				countynum=item.getProvinceid();
				System.out.println("countynumProvinceid:"+countynum);
				// The city fetch runs off the UI thread, and its JSON comes back through mHandler
				// as code 39, which prefills the first city and county.
				ThreadPool.executorService.execute(new Runnable() {

					@Override
					public void run() {
						String json = GsonUtil.getJson(addCityUrl+MemberModifyAddressActivity.encodeParam(province.getText().toString()),
								MemberAddAddressActivity.this);
						Message msg = new Message();
						msg.what = 39;
						msg.obj = json;
						mHandler.sendMessage(msg);

					}

				});
				popupWindow.dismiss();
			}
		});
		listViewCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterV, View v,
					int position, long id) {
				final City item = (City) adapterV.getItemAtPosition(position);
				city.setText(item.getCity());
				countynum=item.getCityid();
				System.out.println("countynumCityid:"+countynum);
				// Code 40 prefills the first county of the chosen city.
				ThreadPool.executorService.execute(new Runnable() {

					@Override
					public void run() {
						String json = GsonUtil.getJson(addCountyUrl+MemberModifyAddressActivity.encodeParam(city.getText().toString()),
								MemberAddAddressActivity.this);
						Message msg = new Message();
						msg.what = 40;
						msg.obj = json;
						mHandler.sendMessage(msg);

					}

				});
				
				popupWindowCity.dismiss();
			}
		});
		// The county is the last level, so choosing one only sets its text and id and starts no
		// further request.
		listViewCounty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterV, View v,
					int position, long id) {
				final	County item = (County) adapterV.getItemAtPosition(position);
				county.setText(item.getArea());
				countynum=item.getAreaid();
				System.out.println("countynumcounty:"+countynum);
				System.out.println("tttttttttt:"+item.getAreaid());
				popupWindowCounty.dismiss();
			}
		});
		// Checks run in order and only the first failure is shown. The phone must be exactly 11
		// characters, so an empty field fails the same way, then the name and the detail address
		// must be non-empty.
		save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(phone.getText().toString().equals("")||phone.getText().toString().length()!=11){
					toast.setToast("手机号输入不正确");
				}else if(nickName.getText().toString().equals("")) {
					toast.setToast("用户名不能为空");
				} else if(detailAddress.getText().toString().equals("")) {
					toast.setToast("地址信息不能为空");
				}else{
					ThreadPool.executorService.execute(new Runnable() {

						@Override
						public void run() {
							// Text fields go through encodeParam, while countynum is appended as
							// is. With count 2 the request ends "&address.defaultAddress=1".
							String json=GsonUtil.getJson(addAddressUrl+"?address.telNo="+MemberModifyAddressActivity.encodeParam(phone.getText().toString())+
									"&address.ContactName="+MemberModifyAddressActivity.encodeParam(nickName.getText().toString())+
									"&address.address="+MemberModifyAddressActivity.encodeParam(detailAddress.getText().toString())+
									"&address.province="+MemberModifyAddressActivity.encodeParam(province.getText().toString())+
									"&address.city="+MemberModifyAddressActivity.encodeParam(city.getText().toString())+
									"&address.area="+MemberModifyAddressActivity.encodeParam(county.getText().toString())+
									"&address.placeId="+countynum+"&address.defaultAddress="+(count+1)%2, MemberAddAddressActivity.this);
							Message msg=new Message();
							msg.what=43;
							msg.obj=json;
							mHandler.sendMessage(msg);
						}
					});
				}
			}
		});
	}
	/**
	 * Built during field initialisation on the UI thread, so handleMessage runs there and may
	 * touch views. It dispatches on msg.what: 38 is the province list, 41 the city list and 42 the
	 * county list for the popups, 39 and 40 are the auto-prefill of city and county, and 43 is the
	 * save reply.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 43) {
				String json = (String) msg.obj;
				ProductErr item = null;
				try {
					// If parsing fails, item stays null and the reply falls through to the generic
					// failure toast below.
					item = GsonUtil.getProductErrFromJson(json);
				} catch (Exception e) {
					System.out.println("跳过");
				}
				// Errcode 10001 shows the server message and opens login. Success closes this
				// screen; a refusal or an unparsable reply keeps it open with a message.
				if (item != null && item.getErrcode() == 10001) {
					toast.setToast(item.getErrMsg());
					Intent intent = new Intent(MemberAddAddressActivity.this,
							LoginActivity.class);
					startActivity(intent);
				} else if (item != null && item.getErrcode() == 0) {
					finish();
				} else {
					toast.setToast(item != null ? item.getErrMsg() : "保存失败，请重试");
				}
			}
			// Any parse or adapter error here only shows a toast, and the popup stays empty.
			if (msg.what == 38) {
				try {
					String json=(String)msg.obj;
					List<Province> item=GsonUtil.getProvinceListFromJson(json);
					PopupAddProvinceAdapter adapter=new PopupAddProvinceAdapter(MemberAddAddressActivity.this,item);
					listView.setAdapter(adapter);
				} catch (Exception e) {
					toast.setToast("获取省份失败，请重试");
				}

			}
			if(msg.what==39){
				String json=(String)msg.obj;
				System.out.println("yyyyyyyyyyyy:"+json);
				// An empty list makes get(0) throw, and the catch then clears city and county and
				// makes both rows unclickable until a province with cities is chosen.
				List<City> item=GsonUtil.getCityListFromJson(json);
				try {
					cityL.setClickable(true);
					countyL.setClickable(true);
					city.setText(item.get(0).getCity());
					countynum=item.get(0).getCityid();
					System.out.println("countynumcity:"+countynum);
					// Chains the county lookup for the prefilled first city; its reply (40)
					// prefills the county in turn.
					ThreadPool.executorService.execute(new Runnable() {

						@Override
						public void run() {
							String json = GsonUtil.getJson(addCountyUrl+MemberModifyAddressActivity.encodeParam(city.getText().toString()),
									MemberAddAddressActivity.this);
							Message msg = new Message();
							msg.what = 40;
							msg.obj = json;
							mHandler.sendMessage(msg);

						}

					});
				} catch (Exception e) {
					cityL.setClickable(false);
					countyL.setClickable(false);	
					city.setText("");
					county.setText("");
				}
			}
			// Failures for the city and county popup lists are ignored, and the popup keeps its
			// previous adapter.
			if (msg.what == 41) {
				try {
					String json=(String)msg.obj;
					List<City> item=GsonUtil.getCityListFromJson(json);
					PopupAddCityAdapter adapter=new PopupAddCityAdapter(MemberAddAddressActivity.this,item);
					listViewCity.setAdapter(adapter);
				} catch (Exception e) {
				}
			}
			if (msg.what == 42) {
				try {
					String json=(String)msg.obj;
					List<County> item=GsonUtil.getCountyListFromJson(json);
					PopupAddCountyAdapter adapter=new PopupAddCountyAdapter(MemberAddAddressActivity.this,item);
					listViewCounty.setAdapter(adapter);
				} catch (Exception e) {
				}

			}
			if(msg.what==40){
				String json=(String)msg.obj;
				try {
					countyL.setClickable(true);
					// The first county becomes the selection. An empty or unparsable list blanks
					// the county and disables its row.
					List<County> item=GsonUtil.getCountyListFromJson(json);
					county.setText(item.get(0).getArea());
					countynum=item.get(0).getAreaid();
					System.out.println("countynumcounty:"+countynum);
				} catch (Exception e) {
					county.setText("");
					countyL.setClickable(false);
				}
			}
		};

	};
	private void init() {
		inflater = getLayoutInflater();
		NationBarBack = (TextView) this.findViewById(R.id.textback);
		NationBarTitle = (TextView) this.findViewById(R.id.apptitle);
		NationBarTitle.setText(this.getString(R.string.address_addaddress));
		save=(RelativeLayout)this.findViewById(R.id.save);
		imageButtonChange = (ImageButton) this
				.findViewById(R.id.imagebutton_change);
		code = (EditText) this.findViewById(R.id.code);
		detailAddress = (EditText) this.findViewById(R.id.detailaddress);
		phone = (EditText) this.findViewById(R.id.phone);
		nickName = (EditText) this.findViewById(R.id.nickname);
		province=(TextView) this.findViewById(R.id.province);
		city=(TextView) this.findViewById(R.id.city);
		county=(TextView) this.findViewById(R.id.county);
		provinceL=(LinearLayout)this.findViewById(R.id.provinceT);
		cityL=(LinearLayout)this.findViewById(R.id.cityT);
		countyL=(LinearLayout)this.findViewById(R.id.countyT);
		
		// Each picker inflates its own copy of the same popup layout so the three ListViews stay
		// independent. They are inflated with a null parent, which suits a PopupWindow.
		view = inflater.inflate(R.layout.activity_provinces_popupwindow, null);
		listView=(ListView) view.findViewById(R.id.listview);
		viewCity = inflater.inflate(R.layout.activity_provinces_popupwindow, null);
		listViewCity=(ListView) viewCity.findViewById(R.id.listview);
		viewCounty = inflater.inflate(R.layout.activity_provinces_popupwindow, null);
		listViewCounty=(ListView) viewCounty.findViewById(R.id.listview);
	}
	/**
	 * A new focusable popup is created on every open and anchored under the province row. Its list
	 * may still be empty when shown and fills once message 38 arrives.
	 */
	protected void showPopupwindowProvince(MemberAddAddressActivity context,View v) {	
		popupWindow = new PopupWindow(view,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,true);
		popupWindow.showAsDropDown(provinceL,0,0);
	}
	protected void showPopupwindowCity(MemberAddAddressActivity context,View v) {	
		popupWindowCity = new PopupWindow(viewCity,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,true);
		popupWindowCity.showAsDropDown(cityL,0,0);
	}
	protected void showPopupwindowCounty(MemberAddAddressActivity context,View v) {	
		popupWindowCounty = new PopupWindow(viewCounty,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,true);
		popupWindowCounty.showAsDropDown(countyL,0,0);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.textback:
			finish();
			break;
		case R.id.provinceT:
			// The popup opens at once while the province list loads in the background.
			ThreadPool.executorService.execute(new Runnable() {

				@Override
				public void run() {
					String json = GsonUtil.getJson(addProvinceUrl,
							MemberAddAddressActivity.this);
					Message msg = new Message();
					msg.what = 38;
					msg.obj = json;
					mHandler.sendMessage(msg);

				}

			});
			showPopupwindowProvince(this,v);
			break;
		case R.id.cityT:
			System.out.println("ddaaaaaaaaaaaaaaasdP;:"+province.getText().toString());
			// The city list is only requested once the province label no longer shows 请选择, so no
			// lookup is made for an unchosen province.
			if(!province.getText().toString().equals("请选择")){
				ThreadPool.executorService.execute(new Runnable() {

					@Override
					public void run() {
						String json = GsonUtil.getJson(addCityUrl+MemberModifyAddressActivity.encodeParam(province.getText().toString()),
								MemberAddAddressActivity.this);
						Message msg = new Message();
						msg.what = 41;
						msg.obj = json;
						mHandler.sendMessage(msg);

					}

				});
				showPopupwindowCity(this,v);
			}
			break;
		case R.id.countyT:
			// Likewise, the county picker needs a city other than 请选择.
			if(!city.getText().toString().equals("请选择")){
				ThreadPool.executorService.execute(new Runnable() {

					@Override
					public void run() {
						String json = GsonUtil.getJson(addCountyUrl+MemberModifyAddressActivity.encodeParam(city.getText().toString()),
								MemberAddAddressActivity.this);
						Message msg = new Message();
						msg.what = 42;
						msg.obj = json;
						mHandler.sendMessage(msg);

					}

				});
				showPopupwindowCounty(this,v);
			}
			break;
		case R.id.imagebutton_change:
			// Parity decides the button state: an even count is selected, and that is what marks
			// the new address as default on save.
			count++;
			if(count%2==0){
				imageButtonChange.setSelected(true);
			}
			if(count%2==1){
				imageButtonChange.setSelected(false);
			}
		
		break;
		}
	}
}
