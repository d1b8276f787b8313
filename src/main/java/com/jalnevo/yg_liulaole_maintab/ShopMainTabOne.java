/*
 * Shop home tab: the fragment inflates one cached layout, restores the saved platform from
 * preferences, then asks the server through GetJson for the platform list and for a switch to that
 * platform. mHandler, handed to GetJson, takes JSON text from msg.obj and branches on msg.what,
 * using the same numbers passed with each request. Code 51 fills the platform picker; 38 confirms
 * the switch, saves the platform and calls getinfo, whose six requests (1, 70, 2, 46, 3, 69) fill
 * the category pager, ad images, shop pager, popular images, like grid and slideshow. Ids parsed
 * in 70 and 46 are kept in temps and popularhot so onClick can open the matching product.
 * VersionName answers on Versionhandler, which stores chat numbers for the message list and may
 * show an update dialog.
 */
package com.jalnevo.yg_liulaole_maintab;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.slideshowdemo.customview.SlideShowViewTest;
import com.dortaro.liulaole.R;
import com.jalnevo.adapter.MainPageMessageAdapter;
import com.jalnevo.adapter.ProductTypesAdapter;
import com.jalnevo.adapter.ProductsLikeAdapter;
import com.jalnevo.adapter.ProductsLikeGridAdapter;
import com.jalnevo.adapter.ShopPageViewpagerAdapter;
import com.jalnevo.adapter.TodayShopAdapter;
import com.jalnevo.adapter.ViewpagerAdapter;
import com.jalnevo.adapter.cityListAdapter;
import com.jalnevo.yg_liulaole_activity.AllClassificationActivity;
import com.jalnevo.yg_liulaole_activity.MainTabOneSearchActivity;
import com.jalnevo.yg_liulaole_activity.NewsActivity;
import com.jalnevo.yg_liulaole_activity.ProductInfoActivity;
import com.jalnevo.yg_liulaole_activity.ProductInfoClassifyActivity;
import com.jalnevo.yg_liulaole_activity.ShopInfoActivity;
import com.jalnevo.yg_liulaole_activity.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.show.utils.Showprogressdialog;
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

public class ShopMainTabOne extends Fragment implements OnClickListener {
	/**
	 * Items per category page; the float is cast to int (8) wherever it is used in page and index
	 * arithmetic.
	 */
	private static final float APP_PAGE_SIZE = 8.0f;
	/**
	 * Root view inflated once in onCreateView and reused for the fragment's later view creations.
	 */
	private View layout;
	private ImageView[] imageViews, imageViews2, imageViews3;
	private ImageView imageView, imageView2, imageView3;
	private ImageView advertisement1, advertisement2, advertisement3,
			popularhot1, popularhot2, popularhot3;
	private TextView platform, news;;
	private TextView textView;
	private LinearLayout linear1;
	private ViewPager viewPager, viewPager2, viewPager3;
	private TextView searchText;
	private ViewGroup group, group2, group3;
	private ArrayList<View> pageView;
	private ArrayList<View> pageView2;
	private ArrayList<View> pageView3;
	private ArrayList<View> pagerView;
	View view, view1, view2, view11, view12, view13, view14;
	private ShopDialog mShopDialog;
	private SlideShowViewTest mSlideShowViewtt;
	private GridView gridViewOne, gridViewTwo, gridViewThree, gridViewcainxh;
	/**
	 * Toggle state for the message list; each tap on the news button flips it and shows or hides
	 * mListViewMessage to match.
	 */
	private boolean isMessage = false;
	/**
	 * Toggle state for the platform picker list; flipped by the platform label and again after a
	 * platform row is chosen.
	 */
	private boolean citybool = false;
	/**
	 * Platform selection in progress: set from preferences, from a tapped row or from the server's
	 * default, and written back to preferences only when a code 38 reply reports errcode 0.
	 */
	private String platformName;
	private String platformNo;
	private GetWindows mGetWindows;
	private SharedPreferences sp;
	private VersionName mVersionName;
	private GetJson mGetJson;
	/**
	 * Product ids of the ad items, by slot; temps[0..2] are read when advertisement1..3 are
	 * clicked.
	 */
	private int temps[];
	/**
	 * Product ids of the popular items, by slot; popularhot[0..2] back clicks on popularhot1..3.
	 */
	private int popularhot[];
	private ListView listView,mlistViewplat;
	private ProductsLikeAdapter listadapter;
	private ProductsLikeGridAdapter mLikeGridAdapter;
	private ListView mListViewMessage;
	private PopupWindow popupWindow;
	/**
	 * Four chat numbers filled by Versionhandler; message row p (p > 0) uses qqNO[p-1], and
	 * entries stay null until that reply arrives.
	 */
	private String qqNO[] = new String[4];
	private LayoutInflater sinflater, inflater;
	ImageLoader imageLoader;
	int count = 0;
	private Showprogressdialog mShowprogressdialog;
	private boolean isversion = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Field initializers have already run, so Versionhandler and mHandler are non-null when
		// they are passed to the helpers here.
		mShopDialog = new ShopDialog(getActivity());
		mVersionName = new VersionName(getActivity(), Versionhandler);
		mGetWindows = new GetWindows(getActivity());
		sinflater = LayoutInflater.from(getActivity());
		mGetJson = new GetJson(getActivity(), mHandler);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// The layout is built and wired only the first time; later calls return the same tree with
		// its loaded data intact.
		if (layout == null) {
			layout = inflater.inflate(R.layout.activity_shop_page, null);
			initstart();
		}
		// A view can have only one parent, and adding one that still has a parent throws, so the
		// cached layout is detached from its old container before it is returned.
		ViewGroup v = (ViewGroup) layout.getParent();
		if (v != null) {
			v.removeView(layout);
		}
		return layout;
	};

	private void initstart() {
		mSlideShowViewtt = (SlideShowViewTest) layout
				.findViewById(R.id.slideshowView);
		gridViewcainxh = (GridView) layout
				.findViewById(R.id.gridview_cainixihuan);
		// Preference file with mode 0 (private) that holds the chosen platform's name and number
		// between runs.
		sp = getActivity().getSharedPreferences("ptalinfo", 0);
		mlistViewplat = (ListView) layout.findViewById(R.id.maintab_listView_plat);
		advertisement1 = (ImageView) layout
				.findViewById(R.id.maintab_advertisement1);
		advertisement1.setOnClickListener(this);
		advertisement2 = (ImageView) layout
				.findViewById(R.id.maintab_advertisement2);
		advertisement2.setOnClickListener(this);
		advertisement3 = (ImageView) layout
				.findViewById(R.id.maintab_advertisement3);
		advertisement3.setOnClickListener(this);
		platform = (TextView) layout.findViewById(R.id.maintab_platform);
		platform.setOnClickListener(this);
		platformName = sp.getString("platformName", "");
		platformNo = sp.getString("platformNo", "");

		popularhot1 = (ImageView) layout.findViewById(R.id.popularhot1);
		popularhot1.setOnClickListener(this);
		popularhot2 = (ImageView) layout.findViewById(R.id.popularhot2);
		popularhot2.setOnClickListener(this);
		popularhot3 = (ImageView) layout.findViewById(R.id.popularhot3);
		popularhot3.setOnClickListener(this);
		mShowprogressdialog = new Showprogressdialog(getActivity());
		inflater = getActivity().getLayoutInflater();
		imageLoader = ImageLoader.getInstance(getActivity());
		viewPager = (ViewPager) layout.findViewById(R.id.viewPager);
		group = (ViewGroup) layout.findViewById(R.id.viewGroup);
		viewPager2 = (ViewPager) layout.findViewById(R.id.viewPager1);
		group2 = (ViewGroup) layout.findViewById(R.id.viewGroup1);
		searchText = (TextView) layout.findViewById(R.id.edittext);
		searchText.setOnClickListener(this);
		linear1 = (LinearLayout) layout.findViewById(R.id.l1);
		news = (TextView) layout.findViewById(R.id.imagebutton);
		news.setOnClickListener(this);
		mListViewMessage = (ListView) layout
				.findViewById(R.id.maintab_listview_message);
		// messageIcon and messageConect come from the instance initializer, which runs at
		// construction, so both arrays are ready here.
		mListViewMessage.setAdapter(new MainPageMessageAdapter(getActivity(),
				messageIcon, messageConect));
		// The progress dialog shown here is dismissed by mRunnable, which mHandler schedules one
		// second after any reply.
		mShowprogressdialog.setshow();
		// Request code 51 returns the platform list handled in mHandler; if no platform is saved,
		// that branch also chooses the default one.
		mGetJson.getPlatforms(ProductShowConfig.getInstance()
				.getPageGetPlatformsPath(), 51);
		platform.setText(sp.getString("platformName", ""));
		// Asks the server to switch to the saved platform number, which may be empty on first run;
		// a successful code 38 reply is what triggers getinfo and loads the page content.
		changeptal(sp.getString("platformNo", ""));
		System.out.println("zhangsan222:"+sp.getString("platformNo", "")+":"+sp.getString("platformName", ""));
		getVersion();

		gridViewcainxh.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Each cell of the like grid holds a Findproductitem2; its item id is passed as a
				// string together with its image path to the product screen.
				Findproductitem2 like = (Findproductitem2) arg0
						.getItemAtPosition(arg2);
				String temp = String.valueOf(like.getItem().getId());
				Intent intent = new Intent(getActivity(),
						ProductInfoActivity.class);
				intent.putExtra("productid", temp);
				intent.putExtra("imagepath", like.getItem().getImagePath());
				startActivity(intent);

			}
		});
		
		mlistViewplat.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Picking a row changes only the fields and sends a switch request; preferences
				// and the label change after the code 38 reply succeeds, and the call below hides
				// the picker again.
				Platform mPlatform=(Platform) arg0.getItemAtPosition(arg2);
				platformName=mPlatform.getPlatformName();
				platformNo=mPlatform.getPlatformNo();
				mShowprogressdialog.setshow();
				changeptal(mPlatform.getPlatformNo());
				Showorhitscity();
				
			}
		});

		mListViewMessage.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Row 0 opens the news screen; any other row opens a chat link built from
				// qqNO[position-1], so row 1 uses the first stored number.
				if (position == 0) {
					Intent intent3 = new Intent(getActivity(),
							NewsActivity.class);
					startActivity(intent3);
				} else {
					String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNO[position-1];
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse(url)));
				}

			}
		});

	}

	/**
	 * Sends the platform switch with request code 38, whose success branch in mHandler saves the
	 * platform and reloads content.
	 */
	private void changeptal(String platformNo) {

		mGetJson.changePlatform(ProductShowConfig.getInstance()
				.getPageChangePlatformPath(), platformNo, 38);
	}

	/**
	 * Six topic requests; each topic name is paired with the code of the mHandler branch that
	 * renders it, so a name and its code must be changed together.
	 */
	private void getinfo() {
		mGetJson.getMainAdvertisement(ProductShowConfig.getInstance()
				.getTopicItems(), "首页分类", 1);
		mGetJson.getMainAdvertisement(ProductShowConfig.getInstance()
				.getTopicItems(), "首页广告", 70);
		mGetJson.getTopShop(ProductShowConfig.getInstance().getTopicItems(),
				"好店品鉴", 2);
		mGetJson.getTopShop(ProductShowConfig.getInstance().getTopicItems(),
				"人气热推", 46);
		mGetJson.getTopShop(ProductShowConfig.getInstance().getTopicItems(),
				"猜你喜欢", 3);
		mGetJson.getCarouselfigure(ProductShowConfig.getInstance()
				.getTopicItems(), "首页轮播", 69);

	}

	/**
	 * Flips citybool and sets the picker's visibility from it, so the first call shows the list
	 * and the next hides it.
	 */
	private void Showorhitscity() {
		citybool = !citybool;
		if (citybool) {
			mlistViewplat.setVisibility(View.VISIBLE);

		} else {
			mlistViewplat.setVisibility(View.GONE);
		}
	}

	/**
	 * Same toggle as Showorhitscity, applied to the message list through isMessage.
	 */
	private void ShoworhistMessage() {
		isMessage = !isMessage;
		if (isMessage) {
			mListViewMessage.setVisibility(View.VISIBLE);

		} else {
			mListViewMessage.setVisibility(View.GONE);
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Runs for every reply, whatever its code, so the progress dialog closes one second
			// after any response; each reply schedules its own dismissal.
			handler.postDelayed(mRunnable, 1000);
			String json = (String) msg.obj;
			System.out.println("iiiididididi:" + json);
			if (msg.what == 1) {
				try {
					Findproductitem mFindproductitem = GsonUtil
							.getFindproductitemJson(json);
					pageView = new ArrayList<View>();
					// Page count is size / 8 rounded up. With 15 items that is 2 pages, holding
					// indexes 0–7 and 8–14. With 17 items it is 3 pages, the last holding index 16.
					for (int i = 0; i < (mFindproductitem.getItems().size() + (int) APP_PAGE_SIZE - 1)
							/ (int) APP_PAGE_SIZE; i++) {
						List<Findproductitem3> todayShopItem = new ArrayList<Findproductitem3>();
						int length = 0;
						// max is the exclusive end index of page i; it is clamped to the list
						// size, so with 15 items page 1 ends at 15 rather than 16.
						int max = (int) (APP_PAGE_SIZE * (i + 1));
						if (max >= mFindproductitem.getItems().size()) {
							length = mFindproductitem.getItems().size();
						} else {
							length = max;
						}
						for (int j = (int) (APP_PAGE_SIZE * i); j < length; j++) {
							// When the topic entry has its own image, it replaces the item's icon
							// before the item goes into the page's grid.
							if (!noTopicImage(mFindproductitem.getItems().get(j)
									.getTopicItemImage())) {
								mFindproductitem.getItems().get(j).getItem()
										.setIconImage(
												mFindproductitem.getItems()
														.get(j)
														.getTopicItemImage());
							}
							todayShopItem.add(mFindproductitem.getItems()
									.get(j).getItem());
						}
						View v = inflater.inflate(R.layout.activity_shop_page_two,
								null);
						gridViewOne = (GridView) v
								.findViewById(R.id.gridviewone);
						pageView.add(v);
						gridViewOne.setAdapter(new ProductTypesAdapter(
								getActivity(), todayShopItem));
					}
					// The same listener is given to the grid of every page built.
					OnItemClickListener categoryListener = new OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> arg0,
										View arg1, int position, long arg3) {
									// Position is counted within one page's grid, so the last cell
									// of every page opens the full category list and the other
									// cells open the category they hold.
									if (position == arg0.getCount() - 1) {
										Intent intent = new Intent(
												getActivity(),
												AllClassificationActivity.class);
										startActivity(intent);
									} else {
										Findproductitem3 productId = (Findproductitem3) arg0
												.getItemAtPosition(position);
										Intent intent = new Intent(
												getActivity(),
												ProductInfoClassifyActivity.class);
										intent.putExtra("categoryid",
												productId.getId());
										startActivity(intent);
									}
								}

							};
					for (View page : pageView) {
						((GridView) page.findViewById(R.id.gridviewone))
								.setOnItemClickListener(categoryListener);
					}
					viewPager
							.setAdapter(new ShopPageViewpagerAdapter(pageView));
					viewPager.setOnPageChangeListener(new GuidePageChangeListener());
				} catch (Exception e) {
					// Any parse or index failure leaves the category area empty: indicator dots
					// and pager pages are both cleared.
					group.removeAllViews();
					viewPager.removeAllViews();
				}
			} else if (msg.what == 2) {
				System.out.println("aaaaaaa11111:" + json);
				try {
					Findproductitem mFindproductitem = GsonUtil
							.getFindproductitemJson(json);

					pageView2 = new ArrayList<View>();
					// Shops are paged two at a time, with (size + 1) / 2 pages; for 5 shops that
					// gives 3 pages holding indexes 0–1, 2–3 and 4.
					for (int i = 0; i < (mFindproductitem.getItems().size() + 1)
							/ 2; i++) {
						List<Findproductitem3> todayShopItem = new ArrayList<Findproductitem3>();
						int length = 0;
						int max = 2 * (i + 1);
						if (max >= mFindproductitem.getItems().size()) {
							length = mFindproductitem.getItems().size();
						} else {
							length = max;
						}
						for (int j = 2 * i; j < length; j++) {
							todayShopItem.add(mFindproductitem.getItems()
									.get(j).getItem());
						}
						View v2 = inflater.inflate(
								R.layout.activity_shop_page_three, null);
						gridViewTwo = (GridView) v2
								.findViewById(R.id.gridviewtwo);
						pageView2.add(v2);
						gridViewTwo.setAdapter(new TodayShopAdapter(
								getActivity(), todayShopItem));
						gridViewTwo
								.setOnItemClickListener(new OnItemClickListener() {

									@Override
									public void onItemClick(AdapterView<?> arg0,
											View arg1, int arg2, long arg3) {
										Findproductitem3 shopId = (Findproductitem3) arg0
												.getItemAtPosition(arg2);
										Intent intent = new Intent(
												getActivity(),
												ShopInfoActivity.class);
										// The shop id is passed as the decimal string of the
										// item's id under the "shopid" key.
										intent.putExtra(
												"shopid",
												new StringBuilder(String
														.valueOf(shopId.getId()))
														.toString());
										startActivity(intent);

									}
								});
					}
					// One 12×12 indicator dot per page is rebuilt on every reply; the first starts
					// focused, and GuidePageChangeListenert moves the focus as pages change.
					group2.removeAllViews();
					imageViews2 = new ImageView[pageView2.size()];
					for (int i = 0; i < pageView2.size(); i++) {
						imageView2 = new ImageView(getActivity());
						imageView2.setLayoutParams(new ViewGroup.LayoutParams(12, 12));
						imageView2.setPadding(10, 0, 10, 0);
						imageViews2[i] = imageView2;
						if (i == 0) {
							imageViews2[i]
									.setBackgroundResource(R.drawable.page_indicator_focused);
						} else {
							imageViews2[i]
									.setBackgroundResource(R.drawable.page_indicator_unfocused);
						}
						group2.addView(imageViews2[i]);
					}
					viewPager2.setAdapter(new ViewpagerAdapter(pageView2));
					viewPager2
							.setOnPageChangeListener(new GuidePageChangeListenert());
				} catch (Exception e) {
					group2.removeAllViews();
					viewPager2.removeAllViews();
				}
			} else if (msg.what == 3) {
				System.out.println("eeeeee猜你喜欢:" + json);
				Findproductitem mFindproductitem = null;
				try {
					// A parse failure is swallowed, and the adapter is then constructed with null
					// instead of a parsed result.
					mFindproductitem = GsonUtil.getFindproductitemJson(json);
				} catch (Exception e) {
				}
				mLikeGridAdapter = new ProductsLikeGridAdapter(getActivity(),
						mFindproductitem, gridViewcainxh);
				gridViewcainxh.setAdapter(mLikeGridAdapter);
			} else if (msg.what == 69) {
				try {
					System.out.println("eeeeee:" + json);
					Findproductitem mFindproductitem = GsonUtil
							.getFindproductitemJson(json);
					String urlList[] = new String[mFindproductitem.getItems()
							.size()];
					// For each carousel entry, the topic image is preferred and the item's image
					// path is the fallback, the same rule the other branches use.
					for (int i = 0; i < mFindproductitem.getItems().size(); i++) {
						if (noTopicImage(mFindproductitem.getItems().get(i)
								.getTopicItemImage())) {
							urlList[i] = mFindproductitem.getItems().get(i)
									.getItem().getImagePath();
						} else {
							urlList[i] = mFindproductitem.getItems().get(i)
									.getTopicItemImage();
						}
					}
					// The slideshow is started, given the whole parsed result and sized by
					// mGetWindows from the screen width.
					mSlideShowViewtt.start(getActivity());
					mSlideShowViewtt.getImageUrl(mFindproductitem);
					mSlideShowViewtt.setLayoutParams(mGetWindows.getImParams(
							mGetWindows.getWidth(), 2.17));
				} catch (Exception e) {

				}
			} else if (msg.what == 70) {
				try {
					// The ad images are made visible before parsing; any failure, including fewer
					// than three items (get(2) throws), lands in the catch, which hides all three.
					advertisement1.setVisibility(View.VISIBLE);
					advertisement2.setVisibility(View.VISIBLE);
					advertisement3.setVisibility(View.VISIBLE);
					System.out.println("eeeeeessssssssssssssss:" + json);
					Findproductitem mFindproductitem = GsonUtil
							.getFindproductitemJson(json);
					// Ids are stored before the images load, in item order, so clicking
					// advertisement1 opens the product of item 0.
					temps = new int[mFindproductitem.getItems().size()];
					for (int i = 0; i < mFindproductitem.getItems().size(); i++) {
						temps[i] = mFindproductitem.getItems().get(i).getItem()
								.getId();
					}
					// All three ad slots take half the screen width; the second argument differs
					// for the first slot and is the same for the other two.
					advertisement2.setLayoutParams(mGetWindows.getImParams(
							mGetWindows.getWidth() / 2, 2.81));
					advertisement1.setLayoutParams(mGetWindows.getImParams(
							mGetWindows.getWidth() / 2, 1.37));
					advertisement3.setLayoutParams(mGetWindows.getImParams(
							mGetWindows.getWidth() / 2, 2.81));
					if (noTopicImage(mFindproductitem.getItems().get(0)
							.getTopicItemImage())) {
						imageLoader.DisplayImage(mFindproductitem.getItems()
								.get(0).getItem().getImagePath(),
								advertisement1);
					} else {
						imageLoader.DisplayImage(mFindproductitem.getItems()
								.get(0).getTopicItemImage(), advertisement1);
					}
					if (noTopicImage(mFindproductitem.getItems().get(1)
							.getTopicItemImage())) {
						imageLoader.DisplayImage(mFindproductitem.getItems()
								.get(1).getItem().getImagePath(),
								advertisement2);
					} else {
						imageLoader.DisplayImage(mFindproductitem.getItems()
								.get(1).getTopicItemImage(), advertisement2);
					}
					if (noTopicImage(mFindproductitem.getItems().get(2)
							.getTopicItemImage())) {
						imageLoader.DisplayImage(mFindproductitem.getItems()
								.get(2).getItem().getImagePath(),
								advertisement3);
					} else {
						imageLoader.DisplayImage(mFindproductitem.getItems()
								.get(2).getTopicItemImage(), advertisement3);
					}
				} catch (Exception e) {
					System.out.println("yyyyyyyyyyy:" + e);
					advertisement1.setVisibility(View.GONE);
					advertisement2.setVisibility(View.GONE);
					advertisement3.setVisibility(View.GONE);
				}

			} else if (msg.what == 46) {
				try {
					System.out.println("eeeeeesssssss:" + json);
					// Same scheme as the ad branch: each of the three slots takes a third of the
					// screen width, a topic image is preferred, and fewer than three items hides
					// all slots.
					popularhot1.setVisibility(View.VISIBLE);
					popularhot2.setVisibility(View.VISIBLE);
					popularhot3.setVisibility(View.VISIBLE);
					popularhot1.setLayoutParams(mGetWindows.getImParams(
							mGetWindows.getWidth() / 3, 1));
					popularhot2.setLayoutParams(mGetWindows.getImParams(
							mGetWindows.getWidth() / 3, 1));
					popularhot3.setLayoutParams(mGetWindows.getImParams(
							mGetWindows.getWidth() / 3, 1));
					Findproductitem mFindproductitem = GsonUtil
							.getFindproductitemJson(json);
					popularhot = new int[mFindproductitem.getItems().size()];
					for (int i = 0; i < mFindproductitem.getItems().size(); i++) {
						popularhot[i] = mFindproductitem.getItems().get(i)
								.getItem().getId();
					}
					if (noTopicImage(mFindproductitem.getItems().get(0)
							.getTopicItemImage())) {
						imageLoader.DisplayImage(mFindproductitem.getItems()
								.get(0).getItem().getImagePath(), popularhot1);
					} else {
						imageLoader.DisplayImage(mFindproductitem.getItems()
								.get(0).getTopicItemImage(), popularhot1);
					}
					if (noTopicImage(mFindproductitem.getItems().get(1)
							.getTopicItemImage())) {
						imageLoader.DisplayImage(mFindproductitem.getItems()
								.get(1).getItem().getImagePath(), popularhot2);
					} else {
						imageLoader.DisplayImage(mFindproductitem.getItems()
								.get(1).getTopicItemImage(), popularhot2);
					}
					if (noTopicImage(mFindproductitem.getItems().get(2)
							.getTopicItemImage())) {
						imageLoader.DisplayImage(mFindproductitem.getItems()
								.get(2).getItem().getImagePath(), popularhot3);
					} else {
						imageLoader.DisplayImage(mFindproductitem.getItems()
								.get(2).getTopicItemImage(), popularhot3);
					}
				} catch (Exception e) {
					popularhot1.setVisibility(View.GONE);
					popularhot2.setVisibility(View.GONE);
					popularhot3.setVisibility(View.GONE);
				}
			} else if (msg.what == 51) {
				try {
					System.out.println("pppppppppppppp:" + json);
					
					List<Platform> platforms = GsonUtil
							.getPlatformListFromJson(json);
					// Only when no platform is saved (null, empty or the literal "null") is the
					// server default adopted; if several entries have defaultPlatform 1, the last
					// one in the list wins.
					if(platformNo==null||platformNo.equals("")||platformNo.equals("null")){
						for (int i = 0; i < platforms.size(); i++) {
							if (platforms.get(i).getDefaultPlatform() == 1) {
								platform.setText(platforms.get(i).getPlatformName());
								platformName = platforms.get(i).getPlatformName();
								platformNo = platforms.get(i).getPlatformNo();
								System.out.println("zhangsan111:"+platformName);
							}
						}
					}
					else{
						System.out.println("zhangsan:"+platformName);
					}
					// The picker list is refilled on every code 51 reply, whether or not a default
					// was chosen.
					mlistViewplat.setAdapter(new cityListAdapter(getActivity(),
							platforms));
				} catch (Exception e) {
				}
			} else if (msg.what == 38) {
				try {
					ProductErr mErr = GsonUtil.getProductErrFromJson(json);
					// Only errcode 0 commits the pending platformName and platformNo to the label
					// and preferences and starts the content requests; other codes leave the
					// stored platform unchanged.
					if (mErr.getErrcode() == 0) {
						
						System.out.println("zhangsan444:"+platformName);
						platform.setText("" + platformName);
						sp.edit().putString("platformName", platformName).commit();
						sp.edit().putString("platformNo", platformNo).commit();
						getinfo();
					}
				} catch (Exception e) {

				}
				System.out.println("iiiiiiiiiiiiii:" + json);
			}
		}

	};

	/**
	 * Index-aligned with messageConect: entry i is the icon of message row i.
	 */
	private int[] messageIcon;// 消息列表的图标id
	private int[] messageConect;// 消息列表的文字
	{
		messageIcon = new int[] { R.drawable.systemnotification,
				R.drawable.mainkefu, R.drawable.mainshouhou,
				R.drawable.maincomplaint };
		messageConect = new int[] { R.string.mainpagexitongxx,
				R.string.mainpagekefu, R.string.mainshouhou, R.string.maintousu };
	}

	/**
	 * Fragment has no key callback, so this runs only when called directly; Back finishes the host
	 * activity and every other key goes to the activity's own onKeyDown.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			getActivity().finish();
			result = true;
		} else {
			result = getActivity().onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Empty handler used only to delay mRunnable on the main thread.
	 */
	private Handler handler = new Handler() {

	};
	private Runnable mRunnable = new Runnable() {

		@Override
		public void run() {
			mShowprogressdialog.setdismiss();
		}
	};

	@Override
	public void onClick(View v) {
		// The product intent is shared by the six hot and ad cases; each one adds its slot's id
		// under "productid".
		Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
		Intent webviewintent = new Intent(getActivity(), WebViewActivity.class);
		switch (v.getId()) {
		case R.id.maintab_platform:
			Showorhitscity();
			break;
		case R.id.edittext:
			Intent intent3 = new Intent(getActivity(),
					MainTabOneSearchActivity.class);
			startActivity(intent3);
			break;
		case R.id.imagebutton:
			ShoworhistMessage();
			break;
		case R.id.popularhot1:
			// popularhot is filled by the code 46 reply; the slot index matches the item order in
			// that reply.
			intent.putExtra("productid", new StringBuilder(String
					.valueOf(popularhot[0])).toString());
			startActivity(intent);
			break;
		case R.id.popularhot2:
			intent.putExtra("productid", new StringBuilder(String
					.valueOf(popularhot[1])).toString());
			startActivity(intent);
			break;
		case R.id.popularhot3:
			intent.putExtra("productid", new StringBuilder(String
					.valueOf(popularhot[2])).toString());
			startActivity(intent);
			break;
		case R.id.maintab_advertisement1:
			intent.putExtra("productid", new StringBuilder(String
					.valueOf(temps[0])).toString());
			startActivity(intent);
			break;
		case R.id.maintab_advertisement2:
			intent.putExtra("productid", new StringBuilder(String
					.valueOf(temps[1])).toString());
			startActivity(intent);
			break;
		case R.id.maintab_advertisement3:
			intent.putExtra("productid", new StringBuilder(String
					.valueOf(temps[2])).toString());
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	/**
	 * A topic image counts as missing when it is null, empty or the literal string "null".
	 */
	private boolean noTopicImage(String icon) {
		if (icon == null || icon.equals("") || icon.equals("null")) {
			return true;
		} else {
			return false;
		}
	}

	private void getVersion() {
		mVersionName.getnetversions();
		System.out.println("adssdddddddddddddddddd");
	}

	private Handler Versionhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			String json = (String) msg.obj;
			// The reply is parsed before the try, so a parse exception here is not caught by the
			// block below.
			AboutItem mItem = GsonUtil.getAboutItemJson(json);
			System.out.println("adssddddddddddddddddddrrrr" + json);
			try {
				qqNO[0] = mItem.getQqNo1();
				qqNO[1] = mItem.getQqNo2();
				qqNO[2] = mItem.getQqNo3();
				qqNO[3] = mItem.getQqNo4();
				// Any difference between the server's Android version string and the local version
				// name shows the update dialog, whichever of the two is newer.
				if (!mItem.getandroidVersion().equals(mVersionName.getversionname())) {
					mShopDialog.showdialog(mItem.getandroidDownloadUrl(), mItem.getAndroidVersionExplain());
				}
			} catch (Exception e) {

			}
		};
	};

	/**
	 * Indicator listener for the category pager; it acts only when imageViews is non-null.
	 */
	class GuidePageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// 用于指示我们页卡所在位置的当前情况.
			if (imageViews != null) {
				// Marks the selected page's dot focused and every other dot unfocused; with 3 dots
				// and page 1 selected, dot 1 ends focused and dots 0 and 2 unfocused.
				for (int i = 0; i < imageViews.length; i++) {
					imageViews[arg0]
							.setBackgroundResource(R.drawable.page_indicator_focused);
					if (arg0 != i) {
						imageViews[i]
								.setBackgroundResource(R.drawable.page_indicator_unfocused);
					}
				}
			}
		}

	}

	/**
	 * Indicator listener for the shop pager; it uses the imageViews2 dots built in the code 2
	 * branch.
	 */
	class GuidePageChangeListenert implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// 用于指示我们页卡所在位置的当前情况.

			for (int i = 0; i < imageViews2.length; i++) {
				imageViews2[arg0]
						.setBackgroundResource(R.drawable.page_indicator_focused);
				if (arg0 != i) {
					imageViews2[i]
							.setBackgroundResource(R.drawable.page_indicator_unfocused);
				}
			}

		}

	}

	/**
	 * Same dot-update scheme, applied to imageViews3.
	 */
	class GuidePageChangeListenertss implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// 用于指示我们页卡所在位置的当前情况.

			for (int i = 0; i < imageViews3.length; i++) {
				imageViews3[arg0]
						.setBackgroundResource(R.drawable.page_indicator_focused);
				if (arg0 != i) {
					imageViews3[i]
							.setBackgroundResource(R.drawable.page_indicator_unfocused);
				}
			}

		}

	}

	/**
	 * Sets the list's height to the sum of its rows' heights, so the list can show every row
	 * without scrolling inside another scrolling container; the adapter must be a
	 * ProductsLikeAdapter or the cast throws.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView1) {
		// 获取ListView对应的Adapter
		ProductsLikeAdapter listAdapter = (ProductsLikeAdapter) listView1
				.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			int len = listAdapter.getCount();
			for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, listView1);
				// measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
				// natural height.
				listItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}

			ViewGroup.LayoutParams params = listView1.getLayoutParams();
			// Adds one divider between each pair of rows: 3 rows of 100 px with 2 px dividers give
			// 300 + 2 × 2 = 304.
			params.height = totalHeight
					+ (listView1.getDividerHeight() * (listAdapter.getCount() - 1));// listView.getDividerHeight()获取子项间分隔符占用的高度
			// params.height最后得到整个ListView完整显示需要的高度
			listView1.setLayoutParams(params);
		}
	}

}
