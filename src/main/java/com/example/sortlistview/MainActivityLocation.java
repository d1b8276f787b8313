/*
 * Shows a list of platforms that the user picks from, sorted by the pinyin initial of each name,
 * with a letter sidebar to jump through it and a text box to filter it, while a location service
 * fills in the current province and city. onCreate creates the GetJson client and then initViews,
 * which requests the platform list. mHandler receives the JSON reply, builds SortModel rows with
 * filledData, sorts them and attaches a SortAdapter. Choosing a row saves the platform in
 * preferences, starts MainActivity with the back stack cleared and finishes. start registers the
 * location listener, and onStop unregisters it once index has been set to 1.
 */
package com.example.sortlistview;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.service.LocationService;
import com.dortaro.liulaole.R;
import com.jalnevo.baidumap.LocationApplication;
import com.jalnevo.yg_liulaole_activity.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.Showprogressdialog;
import ygxx.owen.ssh.bean.Platform;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.testbean.GetJson;

public class MainActivityLocation extends Activity {

	/*
	 * 获取输入字符的汉字拼音
	 */
	private CharacterParser characterParser;
	/**
	 * Used only by filterData to match typed text; characterParser supplies the section letters
	 * instead.
	 */
	private PinyinParser pinyinParser;

	/**
	 * Full sorted list built from the server reply, and the unfiltered base that filterData
	 * narrows; it stays null until a reply with code 51 has been handled.
	 */
	private List<SortModel> SourceDateList;
	/**
	 * When this is 1, both the back key and the back button show a toast and keep the activity
	 * open, so the user has to pick a platform.
	 */
	private int startapp;
	/**
	 * When this is 0, the location text gets a note appended saying the area has no platform.
	 */
	private int type;
	private ListView sortListView;
	private SideBar sideBar;
	private TextView dialog;
	private SortAdapter adapter;
	private ClearEditText mClearEditText;

	/*
	 * 根据拼音来排列ListView里面的数据类
	 */
	private PinyinComparator pinyinComparator;

	private TextView NationBarBack, NationBarTitle;

	private GetJson mGetJson;
	public static List<Platform> platforms = new ArrayList<Platform>();
	/**
	 * sp holds the chosen platform's name and number, spt the shopcartype flag, and sps the
	 * iffirst flag.
	 */
	private SharedPreferences sp, sps, spt;
	private Showprogressdialog mShowprogressdialog;

	private LocationService locationService;
	private TextView nowAddress;
	private LinearLayout linlayoutshowaddress;
	private String Province, City;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainpingyin);
		// Replies are posted to mHandler, with code 51 for the platform list and 38 for a platform
		// change.
		mGetJson = new GetJson(this, mHandler);
		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();
		pinyinParser = PinyinParser.getInstance();

		pinyinComparator = new PinyinComparator();

		mShowprogressdialog = new Showprogressdialog(this);

		initViews();
		start();

	}

	private void initViews() {
		// Starts the list request and shows the progress dialog; the adapter is attached only when
		// the reply reaches mHandler, which dismisses the dialog.
		getPlatforms();
		linlayoutshowaddress = (LinearLayout) findViewById(R.id.linlayoutshowaddress);
		type = this.getIntent().getIntExtra("type", 0);
		//如果为1则第一次进入app界面 否则未1
		startapp = this.getIntent().getIntExtra("startapp", 0);
		sp = getSharedPreferences("ptalinfo", 0);
		spt = getSharedPreferences("shopcarflage", 0);
		sps = getSharedPreferences("saveUserNamePwd", 0);

		NationBarBack = (TextView) findViewById(R.id.textback);
		NationBarBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (startapp == 1) {
					Toast.makeText(MainActivityLocation.this, "请先选择平台", Toast.LENGTH_SHORT).show();
				} else {
					finish();
				}
			}
		});
		NationBarTitle = (TextView) findViewById(R.id.apptitle);
		NationBarTitle.setText(getString(R.string.locationaddress));
		nowAddress = (TextView) findViewById(R.id.title);
		// The address row is shown only when a platform name was saved earlier, and its text is
		// that name.
		if (sp.getString("platformName", null) == null) {
			linlayoutshowaddress.setVisibility(View.GONE);
		} else {
			linlayoutshowaddress.setVisibility(View.VISIBLE);
			nowAddress.setText(sp.getString("platformName", null));
		}
		// Tapping the current platform returns to MainActivity with that platform unchanged,
		// resetting shopcartype to 0 the same way a list pick does.
		nowAddress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(MainActivityLocation.this,
						MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				spt.edit().putInt("shopcartype", 0).commit();
				finish();

			}
		});
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// A result of -1 leaves the list where it is.
				if (position != -1) {
					sortListView.setSelection(position);
				}

			}
		});

		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The position refers to the adapter's current list, which may be filtered, so the
				// row is read from the adapter and not from SourceDateList.
				SortModel mSortModel = (SortModel) adapter.getItem(position);
				// The name saved here is the text that initViews shows in the address row on the
				// next visit.
				sp.edit().putString("platformName", mSortModel.getName())
						.commit();
				sp.edit()
						.putString("platformNo", mSortModel.getPlatformNo())
						.commit();
				spt.edit().putInt("shopcartype", 0).commit();
				Intent intent = new Intent(MainActivityLocation.this,
						MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				// Marks the first-run flag as done, so this path and a successful platform change
				// both clear iffirst.
				SeveState();
				finish();
			}
		});
		System.out.println("dsaaaaaaaaaaaaaaaas:" + getSourceDateList());
		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);

		// 根据输入框输入值的改变来过滤搜索
		mClearEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	private void setSourceDateList(List<SortModel> SourceDateList) {
		this.SourceDateList = SourceDateList;
	}

	private List<SortModel> getSourceDateList() {
		return SourceDateList;
	}

	/**
	 * Sends the platform number with code 38; the handler's 38 branch opens MainActivity only when
	 * errcode is 0.
	 */
	private void changepintai(String platformNo) {
		mGetJson.changePlatform(ProductShowConfig.getInstance()
				.getPageChangePlatformPath(), platformNo, 38);

	}

	private void getPlatforms() {
		mShowprogressdialog.setshow();
		mGetJson.getPlatforms(ProductShowConfig.getInstance()
				.getPageGetPlatformsPath(), 51);

	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Dismisses the progress dialog for every message, whichever request it answers.
			mShowprogressdialog.setdismiss();
			String resulte = (String) msg.obj;
			if (msg.what == 51) {
				try {
					setSourceDateList(filledData(GsonUtil
							.getPlatformListFromJson(resulte)));
					// 根据a-z进行排序源数据
					Collections.sort(getSourceDateList(), pinyinComparator);
					adapter = new SortAdapter(MainActivityLocation.this,
							getSourceDateList());
					sortListView.setAdapter(adapter);

				} catch (Exception e) {
					// After any parse or fill failure an empty list and adapter are installed, so
					// filtering and the sidebar still have an adapter to work on.
					setSourceDateList(new ArrayList<SortModel>());
					adapter = new SortAdapter(MainActivityLocation.this,
							getSourceDateList());
					sortListView.setAdapter(adapter);
					Toast.makeText(MainActivityLocation.this, "获取平台失败！", Toast.LENGTH_SHORT)
							.show();
				}
			} else if (msg.what == 38) {

				try {
					ProductErr mErr = GsonUtil.getProductErrFromJson(resulte);
					// A non-zero errcode does nothing and shows no message; only an exception
					// shows the failure toast.
					if (mErr.getErrcode() == 0) {
						Intent intent = new Intent(MainActivityLocation.this,
								MainActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						SeveState();
						finish();
					}
				} catch (Exception e) {
					Toast.makeText(MainActivityLocation.this, "平台切换失败！", Toast.LENGTH_SHORT)
							.show();
				}
			}

		}
	};

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		if (level == TRIM_MEMORY_UI_HIDDEN) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		sortListView = null;
	}

	/**
	 * 为ListView填充数据
	 * 
	 * @param date
	 * @return
	 */
	private List<SortModel> filledData(List<Platform> date) {
		// Example: a name whose pinyin begins with "b" gets sort letter "B", and one whose pinyin
		// begins with a digit gets "#".
		List<SortModel> mSortList = new ArrayList<SortModel>();

		for (int i = 0; i < date.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(date.get(i).getPlatformName());
			sortModel.setId(date.get(i).getId());
			sortModel.setAreaIdentify(date.get(i).getAreaIdentify());
			sortModel.setDefaultPlatform(date.get(i).getDefaultPlatform());
			sortModel.setIndexChannelPageName(date.get(i)
					.getIndexChannelPageName());
			sortModel.setPlatformNo(date.get(i).getPlatformNo());
			// 汉字转换成拼音
			String pingyingsss = characterParser.getSelling(date.get(i)
					.getPlatformName());
			System.out.println("ddddddddddddddd:" + pingyingsss);
			// Only the first character of the pinyin is used, upper-cased before the A-Z check.
			String sortString = pingyingsss.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		return mSortList;

	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		List<SortModel> filterDateList = new ArrayList<SortModel>();

		// Empty text reuses the source list itself, so the sort below also reorders SourceDateList
		// in place.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = getSourceDateList();
		} else {
			filterDateList.clear();
			for (SortModel sortModel : getSourceDateList()) {
				String name = sortModel.getName();
				// A row matches when its name contains the text or when its pinyin starts with it;
				// the pinyin check is case-sensitive, so the typed case must match what getSelling
				// returns.
				if (name.indexOf(filterStr.toString()) != -1
						|| pinyinParser.getSelling(name).startsWith(
								filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		adapter.updateListView(filterDateList);
	}

	/**
	 * Set to 1 by start, and onStop stops location only when it equals 1.
	 */
	private int index;

	private void setIndex(int index) {
		this.index = index;
	}

	private void setProvice(String Provice) {
		this.Province = Provice;

	}

	private void setCity(String City) {
		this.City = City;
	}

	private int getIndex() {
		return index;
	}

	private String getProvice() {
		return this.Province;
	}

	private String getCity() {
		return this.City;
	}

	// 定位请求回调函数
	private BDLocationListener mListener = new BDLocationListener() {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null location and a server-error result both count as a failure; any other result
			// type is shown as an address.
			if (null != location
					&& location.getLocType() != BDLocation.TypeServerError) {
				StringBuffer sb = new StringBuffer(256);

				if (type == 0) {
					nowAddress.setText(location.getProvince()
							+ location.getCity() + "  暂无此地平台,请选择其他平台");

				} else {
					nowAddress.setText(location.getProvince()
							+ location.getCity());
				}
				// Province and City keep the latest fix, and each later callback overwrites them.
				setProvice(location.getProvince());
				setCity(location.getCity());
				System.out.println("ddddddddaaaaaa:" + location.getProvince());

			} else {
				// 定位失败
				Toast.makeText(MainActivityLocation.this, "定位失败", Toast.LENGTH_SHORT)
						.show();
			}
		}

	};

	/**
	 * 开启定位
	 */
	private void start() {
		// Uses the single service held by the application object, so the listener must be removed
		// again in onStop.
		locationService = ((LocationApplication) getApplication()).locationService;
		// 获取locationservice实例，建议应用中只初始化1个location实例，然后使用，可以参考其他示例的activity，
		// 注册监听
		locationService.registerListener(mListener);
		// This local variable hides the type field and reads the "from" extra: 0 uses the default
		// client option, 1 uses getOption, and any other value leaves the current option as it is.
		int type = getIntent().getIntExtra("from", 0);
		if (type == 0) {
			locationService.setLocationOption(locationService
					.getDefaultLocationClientOption());
		} else if (type == 1) {
			locationService.setLocationOption(locationService.getOption());
		}
		locationService.start();

		setIndex(1);
	}

	private void SeveState() {
		sps.edit().putBoolean("iffirst", false).commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// When startapp is 1, the back key only shows the toast and the activity stays open.
			if (startapp == 1) {
				Toast.makeText(this, "请先选择平台", Toast.LENGTH_SHORT).show();
			} else {
				finish();
			}
		}
		return false;
	}

	@Override
	protected void onStop() {
		// 获取完成，关闭当前位置获取;
		if (getIndex() == 1) {
			locationService.unregisterListener(mListener);
			locationService.stop();
		}

		super.onStop();
	}
}
