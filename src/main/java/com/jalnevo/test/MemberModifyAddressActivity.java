/*
 * Edits one saved delivery address: on create it reads the address id passed in the launching
 * intent under "temp", fetches that address on a pool thread and fills the form, and on save sends
 * every field as query parameters to the modify endpoint. Every network call runs on ThreadPool
 * and posts its JSON string to mHandler with a numeric code, so view updates happen on the main
 * thread. Province, city and county are picked from three drop-down popups whose lists are fetched
 * on demand. Choosing a province or city chains a request that pre-fills the next level with its
 * first entry. countynum tracks the id of the most specific level last set and is saved as the
 * place id.
 */
package com.jalnevo.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortaro.liulaole.R;
import com.jalnevo.yg_liulaole_login.LoginActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.City;
import ygxx.owen.ssh.bean.County;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.ProductOrderAddress;
import ygxx.owen.ssh.bean.Province;
import ygxx.owen.testbean.ToastShow;

/**
 * Handles the back label, the three region rows and the default-address toggle through its onClick
 * switch; save gets its own anonymous listener in onCreate.
 */
public class MemberModifyAddressActivity extends Activity implements OnClickListener{
	private ToastShow toast;
	private ImageButton imageButtonChange;
	/**
	 * Default-address toggle counter where only the parity matters: it is overwritten with the
	 * server's defaultAddress on load, incremented on each toggle tap, and sent as count % 2.
	 */
	private int count=1;
	private TextView NationBarBack;
	private TextView NationBarTitle;
	private RelativeLayout save;
	private TextView province,city,area;
	private EditText code;
	private EditText detailAddress,phone,nickName;
	/**
	 * Id of the region level last set, from the loaded address or a popup pick; a province pick
	 * stores a province id until the chained city and county replies replace it with deeper ids.
	 */
	private String countynum;
	 private PopupWindow popupWindow;
	 private PopupWindow  popupWindowCity;
	 private PopupWindow  popupWindowCounty;
	 private ListView listView,listViewCity,listViewCounty;
	 private LayoutInflater inflater;
	 private View view,viewCity,viewCounty;
	 private LinearLayout provinceL,cityL,countyL;
	 /**
	  * Address id from the launching intent, used both to fetch the address and as address.id when
	  * saving.
	  */
	 private int temp;
	 /**
	  * Endpoint URLs are built once, when the activity object is constructed, from the
	  * ProductShowConfig singleton's context path plus each configured path.
	  */
	 String getUserAddressUrl=ProductShowConfig.getInstance().getContextPath()+
				    	ProductShowConfig.getInstance().getGetUserAddressPath();
	 String modifyUserAddressUrl=ProductShowConfig.getInstance().getContextPath()+
				    	ProductShowConfig.getInstance().getModifyUserAddressPath();
	 String addProvinceUrl=ProductShowConfig.getInstance().getContextPath()+
				    	ProductShowConfig.getInstance().getAddProvincePath();
	 String addCityUrl=ProductShowConfig.getInstance().getContextPath()+
				    	ProductShowConfig.getInstance().getAddCityPath();
	 String addCountyUrl=ProductShowConfig.getInstance().getContextPath()+
				    	ProductShowConfig.getInstance().getAddCountyPath();
	 
	 /**
	  * Runs on the main thread and dispatches on msg.what: 30 loaded address; 38, 41 and 42 lists
	  * for the province, city and county popups; 39 and 40 chained first-entry pre-fill after a
	  * province or city pick; 43 save result. Every msg.obj is the raw JSON string from
	  * GsonUtil.getJson.
	  */
	 private Handler mHandler=new Handler(){
		 @Override
			public void handleMessage(Message msg) {
				if (msg.what==43) {
					
					String json=(String)msg.obj;
					//错误码10001时跳转到登录界面，保存成功时关闭当前界面
					ProductErr productErr=null;
					// A parse exception leaves productErr null, which falls through to the generic
					// failure toast below.
					try {
						productErr=GsonUtil.getProductErrFromJson(json);
					} catch (Exception e) {
						System.out.println("跳过");						
					}
					
					if (productErr!=null&&productErr.getErrcode()==10001) {
						toast.setToast(productErr.getErrMsg());
						Intent intent=new Intent(MemberModifyAddressActivity.this,
								LoginActivity.class);
						
						// This screen is not finished here, so it stays beneath the login screen.
						startActivity(intent);
						
						
					}else if (productErr!=null&&productErr.getErrcode()==0) {
						
						finish();
					}else {
						toast.setToast(productErr!=null?productErr.getErrMsg():"保存失败，请重试");
					}
					
					
				}
				if (msg.what==30) {
					//地址

					String json=(String)msg.obj;
					ProductOrderAddress productOrderAddress=null;
					try {
						productOrderAddress=GsonUtil.getProductOrderAddressFromJson(json);
					} catch (Exception e) {
						System.out.println("跳过");
					}
					// A failed or empty parse stops here, leaving the form blank and countynum
					// unset.
					if (productOrderAddress==null) {
						toast.setToast("地址加载失败");
						return;
					}
					nickName.setText(productOrderAddress.getContactName());
					// Concatenating with an empty string turns the phone number into text whatever
					// its type.
					phone.setText(productOrderAddress.getTelNo()+"");
					province.setText(productOrderAddress.getProvince());
					city.setText(productOrderAddress.getCity());
					area.setText(productOrderAddress.getArea());
					countynum=productOrderAddress.getPlaceId();
					detailAddress.setText(productOrderAddress.getAddress());
					productOrderAddress.getDefaultAddress();
					// Copying the server value into count keeps toggle parity in step:
					// defaultAddress 1 gives count 1 and a selected button; the first tap then
					// deselects it and makes count 2, saved as 0.
					count=productOrderAddress.getDefaultAddress();
					if (productOrderAddress.getDefaultAddress()==0) {
						imageButtonChange.setSelected(false);
					}
					if (productOrderAddress.getDefaultAddress()==1) {
						imageButtonChange.setSelected(true);
					}
					
				}
				if (msg.what==38) {
					//省二次请求完成后的填充
					String json=(String)msg.obj;
					System.out.println("yyyyyyyyyyyyyy:"+json);
					List<Province> provinces=GsonUtil.getProvinceListFromJson(json);
					PopupAddProvinceAdapter popupAddProvinceAdapter=new PopupAddProvinceAdapter(
							MemberModifyAddressActivity.this, provinces);
					// The new adapter replaces whatever province list the popup held; the popup is
					// already showing, so the list appears when this message arrives.
					listView.setAdapter(popupAddProvinceAdapter);
				}
				if (msg.what==39) {
					//市二次请求完成后的填充
					String json=(String)msg.obj;
					// Any failure here, including an empty city list making get(0) throw, clears
					// city and county and makes both rows unclickable.
					try {
						List<City> cities=GsonUtil.getCityListFromJson(json);
						city.setText(cities.get(0).getCity());
						countynum=cities.get(0).getCityid();
						
						cityL.setClickable(true);
						countyL.setClickable(true);
						// Chains the county lookup for the pre-filled city; its reply arrives as
						// message 40 and fills the first county the same way.
						ThreadPool.executorService.execute(new Runnable() {
							
							@Override
							public void run() {
								String json=GsonUtil.getJson(addCountyUrl+encodeParam(city.getText().toString()),MemberModifyAddressActivity.this);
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
						area.setText("");
						
					}
					
				}
				if (msg.what==41) {
					//市一次请求完成后的填充
										
						String json=(String)msg.obj;
						
							// Fills the city popup opened in onClick; the city field itself stays
							// unchanged until the user picks an entry.
							List<City> cities=GsonUtil.getCityListFromJson(json);
							
							PopupAddCityAdapter popupAddCityAdapter=new PopupAddCityAdapter
									(MemberModifyAddressActivity.this, cities);
							listViewCity.setAdapter(popupAddCityAdapter);
						
						
					}
					if (msg.what==42) {
					//县一次请求完成后的填充
											
							String json=(String)msg.obj;
								
								List<County> countys=GsonUtil.getCountyListFromJson(json);
								
								PopupAddCountyAdapter popupAddCountyAdapter=new PopupAddCountyAdapter
										(MemberModifyAddressActivity.this, countys);
								// Same as the city list: only the popup's contents change, not the
								// area field or countynum.
								listViewCounty.setAdapter(popupAddCountyAdapter);
							
							
						}
					if (msg.what==40) {
						//县二次请求完成后的填充
							String json=(String)msg.obj;
							
							try {
								// The county row is re-enabled before parsing; if the list is
								// empty or parsing fails, the catch disables it again and clears
								// the area text, leaving countynum at the city id set earlier.
								countyL.setClickable(true);
								List<County> countys=GsonUtil.getCountyListFromJson(json);
								
								area.setText(countys.get(0).getArea());
								countynum=countys.get(0).getAreaid();
								
							} catch (Exception e) {
								countyL.setClickable(false);
								area.setText("");
								
							}
							
							
						}
			}
	 };
	 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// requestWindowFeature must be called before setContentView, or Android throws.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_member_modify_address);
        toast=new ToastShow(this);
        // init must run before the listener setup and the load request below, since they use the
        // views and the temp value it assigns.
        init();
        save.setOnClickListener(this);
        imageButtonChange.setOnClickListener(this);
        provinceL.setOnClickListener(this);
        cityL.setOnClickListener(this);
        countyL.setOnClickListener(this);
        
        listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A province pick updates the text and countynum at once, then fetches its cities;
				// message 39 pre-fills the first city, which in turn chains the county request.
				Province province1=(Province) parent.getItemAtPosition(position);
				province.setText(province1.getProvince());
				countynum=province1.getProvinceid();
				//city的二次请求
				ThreadPool.executorService.execute(new Runnable() {
                	@Override
					public void run() {
                		// The URL-encoded province name is appended directly to the configured
                		// city path; the TextView is read on the pool thread, after the text set
                		// above.
                		String json=GsonUtil.getJson(addCityUrl+encodeParam(province.getText().toString()),MemberModifyAddressActivity.this);
                		Message msg = new Message();
                		msg.what = 39;
                		msg.obj = json;
                		mHandler.sendMessage(msg);
                    	
					}
                });  
				
				// Dismisses the window made by the latest showPopupwindowProvince call, which the
				// province row click creates before any list item can be tapped.
				popupWindow.dismiss();
			}
		});
        listViewCity.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				City city1=(City) parent.getItemAtPosition(position);
				city.setText(city1.getCity());
				// A city pick replaces countynum with the city id; the county request below may
				// replace it again with the first county's id.
				countynum=city1.getCityid();
				//查询area
				ThreadPool.executorService.execute(new Runnable() {
                	@Override
					public void run() {
                		String json=GsonUtil.getJson(addCountyUrl+encodeParam(city.getText().toString()),MemberModifyAddressActivity.this);
                		Message msg = new Message();
                		msg.what = 40;
                		msg.obj = json;
                		mHandler.sendMessage(msg);
                    	
					}
                });  
				
				
				popupWindowCity.dismiss();
			}
		});
        listViewCounty.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				County county1=(County) parent.getItemAtPosition(position);
				area.setText(county1.getArea());
				countynum=county1.getAreaid();
				
				popupWindowCounty.dismiss();
			}
		});
        // This replaces the activity listener registered on save earlier in onCreate, so save
        // clicks are handled here and not in onClick's switch.
        save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 当数据填写完整的时候才能提交(手机号填写正确时才能提交)
				if (!phone.getText().toString().equals("")&&(phone.getText().toString().length()==11)) {
					// Reached only when the phone text has exactly 11 characters (a 10-digit entry
					// goes to the else toast); the name is checked before the detail address, so
					// only the first missing field is reported and nothing is sent.
					if (nickName.getText().toString().equals("")) {
						toast.setToast("用户名不能为空");							
					}else if (detailAddress.getText().toString().equals("")) {
						toast.setToast("地址信息不能为空");
					}else {
						// Field values are read from the views on the pool thread when the task
						// runs, not at the moment save is tapped.
						ThreadPool.executorService.execute(new Runnable() {
			            	@Override
							public void run() {
			            		System.out.println("addressssss:"+modifyUserAddressUrl+"?"+
								"address.id="+temp+"&"+
								"address.telNo="+phone.getText().toString()+"&"+
								"address.ContactName="+nickName.getText().toString()+"&"+
								"address.address="+detailAddress.getText().toString()+"&"+
								"address.province="+province.getText().toString()+"&"+
								"address.city="+city.getText().toString()+"&"+
								"address.area="+area.getText().toString()+"&"+
								"address.placeId="+countynum+"&"+
								"address.defaultAddress="+(count+1)%2);
			            		// Each text field is URL-encoded so spaces, '&' or non-ASCII text
			            		// cannot break the query; address.id and placeId go in as is. The
			            		// default flag is count % 2, so count 2 sends 0 and count 3 sends
			            		// 1.
			            		String json=GsonUtil.getJson(modifyUserAddressUrl+"?"+
		                				"address.id="+temp+"&"+
			            				"address.telNo="+encodeParam(phone.getText().toString())+"&"+
		                				"address.ContactName="+encodeParam(nickName.getText().toString())+"&"+
										"address.address="+encodeParam(detailAddress.getText().toString())+"&"+
		                				"address.province="+encodeParam(province.getText().toString())+"&"+
		                				"address.city="+encodeParam(city.getText().toString())+"&"+
		                				"address.area="+encodeParam(area.getText().toString())+"&"+
		                				"address.placeId="+countynum+"&"+
		                				"address.defaultAddress="+(count)%2,MemberModifyAddressActivity.this);
		                		Message msg = new Message();
		                		msg.what = 43;
		                		msg.obj = json;
		                		mHandler.sendMessage(msg);
			            	}
			            });  
						
					}
					
					
		        	
				}else {
					toast.setToast("手机号码输入错误");
				}
				
			}
		});
        // Initial load of the address being edited, answered as message 30; it runs after init, so
        // temp already holds the intent's id.
        ThreadPool.executorService.execute(new Runnable() {
        	@Override
			public void run() {
        		String json=GsonUtil.getJson(getUserAddressUrl+"?"+
        				"addressId="+temp,MemberModifyAddressActivity.this);
        		Message msg = new Message();
        		msg.what = 30;
        		msg.obj = json;
        		mHandler.sendMessage(msg);
        	}
        });  
    }
    /**
     * Encodes in application/x-www-form-urlencoded form with UTF-8, so "a b" becomes "a+b". Every
     * Java runtime must support UTF-8, so the checked exception is rethrown unchecked rather than
     * declared.
     */
    static String encodeParam(String value) {
    	try {
    		return URLEncoder.encode(value, "UTF-8");
    	} catch (UnsupportedEncodingException e) {
    		throw new IllegalStateException(e);
    	}
    }
    private void init() {
    	inflater=getLayoutInflater();
    	
    	
    	NationBarBack = (TextView) findViewById(R.id.textback);
    	NationBarBack.setOnClickListener(this);
    	NationBarTitle = (TextView) findViewById(R.id.apptitle);
    	NationBarTitle.setText(getString(R.string.address_Modify));
    	save = (RelativeLayout) findViewById(R.id.save);
    	
    	imageButtonChange = (ImageButton) findViewById(R.id.imagebutton_change);
    	
    	// Requires the launching intent to carry an Integer extra named "temp"; with no extras
    	// getExtras() returns null and this line throws.
    	temp = (Integer) getIntent().getExtras().get("temp");
    	
    	province = (TextView) findViewById(R.id.province);
    	city = (TextView) findViewById(R.id.city);
    	area = (TextView) findViewById(R.id.county);
    	provinceL = (LinearLayout) findViewById(R.id.provinceT);
    	cityL = (LinearLayout) findViewById(R.id.cityT);
    	countyL = (LinearLayout) findViewById(R.id.countyT);
    	
    	code = (EditText) findViewById(R.id.code);
    	detailAddress = (EditText) findViewById(R.id.detailaddress);
    	phone = (EditText) findViewById(R.id.phone);
    	nickName = (EditText) findViewById(R.id.nickname);
    	//省份选择的弹出
    	view = inflater.inflate(R.layout.activity_provinces_popupwindow, null);
    	// The three popups each inflate their own copy of the same layout, so each has a separate
    	// ListView and item listener; these views live as long as the activity and are reused by
    	// every popup shown.
    	listView = (ListView) view.findViewById(R.id.listview);
    	//市级选择的弹出列表
    	viewCity = inflater.inflate(R.layout.activity_provinces_popupwindow, null);
    	listViewCity = (ListView) viewCity.findViewById(R.id.listview);
    	//县城选择的弹出列表
    	viewCounty = inflater.inflate(R.layout.activity_provinces_popupwindow, null);
    	listViewCounty = (ListView) viewCounty.findViewById(R.id.listview);
    	
    	}
   //省列表的弹出
    protected void showPopupwindowProvince(
			MemberModifyAddressActivity memberAddressActivity, View v) {
    	// A new PopupWindow wraps the same content view on each call and is stored so the item
    	// listener can dismiss it; focusable lets the list take touch and key input.
    	popupWindow = new PopupWindow(
    			 view,
    	         //设置窗体大小 
    			 LayoutParams.WRAP_CONTENT, 
    			 LayoutParams.WRAP_CONTENT,
    	         //设置窗体是否可以获得焦点 
    	        true);
        popupWindow.showAsDropDown(provinceL, 0, 0);
		
	}
  //市列表的弹出
    protected void showPopupwindowCity(
			MemberModifyAddressActivity memberAddressActivity, View v) {
    	popupWindowCity = new PopupWindow(
    			 viewCity,
    	         //设置窗体大小 
    			 LayoutParams.WRAP_CONTENT, 
    			 LayoutParams.WRAP_CONTENT,
    	         //设置窗体是否可以获得焦点 
    	        true);
        popupWindowCity.showAsDropDown(cityL, 0, 0);
	}
  //县城列表的弹出
    protected void showPopupwindowCounty(
			MemberModifyAddressActivity memberAddressActivity, View v) {
    	popupWindowCounty = new PopupWindow(
    			 viewCounty,
    	         //设置窗体大小 
    			 LayoutParams.WRAP_CONTENT, 
    			 LayoutParams.WRAP_CONTENT,
    	         //设置窗体是否可以获得焦点 
    	        true);
    	popupWindowCounty.showAsDropDown(countyL, 0, 0);
	}

	@Override
	public void onClick(View v) {
			switch (v.getId()) {
				case R.id.textback:
					finish();
					break;

				// Each region row starts its list request and shows its popup right away; the list
				// fills when the handler gets the reply as 38, 41 or 42.
				case R.id.provinceT:
					//省二次请求
					System.out.println("ddddddddddddadasdasds:");
					
					ThreadPool.executorService.execute(new Runnable() {
	                	@Override
						public void run() {
	                		String json=GsonUtil.getJson(addProvinceUrl,MemberModifyAddressActivity.this);
	                		Message msg = new Message();
	                		msg.what = 38;
	                		msg.obj = json;
	                		mHandler.sendMessage(msg);
	                    	
						}
	                });  
				
					
					showPopupwindowProvince(MemberModifyAddressActivity.this, v);
					break;
				case R.id.cityT:
					//市一次请求
					ThreadPool.executorService.execute(new Runnable() {
	                	@Override
						public void run() {
	                		// Cities are looked up by the province name currently shown, whether
	                		// it came from the loaded address or an earlier pick.
	                		String json=GsonUtil.getJson(addCityUrl+encodeParam(province.getText().toString()),MemberModifyAddressActivity.this);
	                		Message msg = new Message();
	                		msg.what = 41;
	                		msg.obj = json;
	                		mHandler.sendMessage(msg);
	                    	
						}
	                }); 
					
					showPopupwindowCity(MemberModifyAddressActivity.this, v);
					break;
				case R.id.countyT:
					//县城一次请求
					ThreadPool.executorService.execute(new Runnable() {
	                	@Override
						public void run() {
	                		String json=GsonUtil.getJson(addCountyUrl+encodeParam(city.getText().toString()),MemberModifyAddressActivity.this);
	                		Message msg = new Message();
	                		msg.what = 42;
	                		msg.obj = json;
	                		mHandler.sendMessage(msg);
	                    	
						}
	                });  
					
					
					showPopupwindowCounty(MemberModifyAddressActivity.this, v);
					
					
					
				break;
				
				case R.id.imagebutton_change:
					
					// Even count selects the button, odd deselects it, and the increment flips
					// parity for the next tap and for the saved flag.
					if (count%2==0) {
						
						imageButtonChange.setSelected(true);
						
						
					}
					if (count%2==1) {
						imageButtonChange.setSelected(false);
						
					}
					count++;
					
					break;
				default:
					break;
				}
		}
}
