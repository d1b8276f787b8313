/*
 * Builds the shop home tab: it inflates one layout, binds the views for every section, and fills
 * each section from server replies. At start it restores the saved platform from preferences, asks
 * the server to switch to that platform (code 38), loads the platform list (code 51) and fetches
 * version and contact data through a second handler. Every reply goes to mHandler, which branches
 * on msg.what. When a platform switch succeeds, getinfo requests all eleven section feeds, and
 * each reply lays out, loads images into and wires clicks for only its own section. The shared
 * state is platformNo and platformName, the static qqNO and platforms fields, and the toggle flags
 * for the city and message lists.
 */
package com.jalnevo.yg_liulaole_maintab;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.slideshowdemo.customview.SlideShowViewTest;
import com.example.sortlistview.MainActivityLocation;
import com.dortaro.liulaole.R;
import com.jalnevo.adapter.MainPageMessageAdapter;
import com.jalnevo.adapter.ProductTypesAdapter;
import com.jalnevo.adapter.ProductsLikeGridAdapter;
import com.jalnevo.adapter.TodayShopAdapter;
import com.jalnevo.adapter.ViewpagerAdapter;
import com.jalnevo.adapter.cityListAdapter;
import com.jalnevo.yg_liulaole_activity.AllClassificationActivity;
import com.jalnevo.yg_liulaole_activity.MainTabOneSearchActivity;
import com.jalnevo.yg_liulaole_activity.NewsActivity;
import com.jalnevo.yg_liulaole_activity.ProductInfoActivity;
import com.jalnevo.yg_liulaole_activity.ProductInfoClassifyActivity;
import com.jalnevo.yg_liulaole_activity.ShopInfoActivity;

import java.util.ArrayList;
import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.show.utils.Showprogressdialog;
import ygxx.owen.show.utils.ToUtf8String;
import ygxx.owen.show.utils.xUtilsImageLoader;
import ygxx.owen.ssh.bean.AboutItem;
import ygxx.owen.ssh.bean.Findproductitem;
import ygxx.owen.ssh.bean.Findproductitem2;
import ygxx.owen.ssh.bean.Findproductitem3;
import ygxx.owen.ssh.bean.Platform;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.ShopDialog;
import ygxx.owen.testbean.GetJson;
import ygxx.owen.testbean.GetWindows;
import ygxx.yjh.Version.VersionName;

/**
 * Home-tab fragment that is also the click listener for the search box, the platform label, the
 * message toggle and the back-to-top button; each target is told apart by view id in onClick.
 */
public class ShopMaintabOneNew extends Fragment implements OnClickListener {
	/**
	 * Root view, inflated once and kept across onCreateView calls, so the sections, listeners and
	 * loaded images survive when the fragment's view is recreated.
	 */
	private View layout;
	private TextView searchText, moreFindType,popularHotType;
	private TextView platform, findMoreType, modeTeseType,moreTeseType, shopType,moreshopType;
	private TextView news,modeFourType,modeFourMoreType,modeFiveType,modeFiveMoreType, modeSixType,modeThreeMoreType;
	private TextView modeSixMoreType,modeThreeType,morepopularType;
	private View tesev;
	private View v1;
	private View testv2;
	/**
	 * Header of the special-market section. Inside onCreateView, onClick and the grid listeners, a
	 * local or parameter also named v shadows this field and means a different view there.
	 */
	private View v;
	private View v2;
	private View v3;
	private View v4;
	private View v5;
	private View v6;
	private View v7;
	private ListView mListViewMessage;
	/**
	 * Page scroller; the back-to-top button scrolls it and its touch listener decides when the
	 * button shows.
	 */
	private ScrollView mScrollView;
	/** 返回顶部 */
	private ImageView imgbackTop;
	/** 消息图标 */
	private int[] messageIcon = new int[]{R.drawable.systemnotification, R.drawable.mainkefu, R.drawable.mainshouhou, R.drawable.maincomplaint};
	/** 展示文字 */
	private int[] messageConect = new int[]{R.string.mainpagexitongxx, R.string.mainpagekefu, R.string.mainshouhou, R.string.maintousu};
	/**
	 * Preferences file "ptalinfo", read only for platformNo and platformName at start; nothing in
	 * this class writes to it.
	 */
	private SharedPreferences sp;
	/**
	 * Built with mHandler, so the replies to every request made through it arrive in mHandler's
	 * handleMessage.
	 */
	private GetJson mGetJson;
	/**
	 * Loads an image from a URL into an ImageView. Every URL passes through ToUtf8String before
	 * reaching it.
	 */
	private xUtilsImageLoader mXUtilsImageLoader;
	/**
	 * Progress dialog. It is shown before platform switches and closed by mRunnable one second
	 * after mHandler receives a message.
	 */
	private Showprogressdialog mShowprogressdialog;
	private ListView mlistViewplat;
	/**
	 * Visibility state of the platform list: true means it is shown. Only Showorhitscity flips it.
	 */
	private boolean citybool = false;
	private ProductsLikeGridAdapter mLikeGridAdapter;
	private GridView mGridViewfind;
	private ViewPager viewPager2;
	/**
	 * Assigned in InitView from the activity and later used to inflate the pager pages of the
	 * good-shops section. The onCreateView parameter with the same name shadows it.
	 */
	private LayoutInflater inflater;
	private ArrayList<View> pageView2;
	/**
	 * Container for the page-indicator dots of viewPager2, cleared and refilled on every
	 * good-shops reply.
	 */
	private ViewGroup group2;
	private ImageLoader imageLoader;
	private SlideShowViewTest mShowViewTest;
	/**
	 * Indicator dots, one per good-shops page, rebuilt in the code-2 branch and read by
	 * GuidePageChangeListenert.
	 */
	private ImageView[] imageViews2;
	private ImageView imageView2;
	/**
	 * Supplies the screen width and builds the LayoutParams from a width and a ratio for every
	 * sized image on the page.
	 */
	private GetWindows mGetWindows;

	// 首页
	private GridView mGridView;
	// 首页广告部分
	private ImageView Advertisement1, Advertisement2, Advertisement3,xiuxianicon1, xiuxianicon2, xiuxianicon3, xiuxianicon4,liangyouicon1,liangyouicon2, liangyouicon3,liangyouicon4,liangyouicon5,
			teseicon1, teseicon2, teseicon3, teseicon4,jishiicon1,jishiicon2, jishiicon3,jishiicon4,mingchaicon1,mingchaicon2, mingchaicon3,mingchaicon4,mingchaicon5,pouplehotincon1,pouplehotincon2, pouplehotincon3,pouplehotincon4;
	/** 好店品鉴 */
	private GridView gridViewTwo;
	/** qq号码 */
	public static String[] qqNO = new String[4];
	/** 展示平台 */
	public static List<Platform> platforms;
	/**
	 * Selected platform number. It is seeded from preferences, replaced by a list tap, or filled
	 * from the default platform in the code-51 reply when empty, null or "null".
	 */
	private String platformNo;
	/**
	 * Name shown in the platform label. After a list tap it is set at once but only displayed when
	 * the code-38 reply reports errcode 0.
	 */
	private String platformName;
	/**
	 * Built with Versionhandler; it reports the installed version name and fetches the server
	 * version data.
	 */
	private VersionName mVersionName;
	/**
	 * Update dialog, shown by Versionhandler with a download URL and an explanation text.
	 */
	private ShopDialog mShopDialog;
	private int [] teste;
	private int [] liangyou;
	private int [] jishi;
	private int [] mingcha;
	private int [] poupleid;
	private int [] xiuxian;
	/**
	 * Inflates and initialises the layout only on the first call and returns the same instance
	 * afterwards, so the section data already loaded stays on screen.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (layout == null) {
			layout = inflater.inflate(R.layout.activity_new_maintab_one, null);
			imageLoader = ImageLoader.getInstance(getActivity());
			mShopDialog = new ShopDialog(getActivity());
			mVersionName = new VersionName(getActivity(), Versionhandler);
			InitView();
		}
		// The kept layout may still be attached to the container of an earlier view creation. It
		// is detached here because Android throws IllegalStateException when a view that already
		// has a parent is added again.
		ViewGroup v = (ViewGroup) layout.getParent();
		if (v != null) {
			v.removeView(layout);
		}
		return layout;
	}

	/**
	 * Binds every section's views by id, then starts the first requests. The requests come last,
	 * so the fields the handlers dereference are set before any reply can be handled.
	 */
	private void InitView() {
		searchText = (TextView) layout.findViewById(R.id.search_maintabone_new);
		searchText.setOnClickListener(this);
		imgbackTop = (ImageView) layout.findViewById(R.id.imagbacktop);
		imgbackTop.setOnClickListener(this);
		mScrollView = ((ScrollView) this.layout.findViewById(R.id.scrllview));
		// The touch listener shows or hides imgbackTop from the scroll position while the user
		// drags.
		mScrollView.setOnTouchListener(new TouchListenerImpl());

		inflater = LayoutInflater.from(getActivity());
		mXUtilsImageLoader = xUtilsImageLoader.getInstance(getActivity());
		mGetWindows = new GetWindows(getActivity());
		mGetJson = new GetJson(getActivity(), mHandler);
		// MODE_PRIVATE is the Context constant, reached here through the activity instance.
		sp = getActivity().getSharedPreferences("ptalinfo", getActivity().MODE_PRIVATE);
		mShowprogressdialog = new Showprogressdialog(getActivity());
		//顶部平移图片广告
		mShowViewTest = (SlideShowViewTest) layout.findViewById(R.id.slideshowView_new);

		// The slide show is started before its images exist; the code-69 reply supplies them later
		// through getImageUrl.
		mShowViewTest.start(getActivity());

		// 分类GridView
		mGridView = (GridView) layout.findViewById(R.id.gridview_miantanfenlei);
		Advertisement1 = (ImageView) layout.findViewById(R.id.maintab_advertisement1);
		Advertisement2 = (ImageView) layout.findViewById(R.id.maintab_advertisement2);
		Advertisement3 = (ImageView) layout.findViewById(R.id.maintab_advertisement3);
		// 特色集市
		v = layout.findViewById(R.id.type01);
		modeTeseType = (TextView) v.findViewById(R.id.maintabone_title_tow);
		moreTeseType = (TextView) v.findViewById(R.id.mainmore_text);
		tesev= layout.findViewById(R.id.typecoent01);
		// The special-market, snack and ready-to-eat sections share the four
		// maintabone_special_demo ids, so each group is looked up inside its own container view.
		teseicon1 = (ImageView) tesev.findViewById(R.id.maintabone_special_demo_one);
		teseicon2 = (ImageView) tesev.findViewById(R.id.maintabone_special_demo_tow);
		teseicon3 = (ImageView) tesev.findViewById(R.id.maintabone_special_demo_three);
		teseicon4 = (ImageView) tesev.findViewById(R.id.maintabone_special_demo_four);
		// Header of the good-shops pager section. It is made visible in the code-2 branch and
		// hidden again if that reply fails.
		v1 = layout.findViewById(R.id.type0);
		shopType = (TextView) v1.findViewById(R.id.maintabone_title_tow);
		moreshopType = (TextView) v1.findViewById(R.id.mainmore_text);
		// ViewPager 去逛逛
		viewPager2 = (ViewPager) layout.findViewById(R.id.viewPager1);
		group2 = (ViewGroup) layout.findViewById(R.id.viewGroup1);
		//人气热推
		v2 = layout.findViewById(R.id.type1);
		popularHotType = (TextView) v2.findViewById(R.id.maintabone_title_tow);
		morepopularType = (TextView) v2.findViewById(R.id.mainmore_text);
		testv2 = layout.findViewById(R.id.typecoent1);
		pouplehotincon1 = (ImageView) layout.findViewById(R.id.popularhot0);
		pouplehotincon2 = (ImageView) layout.findViewById(R.id.popularhot1);
		pouplehotincon3 = (ImageView) layout.findViewById(R.id.popularhot2);
		pouplehotincon4 = (ImageView) layout.findViewById(R.id.popularhot3);
		//休闲食品
		v3 = layout.findViewById(R.id.type2);
		modeThreeType = (TextView) v3.findViewById(R.id.maintabone_title_tow);
		modeThreeMoreType = (TextView) v3.findViewById(R.id.mainmore_text);
		View xiuxianv = layout.findViewById(R.id.typecoent2);
		xiuxianicon1 = (ImageView) xiuxianv.findViewById(R.id.maintabone_special_demo_one);
		xiuxianicon2 = (ImageView) xiuxianv.findViewById(R.id.maintabone_special_demo_tow);
		xiuxianicon3 = (ImageView) xiuxianv.findViewById(R.id.maintabone_special_demo_three);
		xiuxianicon4 = (ImageView) xiuxianv.findViewById(R.id.maintabone_special_demo_four);
		//粮油干货
		v4 = layout.findViewById(R.id.type3);
		modeFourType= (TextView) v4.findViewById(R.id.maintabone_title_tow);
		modeFourMoreType = (TextView) v4.findViewById(R.id.mainmore_text);
		View liangyouv = layout.findViewById(R.id.typecoent3);
		// Dried-goods and tea sections both use the five maintabone_special_demotow ids, each
		// group scoped to its own container.
		liangyouicon1 = (ImageView) liangyouv.findViewById(R.id.maintabone_special_demotow_one);
		liangyouicon2  = (ImageView) liangyouv.findViewById(R.id.maintabone_special_demotow_tow);
		liangyouicon3  = (ImageView) liangyouv.findViewById(R.id.maintabone_special_demotow_three);
		liangyouicon4 = (ImageView) liangyouv.findViewById(R.id.maintabone_special_demotow_four);
		liangyouicon5 = (ImageView) liangyouv.findViewById(R.id.maintabone_special_demotow_file);
		//即食美味
		v5 = layout.findViewById(R.id.type4);
		modeFiveType= (TextView) v5.findViewById(R.id.maintabone_title_tow);
		modeFiveMoreType = (TextView) v5.findViewById(R.id.mainmore_text);
		View jishiv = layout.findViewById(R.id.typecoent4);
		jishiicon1 = (ImageView) jishiv.findViewById(R.id.maintabone_special_demo_one);
		jishiicon2= (ImageView) jishiv.findViewById(R.id.maintabone_special_demo_tow);
		jishiicon3 = (ImageView) jishiv.findViewById(R.id.maintabone_special_demo_three);
		jishiicon4 = (ImageView) jishiv.findViewById(R.id.maintabone_special_demo_four);
		//茗茶名酒
		v6 = layout.findViewById(R.id.type5);
		modeSixType = (TextView) v6.findViewById(R.id.maintabone_title_tow);
		modeSixMoreType= (TextView) v6.findViewById(R.id.mainmore_text);
		View mingcha = layout.findViewById(R.id.typecoent5);
		mingchaicon1 = (ImageView) mingcha.findViewById(R.id.maintabone_special_demotow_one);
		mingchaicon2 = (ImageView) mingcha.findViewById(R.id.maintabone_special_demotow_tow);
		mingchaicon3 = (ImageView) mingcha.findViewById(R.id.maintabone_special_demotow_three);
		mingchaicon4 = (ImageView) mingcha.findViewById(R.id.maintabone_special_demotow_four);
		mingchaicon5 = (ImageView) mingcha.findViewById(R.id.maintabone_special_demotow_file);
		//发现更多
		v7 = layout.findViewById(R.id.type6);
		// 左侧文字
		findMoreType = (TextView) v7.findViewById(R.id.maintabone_title_tow);
		moreFindType = (TextView) v7.findViewById(R.id.mainmore_text);
		// Grid for the find-more section. Its adapter is built from the code-3 reply and also
		// receives the grid itself.
		mGridViewfind = (GridView) layout.findViewById(R.id.miantab_one_gridview_new);
		//城市
		mlistViewplat = (ListView) layout.findViewById(R.id.maintab_listView_plat);
		news = (TextView) layout.findViewById(R.id.moresearch_maintabone_new);
		news.setOnClickListener(this);
		mListViewMessage = (ListView) layout.findViewById(R.id.maintab_listview_message);
		// Four rows from the parallel arrays messageIcon and messageConect. Row 0 opens the news
		// screen and rows 1 to 3 use qqNO[0] to qqNO[2] in the click listener below.
		mListViewMessage.setAdapter(new MainPageMessageAdapter(getActivity(), messageIcon, messageConect));
		platform = (TextView) layout.findViewById(R.id.maintab_platform_new);
		platform.setOnClickListener(this);
		// The dialog stays up until mHandler receives its first reply and mRunnable runs one
		// second later.
		mShowprogressdialog.setshow();
		// Both values default to the empty string when nothing was saved. The code-51 reply then
		// takes the server's default platform.
		platformNo = sp.getString("platformNo", "");
		platformName = sp.getString("platformName", "");
		platform.setText(sp.getString("platformName", ""));
		// The switch is requested even with an empty number. Only a reply with errcode 0 leads on
		// to getinfo and fills the sections.
		changeptal(sp.getString("platformNo", ""));
		// Requests the platform list. The reply is handled under msg.what 51, which also picks the
		// default platform when none is stored.
		mGetJson.getPlatforms(ProductShowConfig.getInstance().getPageGetPlatformsPath(), 51);
		// Fetches version and contact data. The reply goes to Versionhandler, which fills qqNO.
		getVersion();
		// Tapping a platform row records its name and number, shows the dialog, requests the
		// switch and toggles the list. The label keeps the old name until the code-38 reply
		// succeeds.
		mlistViewplat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterV, View view, int position,
									long id) {
				Platform mPlatform = (Platform) adapterV.getItemAtPosition(position);
				platformName = mPlatform.getPlatformName();
				platformNo = mPlatform.getPlatformNo();
				mShowprogressdialog.setshow();
				changeptal(mPlatform.getPlatformNo());
				Showorhitscity();
			}
		});
		mGridViewfind.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterV, View view, int position,
									long id) {
				try {
					// The cast assumes the find-more adapter holds Findproductitem2 objects. A
					// different type or a missing item throws, the catch swallows it, and nothing
					// opens.
					Findproductitem2 like = (Findproductitem2) adapterV.getItemAtPosition(position);
					// Concatenating with "" gives the id as a String, the type this class always
					// puts under "productid".
					String temp = "" + like.getItem().getId();
					Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
					intent.putExtra("productid", temp);
					intent.putExtra("imagepath", like.getItem().getImagePath());
					startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
		// Position 0 opens NewsActivity. Positions 1 to 3 open a QQ chat for qqNO[position-1]; for
		// example, position 2 uses qqNO[1].
		mListViewMessage.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterV, View view,
									int position, long id) {
				if (position == 0) {
					Intent intent3 = new Intent(getActivity(), NewsActivity.class);
					startActivity(intent3);
				} else {
					try {
						// The number comes from the static qqNO, filled by Versionhandler. A
						// failed launch, such as no app handling the URI, is swallowed by the
						// catch below.
						String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNO[position-1];
						//跳转到qq
						startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
					} catch (Exception e) {
					}
				}
			}
		});
	}
	/**
	 * Drops the references to the grids and the section icons. The layout, the header text views
	 * and the list views stay referenced by the fragment.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mGridView = null;
		mGridViewfind = null;
		gridViewTwo = null;
		teseicon1 = null;
		teseicon2 = null;
		teseicon3 = null;
		teseicon4 = null;
		xiuxianicon1 = null;
		xiuxianicon2 = null;
		xiuxianicon3 = null;
		xiuxianicon4 = null;
		liangyouicon1 = null;
		liangyouicon2 = null;
		liangyouicon3 = null;
		liangyouicon4 = null;
		liangyouicon5 = null;
		jishiicon1 = null;
		jishiicon2 = null;
		jishiicon3 = null;
		jishiicon4 = null;
		mingchaicon1 = null;
		mingchaicon2 = null;
		mingchaicon3 = null;
		mingchaicon4 = null;
		mingchaicon5 = null;
		pouplehotincon1 = null;
		pouplehotincon2 = null;
		pouplehotincon3 = null;
		pouplehotincon4 = null;
	}
	//展示城市
	private void Showorhitscity(){
		// Both the platform label click and a platform row tap call this, so they share one state.
		// Clicking the label turns false into true and shows the list; a later row tap turns true
		// into false and hides it.
		citybool = !citybool;
		if(citybool){
			mlistViewplat.setVisibility(View.VISIBLE);
		}else {
			mlistViewplat.setVisibility(View.GONE);
		}
	}
	//切换城市
	private void changeptal(String platformNo) {
		// The reply is handled under msg.what 38. If errcode is 0, the label is updated and
		// getinfo reloads every section.
		mGetJson.changePlatform(ProductShowConfig.getInstance().getPageChangePlatformPath(), platformNo, 38);
	}
	/**
	 * Requests the eleven section feeds: three through getMainAdvertisement, seven through
	 * getTopShop and one carousel. Each reply updates only its own section, so the order in which
	 * they arrive does not change the result.
	 */
	private void getinfo() {
		//分类
		mGetJson.getMainAdvertisement(ProductShowConfig.getInstance().getTopicItems(), "首页分类", 1);
		//广告
		mGetJson.getMainAdvertisement(ProductShowConfig.getInstance().getTopicItems(), "首页广告", 70);
		//特色集市
		mGetJson.getMainAdvertisement(ProductShowConfig.getInstance().getTopicItems(), "特色集市", 40);
		//好店品鉴
		mGetJson.getTopShop(ProductShowConfig.getInstance().getTopicItems(), "好店品鉴", 2);
		//人气热推
		mGetJson.getTopShop(ProductShowConfig.getInstance().getTopicItems(), "人气热推", 46);
		//休闲食品

		mGetJson.getTopShop(ProductShowConfig.getInstance().getTopicItems(), "休闲食品", 64);
		//粮油干货
		mGetJson.getTopShop(ProductShowConfig.getInstance().getTopicItems(), "粮油干货", 14);
		//即食美味
		mGetJson.getTopShop(ProductShowConfig.getInstance().getTopicItems(), "即时食品", 41);
		//茗茶名酒
		mGetJson.getTopShop(ProductShowConfig.getInstance().getTopicItems(), "茗茶名酒", 29);
		//发现更多
		mGetJson.getTopShop(ProductShowConfig.getInstance().getTopicItems(), "发现更多", 3);
		//轮播图
		mGetJson.getCarouselfigure(ProductShowConfig.getInstance().getTopicItems(), "首页轮播", 69);
	}
	/**
	 * Visibility state of the message list, flipped by ShoworhistMessage. True means shown.
	 */
	private boolean isMessage = false;
	/**
	 * Toggles the message list. Any exception while doing so is shown as a toast containing the
	 * exception text.
	 */
	private void ShoworhistMessage() {
		isMessage = !isMessage;
		try {
			if (isMessage) {
				mListViewMessage.setVisibility(View.VISIBLE);
			} else {
				mListViewMessage.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Toast.makeText(getActivity(), "" + e, Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * True for null, an empty string or the literal text "null". Callers then use the item's own
	 * image path; for example, a topicItemImage of "null" makes the branch show
	 * getItem().getImagePath() instead.
	 */
	private boolean noTopicImage(String icon){
		return	icon== null||icon.equals("")||icon.equals("null");
	}
	/**
	 * The platform label both toggles the city list and opens MainActivityLocation with type 1.
	 * The search text opens the search screen; the news text toggles the message list; the
	 * back-to-top button jumps to the top and hides itself.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 更换城市
			case R.id.maintab_platform_new:
				Showorhitscity();
				Intent intent = new Intent(getActivity(), MainActivityLocation.class);
				intent.putExtra("type", 1);
				startActivity(intent);
				break;
			case R.id.search_maintabone_new:
				// 执行搜索
				Intent intent3 = new Intent(getActivity(),MainTabOneSearchActivity.class);
				startActivity(intent3);
				break;
			case R.id.moresearch_maintabone_new:
				ShoworhistMessage();
				break;
			case R.id.imagbacktop:
				// Scrolling to 0,0 happens without a touch event, so the button is hidden here
				// directly; the touch listener would not update it.
				mScrollView.scrollTo(0, 0);
				imgbackTop.setVisibility(View.GONE);
				break;
		}
	}
	private Handler handler2 = new Handler(){};
	@SuppressWarnings("deprecation")
	private Runnable mRunnable2 = new Runnable() {
		@Override
		public void run() {
			getinfo();
		}
	};
	/**
	 * Reads the AboutItem reply. The four QQ numbers are stored before the version check, so they
	 * are set even if that comparison throws. Any difference between the server's Android version
	 * string and the installed version name shows the update dialog, whether the server's version
	 * is newer or not.
	 */
	private Handler Versionhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			String json = (String) msg.obj;
			AboutItem mItem = GsonUtil.getAboutItemJson(json);
			// Prints the raw reply to standard output on every call.
			System.out.println("adssddddddddddddddddddrrrr" + json);
			try {
				qqNO[0] = mItem.getQqNo1();
				qqNO[1] = mItem.getQqNo2();
				qqNO[2] = mItem.getQqNo3();
				qqNO[3] = mItem.getQqNo4();
				if(!mItem.getandroidVersion().equals(mVersionName.getversionname())){
					mShopDialog.showdialog(mItem.getandroidDownloadUrl(),mItem.getAndroidVersionExplain());
				}
			} catch (Exception e) {
			}
		}

		;
	};
	private Handler handler = new Handler(){};
	/**
	 * Posted with a one-second delay for every mHandler message. The dialog therefore closes about
	 * a second after the first reply, and later replies call setdismiss again.
	 */
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			mShowprogressdialog.setdismiss();
		}
	};
//各种任务执行
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Posted before the activity check, so the dismiss is scheduled even for replies that
			// are then dropped.
			handler.postDelayed(mRunnable, 1000);
			// Replies that arrive after the fragment has gone are dropped, because onDestroy
			// clears the views the branches below draw into.
			if (getActivity() == null) {
				return;
			}

			// Every branch below treats msg.obj as a JSON string and parses it with GsonUtil.
			String json = (String) msg.obj;
			// 平台列表
			if (msg.what == 51) {
				try {
					System.out.println("pppppppppppppp:" + json);
					platforms = GsonUtil.getPlatformListFromJson(json);
					if (platformNo == null || platformNo.equals("") || platformNo.equals("null")) {
						for (int i = 0; i < platforms.size(); i++) {
							if (platforms.get(i).getDefaultPlatform() == 1) {
								platform.setText(platforms.get(i).getPlatformName());
								platformName = platforms.get(i).getPlatformName();
								platformNo = platforms.get(i).getPlatformNo();
								System.out.println("yujianhui111:" + platformName);
							}
						}
					} else {
						System.out.println("yujianhui:" + platformName);
					}
					mlistViewplat.setAdapter(new cityListAdapter(getActivity(), platforms));
				} catch (Exception e) {
				}
			}
			//商品分类
			if (msg.what == 1) {
				try {
					final Findproductitem mFindproductitem = GsonUtil.getFindproductitemJson(json);
					final List<Findproductitem3> todayShopItem = new ArrayList<Findproductitem3>();
					for (int i = 0; i < mFindproductitem.getItems().size(); i++) {
							if(!noTopicImage(mFindproductitem.getItems().get(i).getTopicItemImage())){
								mFindproductitem.getItems().get(i).getItem().setIconImage(mFindproductitem.getItems().get(i).getTopicItemImage());
							}
							todayShopItem.add(mFindproductitem.getItems().get(i).getItem());

					}
					mGridView.setAdapter(new ProductTypesAdapter(getActivity(),todayShopItem));
					mGridView.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> adapterV, View v, int position, long id) {
							// The last cell always opens the full classification screen. For
							// example, with 8 entries, position 7 opens AllClassificationActivity
							// and positions 0 to 6 open their own category by id.
							if (position == adapterV.getCount() - 1) {
								Intent intent = new Intent(getActivity(), AllClassificationActivity.class);
								startActivity(intent);
							} else {
								try {
									Findproductitem3 productId = (Findproductitem3) adapterV.getItemAtPosition(position);
									Intent intent = new Intent(getActivity(), ProductInfoClassifyActivity.class);
									intent.putExtra("categoryid", productId.getId());
									startActivity(intent);
								} catch (Exception e) {
								}
							}
						}
					});
				} catch (Exception e) {
				}
			}else
			// 轮播图
			if (msg.what == 69) {
				try {
					System.out.println("eeeeee:"+json);
					final Findproductitem mFindproductitem = GsonUtil.getFindproductitemJson(json);
					String[] urlList = new String[mFindproductitem.getItems().size()];
					for (int i = 0; i < mFindproductitem.getItems().size(); i++) {
						if (noTopicImage(mFindproductitem.getItems().get(i).getTopicItemImage())) {
							urlList[i] = mFindproductitem.getItems().get(i).getItem().getImagePath();
						} else {
							urlList[i] = mFindproductitem.getItems().get(i).getTopicItemImage();
						}
					}
					mShowViewTest.getImageUrl(mFindproductitem);
					mShowViewTest.setLayoutParams(mGetWindows.getImParams(mGetWindows.getWidth(), 2.17));
				} catch (Exception e) {
				}
			}else
			// 切换平台结果
			if (msg.what == 38) {
				try {
					ProductErr mErr = GsonUtil.getProductErrFromJson(json);
					if (mErr.getErrcode() == 0) {
						System.out.println("yjianhui444:" + platformName);
						platform.setText(platformName + "");
						getinfo();
					}
				} catch (Exception e) {

				}
			}
			// 首页广告
			else if (msg.what == 70) {
				System.out.println("eeeeeesssssss:"+json);
				Advertisement1.setVisibility(View.VISIBLE);
				Advertisement2.setVisibility(View.VISIBLE);
				Advertisement3.setVisibility(View.VISIBLE);
				Advertisement1.setLayoutParams(mGetWindows.getImParams(mGetWindows.getWidth() / 2, 1.4));
				Advertisement2.setLayoutParams(mGetWindows.getImParams(mGetWindows.getWidth() / 2, 2.81));
				Advertisement3.setLayoutParams(mGetWindows.getImParams(mGetWindows.getWidth() / 2, 2.81));
				// The listeners below capture this reply. Each click reads item 0, 1 or 2 at click
				// time, so a missing item fails inside the try and is ignored.
				final Findproductitem mFindproductitem = GsonUtil.getFindproductitemJson(json);
				Advertisement1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						try {
								Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
								intent.putExtra("productid", mFindproductitem.getItems().get(0).getItem().getId() + "");
								intent.putExtra("imagepath", mFindproductitem.getItems().get(0).getItem().getImagePath());
								startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				Advertisement2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						try {
								Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
								intent.putExtra("productid", mFindproductitem.getItems().get(1).getItem().getId() + "");
								intent.putExtra("imagepath", mFindproductitem.getItems().get(1).getItem().getImagePath());
								startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				Advertisement3.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						try {
								Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
								intent.putExtra("productid", mFindproductitem.getItems().get(2).getItem().getId() + "");
								intent.putExtra("imagepath", mFindproductitem.getItems().get(2).getItem().getImagePath());
								startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				// Each slot shows the topic image when present and otherwise the item image. A
				// missing item throws IndexOutOfBoundsException here, and the slot gets a white
				// background instead.
				try {
					if (noTopicImage(mFindproductitem.getItems().get(0).getTopicItemImage())) {
						mXUtilsImageLoader.display(Advertisement1, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(0).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(Advertisement1, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(0).getTopicItemImage()));
					}
				} catch (Exception e) {
					Advertisement1.setBackgroundColor(getResources().getColor(R.color.white));
				}
				try {
					if (noTopicImage(mFindproductitem.getItems().get(1).getTopicItemImage())) {
						mXUtilsImageLoader.display(Advertisement2, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(1).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(Advertisement2, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(1).getTopicItemImage()));
					}
				} catch (Exception e) {
					Advertisement2.setBackgroundColor(getResources().getColor(R.color.white));
				}
				try {
					if (noTopicImage(mFindproductitem.getItems().get(2).getTopicItemImage())) {
						mXUtilsImageLoader.display(Advertisement3, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(2).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(Advertisement3, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(2).getTopicItemImage()));
					}
				} catch (Exception e) {
					Advertisement3.setBackgroundColor(getResources().getColor(R.color.white));
				}
			}
			//特色集市
			else if (msg.what == 40) {
				final Findproductitem mFindproductitem = GsonUtil.getFindproductitemJson(json);
				System.out.println("yujianhuiddddtesrt:"+json);
				v.setVisibility(View.VISIBLE);
				teseicon1.setVisibility(View.VISIBLE);
				teseicon2.setVisibility(View.VISIBLE);
				teseicon3.setVisibility(View.VISIBLE);
				teseicon4.setVisibility(View.VISIBLE);
				try {
					modeTeseType.setText(mFindproductitem.getTitle() + "");
					// The "more" link shows only when the description is non-empty. On click the
					// description is parsed as the category id, so non-numeric text throws
					// NumberFormatException, which is swallowed, and nothing opens.
					if(!mFindproductitem.getDescription().equals("")){
						moreTeseType.setVisibility(View.VISIBLE);
					}else {
						moreTeseType.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					modeTeseType.setText("");
					moreTeseType.setVisibility(View.GONE);
				}
				// The widths split the screen: with a width of 1080, icon1 gets
				// (int)(1080*0.4)=432, icon2 gets 1080-10-432=638, and icons 3 and 4 get 638/2=319
				// each.
				teseicon1.setLayoutParams(mGetWindows.getImParams((int) (mGetWindows.getWidth() * 0.4), 0.8));
				teseicon2.setLayoutParams(mGetWindows.getImParams(mGetWindows.getWidth() - 10 - (int) (mGetWindows.getWidth() * 0.4), 3.0));
				teseicon3.setLayoutParams(mGetWindows.getImParams((mGetWindows.getWidth() - 10 - (int) (mGetWindows.getWidth() * 0.4)) / 2, 1.0));
				teseicon4.setLayoutParams(mGetWindows.getImParams((mGetWindows.getWidth() - 10 - (int) (mGetWindows.getWidth() * 0.4)) / 2, 1.0));
				try {
					if (noTopicImage(mFindproductitem.getItems().get(0).getTopicItemImage())) {
						mXUtilsImageLoader.display(teseicon1, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(0).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(teseicon1, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(0).getTopicItemImage()));
					}
				} catch (Exception e) {
					teseicon1.setBackgroundColor(getResources().getColor(R.color.white));
				}
				try {
					if (noTopicImage(mFindproductitem.getItems().get(1).getTopicItemImage())) {
						mXUtilsImageLoader.display(teseicon2, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(1).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(teseicon2, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(1).getTopicItemImage()));
					}
				} catch (Exception e) {
					teseicon2.setBackgroundColor(getResources().getColor(R.color.white));
				}
				try {
					if (noTopicImage(mFindproductitem.getItems().get(2).getTopicItemImage())) {
						mXUtilsImageLoader.display(teseicon3, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(2).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(teseicon3, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(2).getTopicItemImage()));
					}
				} catch (Exception e) {
					teseicon3.setBackgroundColor(getResources().getColor(R.color.white));
				}
				try {
					if (noTopicImage(mFindproductitem.getItems().get(3).getTopicItemImage())) {
						mXUtilsImageLoader.display(teseicon4, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(3).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(teseicon4, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(3).getTopicItemImage()));
					}
				} catch (Exception e) {
					teseicon4.setBackgroundColor(getResources().getColor(R.color.white));
				}
				// Uses the same description that decided the link's visibility. The parse happens
				// on each click, not when the reply arrives.
				moreTeseType.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
							Intent intent = new Intent(getActivity(), ProductInfoClassifyActivity.class);
							intent.putExtra("categoryid", Integer.parseInt(mFindproductitem.getDescription()));
							startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				// As with the ads, each icon opens the product at its fixed index, read from the
				// captured reply when clicked.
				teseicon1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
								Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
								intent.putExtra("productid", mFindproductitem.getItems().get(0).getItem().getId() + "");
								intent.putExtra("imagepath", mFindproductitem.getItems().get(0).getItem().getImagePath());
								startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				teseicon2.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
								Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
								intent.putExtra("productid", mFindproductitem.getItems().get(1).getItem().getId() + "");
								intent.putExtra("imagepath", mFindproductitem.getItems().get(1).getItem().getImagePath());
								startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				teseicon3.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
								Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
								intent.putExtra("productid", mFindproductitem.getItems().get(2).getItem().getId() + "");
								intent.putExtra("imagepath", mFindproductitem.getItems().get(2).getItem().getImagePath());
								startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				teseicon4.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
								Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
								intent.putExtra("productid", mFindproductitem.getItems().get(3).getItem().getId() + "");
								intent.putExtra("imagepath", mFindproductitem.getItems().get(3).getItem().getImagePath());
								startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
			}
			// 好店品鉴
			else if (msg.what == 2) {
				try {
					final Findproductitem mFindproductitem = GsonUtil.getFindproductitemJson(json);
					System.out.println("ddddddddddddddxxxxxxxx"+json);
					v1.setVisibility(View.VISIBLE);
					shopType.setText(mFindproductitem.getTitle() + "");
					if(!mFindproductitem.getDescription().equals("")){
						moreshopType.setVisibility(View.VISIBLE);
					}else {
						moreshopType.setVisibility(View.GONE);
					}
 					pageView2 = new ArrayList<View>();
					// The page count rounds up: with n=5 items, (5+1)/2 gives 3 pages.
					for (int i = 0; i < (mFindproductitem.getItems().size() + 1) / 2; i++) {
						List<Findproductitem3> todayShopItem = new ArrayList<Findproductitem3>();
						// The end index is capped at the item count. With n=5, page 2 runs from
						// j=4 to min(6,5)=5, so the last page holds only item 4.
						int maxCount = (i + 1) * 2 < mFindproductitem.getItems().size() ? (i + 1) * 2 : mFindproductitem.getItems().size();
						for (int j = i * 2 + 0; j < maxCount; j++) {
							// Unlike the category branch, a topic image here overwrites the item's
							// imagePath itself, and the shop adapter then reads that path.
							if (noTopicImage(mFindproductitem.getItems().get(j).getTopicItemImage())) {
							}
							else {
								mFindproductitem.getItems().get(j).getItem().setImagePath(mFindproductitem.getItems().get(j).getTopicItemImage());
							}
							todayShopItem.add(mFindproductitem.getItems().get(j).getItem());
						}
						View view2 = inflater.inflate(R.layout.activity_shop_page_three, null);
						// This field is reassigned for every page, so after the loop it refers to
						// the last page's grid only.
						gridViewTwo = (GridView) view2.findViewById(R.id.gridviewtwo);
						pageView2.add(view2);
						gridViewTwo.setAdapter(new TodayShopAdapter(getActivity(), todayShopItem));
						gridViewTwo.setOnItemClickListener(new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> adapterV, View v, int position, long id) {
								try {
									Findproductitem3 shopId = (Findproductitem3) adapterV.getItemAtPosition(position);
									Intent intent = new Intent(getActivity(), ShopInfoActivity.class);
									// The shop id is passed as a String under "shopid", and any
									// failure is swallowed.
									intent.putExtra("shopid", "" + shopId.getId());
									startActivity(intent);
								} catch (Exception e) {
								}
							}
						});
					}
					// The dots from the previous reply are removed first, so repeated replies, for
					// example after a platform switch, do not pile up dots.
					group2.removeAllViews();
					imageViews2 = new ImageView[pageView2.size()];
					for (int i = 0; i < pageView2.size(); i++) {
						imageView2 = new ImageView(getActivity());
						// Each dot is 12 by 12 pixels. Only dot 0 starts focused, matching the
						// pager's first page.
						imageView2.setLayoutParams(new LayoutParams(12, 12));
						imageView2.setPadding(10, 0, 10, 0);
						imageViews2[i] = imageView2;
						if (i == 0) {
							imageViews2[i].setBackgroundResource(R.drawable.page_indicator_focused);
						} else {
							imageViews2[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
						}
						group2.addView(imageViews2[i]);
					}
					viewPager2.setAdapter(new ViewpagerAdapter(pageView2));
					// The listener reads imageViews2, built just above from the same pageView2, so
					// it has exactly one dot per page.
					viewPager2.setOnPageChangeListener(new GuidePageChangeListenert());
				} catch (Exception e) {
					v1.setVisibility(View.GONE);
					group2.removeAllViews();
					viewPager2.removeAllViews();
				}
			}
			//人气热推
			else if(msg.what == 46){
				v2.setVisibility(View.VISIBLE);
				pouplehotincon1.setVisibility(View.VISIBLE);
				pouplehotincon2.setVisibility(View.VISIBLE);
				pouplehotincon3.setVisibility(View.VISIBLE);
				pouplehotincon4.setVisibility(View.VISIBLE);
				final Findproductitem mFindproductitem = GsonUtil.getFindproductitemJson(json);
				System.out.println("yujianhuiddddxiuxian1111111:"+json);
				try {
					if(!mFindproductitem.getDescription().equals("")){
						morepopularType.setVisibility(View.VISIBLE);
					}else {
						morepopularType.setVisibility(View.GONE);
					}
					popularHotType.setText(mFindproductitem.getTitle() + "");
				} catch (Exception e) {
					morepopularType.setVisibility(View.GONE);
					popularHotType.setText("");
				}
				pouplehotincon1.setLayoutParams(mGetWindows.getImParams(mGetWindows.getWidth(), 6.0));
				pouplehotincon2.setLayoutParams(mGetWindows.getImParams(mGetWindows.getWidth() / 3, 1.0));
				pouplehotincon3.setLayoutParams(mGetWindows.getImParams(mGetWindows.getWidth() / 3, 1.0));
				pouplehotincon4.setLayoutParams(mGetWindows.getImParams(mGetWindows.getWidth() / 3, 1.0));
				try {
					if (noTopicImage(mFindproductitem.getItems().get(0).getTopicItemImage())) {
						mXUtilsImageLoader.display(pouplehotincon1, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(0).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(pouplehotincon1, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(0).getTopicItemImage()));
					}
				} catch (Exception e) {
					// Icons 1 and 4 first get a failure drawable and then a white background
					// colour when their image cannot be loaded. Icons 2 and 3 only get white.
					pouplehotincon1.setBackgroundDrawable(getResources().getDrawable(R.drawable.aio_image_fail_round));
					pouplehotincon1.setBackgroundColor(getResources().getColor(R.color.white));
				}
				try {
					if (noTopicImage(mFindproductitem.getItems().get(1).getTopicItemImage())) {
						mXUtilsImageLoader.display(pouplehotincon2, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(1).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(pouplehotincon2, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(1).getTopicItemImage()));
					}
				} catch (Exception e) {
					pouplehotincon2.setBackgroundColor(getResources().getColor(R.color.white));
				}
				try {
					if (noTopicImage(mFindproductitem.getItems().get(2).getTopicItemImage())) {
						mXUtilsImageLoader.display(pouplehotincon3, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(2).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(pouplehotincon3, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(2).getTopicItemImage()));
					}
				} catch (Exception e) {
					pouplehotincon3.setBackgroundColor(getResources().getColor(R.color.white));
				}
				try {
					if (noTopicImage(mFindproductitem.getItems().get(3).getTopicItemImage())) {
						mXUtilsImageLoader.display(pouplehotincon4, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(3).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(pouplehotincon4, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(3).getTopicItemImage()));
					}
				} catch (Exception e) {
					pouplehotincon4.setBackgroundDrawable(getResources().getDrawable(R.drawable.aio_image_fail_round));
					pouplehotincon4.setBackgroundColor(getResources().getColor(R.color.white));
				}
				morepopularType.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
							Intent intent = new Intent(getActivity(), ProductInfoClassifyActivity.class);
							intent.putExtra("categoryid", Integer.parseInt(mFindproductitem.getDescription()));
							startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				pouplehotincon1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {

								Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
								intent.putExtra("productid", mFindproductitem.getItems().get(0).getItem().getId() + "");
								intent.putExtra("imagepath", mFindproductitem.getItems().get(0).getItem().getImagePath());
								startActivity(intent);
							} catch (Exception e) {

						}
					}
				});
				pouplehotincon2.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
								Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
								intent.putExtra("productid", mFindproductitem.getItems().get(1).getItem().getId() + "");
								intent.putExtra("imagepath", mFindproductitem.getItems().get(1).getItem().getImagePath());
								startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				pouplehotincon3.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
								Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
								intent.putExtra("productid", mFindproductitem.getItems().get(2).getItem().getId() + "");
								intent.putExtra("imagepath", mFindproductitem.getItems().get(2).getItem().getImagePath());
								startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				pouplehotincon4.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
								Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
								intent.putExtra("productid", mFindproductitem.getItems().get(3).getItem().getId() + "");
								intent.putExtra("imagepath", mFindproductitem.getItems().get(3).getItem().getImagePath());
								startActivity(intent);
						} catch (Exception e) {
						}
					}
				});

			}
			//休闲零食
			else if(msg.what == 64){
				v3.setVisibility(View.VISIBLE);
				xiuxianicon1.setVisibility(View.VISIBLE);
				xiuxianicon2.setVisibility(View.VISIBLE);
				xiuxianicon3.setVisibility(View.VISIBLE);
				xiuxianicon4.setVisibility(View.VISIBLE);
				final Findproductitem mFindproductitem = GsonUtil.getFindproductitemJson(json);
				System.out.println("yujianhuiddddxiuxian:"+json);
				try {
					if(!mFindproductitem.getDescription().equals("")){
						modeThreeMoreType.setVisibility(View.VISIBLE);
					}else {
						modeThreeMoreType.setVisibility(View.GONE);
					}
					modeThreeType.setText(mFindproductitem.getTitle() + "");
				} catch (Exception e) {
					modeThreeMoreType.setVisibility(View.GONE);
					modeThreeType.setText("");
				}
				xiuxianicon1.setLayoutParams(mGetWindows.getImParams((int) (mGetWindows.getWidth() * 0.4), 0.8));
				xiuxianicon2.setLayoutParams(mGetWindows.getImParams(mGetWindows.getWidth() - 10 - (int) (mGetWindows.getWidth() * 0.4), 3.0));
				xiuxianicon3.setLayoutParams(mGetWindows.getImParams((mGetWindows.getWidth() - 10 - (int) (mGetWindows.getWidth() * 0.4)) / 2, 1.0));
				xiuxianicon4.setLayoutParams(mGetWindows.getImParams((mGetWindows.getWidth() - 10 - (int) (mGetWindows.getWidth() * 0.4)) / 2, 1.0));
				try {
					if (noTopicImage(mFindproductitem.getItems().get(0).getTopicItemImage())) {
						mXUtilsImageLoader.display(xiuxianicon1, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(0).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(xiuxianicon1, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(0).getTopicItemImage()));
					}
				} catch (Exception e) {
					xiuxianicon1.setBackgroundColor(getResources().getColor(R.color.white));
				}
				try {
					if (noTopicImage(mFindproductitem.getItems().get(1).getTopicItemImage())) {
						mXUtilsImageLoader.display(xiuxianicon2, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(1).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(xiuxianicon2, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(1).getTopicItemImage()));
					}
				} catch (Exception e) {
					xiuxianicon2.setBackgroundColor(getResources().getColor(R.color.white));
				}
				try {
					if (noTopicImage(mFindproductitem.getItems().get(2).getTopicItemImage())) {
						mXUtilsImageLoader.display(xiuxianicon3, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(2).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(xiuxianicon3, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(2).getTopicItemImage()));
					}
				} catch (Exception e) {
					xiuxianicon3.setBackgroundColor(getResources().getColor(R.color.white));
				}
				try {
					if (noTopicImage(mFindproductitem.getItems().get(3).getTopicItemImage())) {
						mXUtilsImageLoader.display(xiuxianicon4, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(3).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(xiuxianicon4, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(3).getTopicItemImage()));
					}
				} catch (Exception e) {
					xiuxianicon4.setBackgroundColor(getResources().getColor(R.color.white));
				}
				modeThreeMoreType.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
							Intent intent = new Intent(getActivity(), ProductInfoClassifyActivity.class);
							intent.putExtra("categoryid", Integer.parseInt(mFindproductitem.getDescription()));
							startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				xiuxianicon1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
							Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
							intent.putExtra("productid", mFindproductitem.getItems().get(0).getItem().getId() + "");
							intent.putExtra("imagepath", mFindproductitem.getItems().get(0).getItem().getImagePath());
							startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				xiuxianicon2.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
								Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
								intent.putExtra("productid", mFindproductitem.getItems().get(1).getItem().getId() + "");
								intent.putExtra("imagepath", mFindproductitem.getItems().get(1).getItem().getImagePath());
								startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				xiuxianicon3.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
								Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
								intent.putExtra("productid", mFindproductitem.getItems().get(2).getItem().getId() + "");
								intent.putExtra("imagepath", mFindproductitem.getItems().get(2).getItem().getImagePath());
								startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				xiuxianicon4.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
								Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
								intent.putExtra("productid", mFindproductitem.getItems().get(3).getItem().getId() + "");
								intent.putExtra("imagepath", mFindproductitem.getItems().get(3).getItem().getImagePath());
								startActivity(intent);
							} catch (Exception e) {
						}
					}
				});
			}
			//粮油干货
			else if (msg.what == 14){
				final Findproductitem mFindproductitem = GsonUtil.getFindproductitemJson(json);
				System.out.println("yujianhuiddddxiuxian:"+json);
				v4.setVisibility(View.VISIBLE);
				liangyouicon1.setVisibility(View.VISIBLE);
				liangyouicon2.setVisibility(View.VISIBLE);
				liangyouicon3.setVisibility(View.VISIBLE);
				liangyouicon4.setVisibility(View.VISIBLE);
				liangyouicon5.setVisibility(View.VISIBLE);
				try {
					modeFourType.setText(mFindproductitem.getTitle() + "");
					if(!mFindproductitem.getDescription().equals("")){
						modeFourMoreType.setVisibility(View.VISIBLE);
					}else {
						modeFourMoreType.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					modeFourMoreType.setVisibility(View.GONE);
					modeFourType.setText("");
				}
				liangyouicon1.setLayoutParams(mGetWindows.getImParams(mGetWindows.getWidth() / 2, 1.95));
				liangyouicon2.setLayoutParams(mGetWindows.getImParams(mGetWindows.getWidth() / 2, 1.95));
				liangyouicon3.setLayoutParams(mGetWindows.getImParams(mGetWindows.getWidth() / 2, 1.95));
				liangyouicon4.setLayoutParams(mGetWindows.getImParams(mGetWindows.getWidth() / 2, 0.98));
				liangyouicon5.setLayoutParams(mGetWindows.getImParams(mGetWindows.getWidth() / 2, 1.95));
				try {
					if (noTopicImage(mFindproductitem.getItems().get(0).getTopicItemImage())) {
						mXUtilsImageLoader.display(liangyouicon1, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(0).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(liangyouicon1, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(0).getTopicItemImage()));
					}
				} catch (Exception e) {
					liangyouicon1.setBackgroundColor(getResources().getColor(R.color.white));
				}
				try {
					if (noTopicImage(mFindproductitem.getItems().get(1).getTopicItemImage())) {
						mXUtilsImageLoader.display(liangyouicon2, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(1).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(liangyouicon2, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(1).getTopicItemImage()));
					}
				} catch (Exception e) {
					liangyouicon2.setBackgroundColor(getResources().getColor(R.color.white));
				}
				try {
					if (noTopicImage(mFindproductitem.getItems().get(2).getTopicItemImage())) {
						mXUtilsImageLoader.display(liangyouicon3, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(2).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(liangyouicon3, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(2).getTopicItemImage()));
					}
				} catch (Exception e) {
					liangyouicon3.setBackgroundColor(getResources().getColor(R.color.white));
				}
				try {
					if (noTopicImage(mFindproductitem.getItems().get(3).getTopicItemImage())) {
						mXUtilsImageLoader.display(liangyouicon4, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(3).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(liangyouicon4, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(3).getTopicItemImage()));
					}
				} catch (Exception e) {
					liangyouicon4.setBackgroundColor(getResources().getColor(R.color.white));
				}
				try {
					if (noTopicImage(mFindproductitem.getItems().get(4).getTopicItemImage())) {
						mXUtilsImageLoader.display(liangyouicon5, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(4).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(liangyouicon5, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(4).getTopicItemImage()));
					}
				} catch (Exception e) {
					liangyouicon5.setBackgroundColor(getResources().getColor(R.color.white));
				}
				modeFourMoreType.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
							Intent intent = new Intent(getActivity(), ProductInfoClassifyActivity.class);
							intent.putExtra("categoryid", Integer.parseInt(mFindproductitem.getDescription()));
							startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				liangyouicon1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						try {
							Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
							intent.putExtra("productid", mFindproductitem.getItems().get(0).getItem().getId() + "");
							intent.putExtra("imagepath", mFindproductitem.getItems().get(0).getItem().getImagePath());
							startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				liangyouicon2.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
								Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
								intent.putExtra("productid", mFindproductitem.getItems().get(1).getItem().getId() + "");
								intent.putExtra("imagepath", mFindproductitem.getItems().get(1).getItem().getImagePath());
								startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				liangyouicon3.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
								Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
								intent.putExtra("productid", mFindproductitem.getItems().get(2).getItem().getId() + "");
								intent.putExtra("imagepath", mFindproductitem.getItems().get(2).getItem().getImagePath());
								startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				liangyouicon4.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
								Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
								intent.putExtra("productid", mFindproductitem.getItems().get(3).getItem().getId() + "");
								intent.putExtra("imagepath", mFindproductitem.getItems().get(3).getItem().getImagePath());
								startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				liangyouicon5.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
								Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
								intent.putExtra("productid", mFindproductitem.getItems().get(4).getItem().getId() + "");
								intent.putExtra("imagepath", mFindproductitem.getItems().get(4).getItem().getImagePath());
								startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
			}else
			//即食美味
			if (msg.what == 41) {
				final Findproductitem mFindproductitem = GsonUtil.getFindproductitemJson(json);
				System.out.println("yujianhuiddddxiuxian:"+json);
				v5.setVisibility(View.VISIBLE);
				jishiicon1.setVisibility(View.VISIBLE);
				jishiicon2.setVisibility(View.VISIBLE);
				jishiicon3.setVisibility(View.VISIBLE);
				jishiicon4.setVisibility(View.VISIBLE);
				try {
					modeFiveType.setText(mFindproductitem.getTitle() + "");

					if(!mFindproductitem.getDescription().equals("")){
						modeFiveMoreType.setVisibility(View.VISIBLE);
					}else {
						modeFiveMoreType.setVisibility(View.GONE);
					}

				} catch (Exception e) {
					modeFiveMoreType.setVisibility(View.GONE);
					modeFiveType.setText("");
				}
				jishiicon1.setLayoutParams(mGetWindows.getImParams((int) (mGetWindows.getWidth() * 0.4), 0.82));
				jishiicon2.setLayoutParams(mGetWindows.getImParams(mGetWindows.getWidth() - 10 - (int) (mGetWindows.getWidth() * 0.4), 3.0));
				jishiicon3.setLayoutParams(mGetWindows.getImParams((mGetWindows.getWidth() - 10 - (int) (mGetWindows.getWidth() * 0.4)) / 2, 1.0));
				jishiicon4.setLayoutParams(mGetWindows.getImParams((mGetWindows.getWidth() - 10 - (int) (mGetWindows.getWidth() * 0.4)) / 2, 1.0));
				try {
					if (noTopicImage(mFindproductitem.getItems().get(0).getTopicItemImage())) {
						mXUtilsImageLoader.display(jishiicon1, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(0).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(jishiicon1, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(0).getTopicItemImage()));
					}
				} catch (Exception e) {
					jishiicon1.setBackgroundColor(getResources().getColor(R.color.white));
				}
				try {
					if (noTopicImage(mFindproductitem.getItems().get(1).getTopicItemImage())) {
						mXUtilsImageLoader.display(jishiicon2, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(1).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(jishiicon2, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(1).getTopicItemImage()));
					}
				} catch (Exception e) {
					jishiicon2.setBackgroundColor(getResources().getColor(R.color.white));
				}
				try {
					if (noTopicImage(mFindproductitem.getItems().get(2).getTopicItemImage())) {
						mXUtilsImageLoader.display(jishiicon3, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(2).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(jishiicon3, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(2).getTopicItemImage()));
					}
				} catch (Exception e) {
					jishiicon3.setBackgroundColor(getResources().getColor(R.color.white));
				}
				try {
					if (noTopicImage(mFindproductitem.getItems().get(3).getTopicItemImage())) {
						mXUtilsImageLoader.display(jishiicon4, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(3).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(jishiicon4, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(3).getTopicItemImage()));
					}
				} catch (Exception e) {
					jishiicon4.setBackgroundColor(getResources().getColor(R.color.white));
				}
				modeFiveMoreType.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						try {
							Intent intent = new Intent(getActivity(), ProductInfoClassifyActivity.class);
							intent.putExtra("categoryid", Integer.parseInt(mFindproductitem.getDescription()));
							startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				jishiicon1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
							Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
							intent.putExtra("productid", mFindproductitem.getItems().get(0).getItem().getId() + "");
							intent.putExtra("imagepath", mFindproductitem.getItems().get(0).getItem().getImagePath());
							startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				jishiicon2.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
							Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
							intent.putExtra("productid", mFindproductitem.getItems().get(1).getItem().getId() + "");
							intent.putExtra("imagepath", mFindproductitem.getItems().get(1).getItem().getImagePath());
							startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				jishiicon3.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
							Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
							intent.putExtra("productid", mFindproductitem.getItems().get(2).getItem().getId() + "");
							intent.putExtra("imagepath", mFindproductitem.getItems().get(2).getItem().getImagePath());
							startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				jishiicon4.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						try {
							Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
							intent.putExtra("productid", mFindproductitem.getItems().get(3).getItem().getId() + "");
							intent.putExtra("imagepath", mFindproductitem.getItems().get(3).getItem().getImagePath());
							startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
			}
			// 茗茶名酒
			if (msg.what == 29) {
				// Tea and liquor: five half-width icons, with the same ratios and index mapping as
				// the dried-goods section.
				final Findproductitem mFindproductitem = GsonUtil.getFindproductitemJson(json);
				System.out.println("yujianhuiddddxiuxian:"+json);
				v6.setVisibility(View.VISIBLE);
				mingchaicon1.setVisibility(View.VISIBLE);
				mingchaicon2.setVisibility(View.VISIBLE);
				mingchaicon3.setVisibility(View.VISIBLE);
				mingchaicon4.setVisibility(View.VISIBLE);
				mingchaicon5.setVisibility(View.VISIBLE);
				try {
					modeSixType.setText(mFindproductitem.getTitle() + "");
					if(!mFindproductitem.getDescription().equals("")){
						modeSixMoreType.setVisibility(View.VISIBLE);
					}else {
						modeSixMoreType.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					modeSixMoreType.setVisibility(View.GONE);
					modeSixType.setText("");
				}
				mingchaicon1.setLayoutParams(mGetWindows.getImParams(mGetWindows.getWidth() / 2, 1.95));
				mingchaicon2.setLayoutParams(mGetWindows.getImParams(mGetWindows.getWidth() / 2, 1.95));
				mingchaicon3.setLayoutParams(mGetWindows.getImParams(mGetWindows.getWidth() / 2, 1.95));
				mingchaicon4.setLayoutParams(mGetWindows.getImParams(mGetWindows.getWidth() / 2, 0.98));
				mingchaicon5.setLayoutParams(mGetWindows.getImParams(mGetWindows.getWidth() / 2, 1.95));
				try {
					if (noTopicImage(mFindproductitem.getItems().get(0).getTopicItemImage())) {
						mXUtilsImageLoader.display(mingchaicon1, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(0).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(mingchaicon1, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(0).getTopicItemImage()));
					}
				} catch (Exception e) {
					mingchaicon1.setBackgroundColor(getResources().getColor(R.color.white));
				}
				try {
					if (noTopicImage(mFindproductitem.getItems().get(1).getTopicItemImage())) {
						mXUtilsImageLoader.display(mingchaicon2, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(1).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(mingchaicon2, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(1).getTopicItemImage()));
					}
				} catch (Exception e) {
					mingchaicon2.setBackgroundColor(getResources().getColor(R.color.white));
				}
				try {
					if (noTopicImage(mFindproductitem.getItems().get(2).getTopicItemImage())) {
						mXUtilsImageLoader.display(mingchaicon3, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(2).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(mingchaicon3, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(2).getTopicItemImage()));
					}
				} catch (Exception e) {
					mingchaicon3.setBackgroundColor(getResources().getColor(R.color.white));
				}
				try {
					if (noTopicImage(mFindproductitem.getItems().get(3).getTopicItemImage())) {
						mXUtilsImageLoader.display(mingchaicon4, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(3).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(mingchaicon4, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(3).getTopicItemImage()));
					}
				} catch (Exception e) {
					mingchaicon4.setBackgroundColor(getResources().getColor(R.color.white));
				}
				try {
					if (noTopicImage(mFindproductitem.getItems().get(4).getTopicItemImage())) {
						mXUtilsImageLoader.display(mingchaicon5, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(4).getItem().getImagePath()));
					} else {
						mXUtilsImageLoader.display(mingchaicon5, ToUtf8String.toUtf8String(mFindproductitem.getItems().get(4).getTopicItemImage()));
					}
				} catch (Exception e) {
					mingchaicon5.setBackgroundColor(getResources().getColor(R.color.white));
				}
				modeSixMoreType.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
							Intent intent = new Intent(getActivity(), ProductInfoClassifyActivity.class);
							intent.putExtra("categoryid", Integer.parseInt(mFindproductitem.getDescription()));
							startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				mingchaicon1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {

								Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
								intent.putExtra("productid", mFindproductitem.getItems().get(0).getItem().getId() + "");
								intent.putExtra("imagepath", mFindproductitem.getItems().get(0).getItem().getImagePath());
								startActivity(intent);
							} catch (Exception e) {

						}
					}
				});
				mingchaicon2.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
								Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
								intent.putExtra("productid", mFindproductitem.getItems().get(1).getItem().getId() + "");
								intent.putExtra("imagepath", mFindproductitem.getItems().get(1).getItem().getImagePath());
								startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				mingchaicon3.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
								Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
								intent.putExtra("productid", mFindproductitem.getItems().get(2).getItem().getId() + "");
								intent.putExtra("imagepath", mFindproductitem.getItems().get(2).getItem().getImagePath());
								startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				mingchaicon4.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
								Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
								intent.putExtra("productid", mFindproductitem.getItems().get(3).getItem().getId() + "");
								intent.putExtra("imagepath", mFindproductitem.getItems().get(3).getItem().getImagePath());
								startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
				mingchaicon5.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {
							Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
							intent.putExtra("productid", mFindproductitem.getItems().get(4).getItem().getId() + "");
							intent.putExtra("imagepath", mFindproductitem.getItems().get(4).getItem().getImagePath());
							startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
			}
			//发现更多
			else if (msg.what == 3) {
				System.out.println("eeeeee猜你喜欢:"+json);
				Findproductitem mFindproductitem = null;
				try {
					mFindproductitem = GsonUtil.getFindproductitemJson(json);
					findMoreType.setText(mFindproductitem.getTitle() + "");
					if(!mFindproductitem.getDescription().equals("")){
						moreFindType.setVisibility(View.VISIBLE);
					}else {
						moreFindType.setVisibility(View.GONE);
					}
					v7.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					findMoreType.setText("");
					moreFindType.setVisibility(View.GONE);
				}
				// The adapter gets the grid view as well as the data, and replaces the previous
				// adapter on each reply.
				mLikeGridAdapter = new ProductsLikeGridAdapter(getActivity(), mFindproductitem, mGridViewfind);
				mGridViewfind.setAdapter(mLikeGridAdapter);
			}
		}
	};
	/**
	 * Starts the version request; its reply arrives in Versionhandler.
	 */
	private void getVersion() {
		mVersionName.getnetversions();
		System.out.println("adssdddddddddddddddddd");
	}
	// 指引页面更改事件监听器
	class GuidePageChangeListenert implements OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {

		}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}
		/**
		 * Marks the selected dot focused and all others unfocused. For example, with 3 dots and
		 * position 1, dot 1 is focused and dots 0 and 2 are unfocused.
		 */
		@Override
		public void onPageSelected(int position) {
			for (int i = 0; i < imageViews2.length; i++) {
				imageViews2[position].setBackgroundResource(R.drawable.page_indicator_focused);
				if (position != i) {
					imageViews2[i].setBackgroundResource(R.drawable.page_indicator_unfocused);// 这里position表示选中的页面
				}
			}
		}
	}
	/**
	 * Shows the back-to-top button once the page is scrolled at least 500 pixels. The view height
	 * appears on both sides of the test and cancels out. For example, a scrollY of 620 shows the
	 * button and 300 hides it.
	 */
	private class TouchListenerImpl implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			switch (motionEvent.getAction()) {
				// Only finger movement updates the button, so a fling that keeps scrolling after
				// release does not change its visibility until the next drag.
				case MotionEvent.ACTION_MOVE:
					int scrollY = view.getScrollY();
					int height = view.getHeight();
					int scrollViewMeasuredHeight = mScrollView.getChildAt(0).getMeasuredHeight();
					if (scrollY + height >= 500 + height) {
						imgbackTop.setVisibility(View.VISIBLE);
					} else {
						imgbackTop.setVisibility(View.GONE);
					}
					break;
			}
			// Returning false leaves the event to the ScrollView, so scrolling itself still works.
			return false;
		}
	}
}
