/*
 * Shows one shop's page: a carousel, a header, a details panel, a paged product grid and a collect
 * toggle, for the id passed in the launching Intent's "shopid" extra. Each request goes through
 * GetJson with an integer code. The reply comes back to mHandler as a Message whose what is that
 * code and whose obj is the JSON string. The handler fills the views for each code and stores
 * paging, collect state, favorite id and owner QQ in fields that onClick reads later. onResume
 * re-checks collect state and favorite id every time, and reloads the shop if memory trimming
 * dropped the grid.
 */
package com.jalnevo.yg_liulaole_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.example.slideshowdemo.customview.SlideShowView;
import com.dortaro.liulaole.R;
import com.jalnevo.adapter.ShopProductListAdapter;
import com.jalnevo.view.RoundImageView;
import com.jalnevo.yg_liulaole_login.LoginActivity;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.show.utils.ToUtf8String;
import ygxx.owen.show.utils.xUtilsImageLoader;
import ygxx.owen.ssh.bean.Findproductitem3;
import ygxx.owen.ssh.bean.PageSupport;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.ProductItem;
import ygxx.owen.ssh.bean.ProductUserFavorite;
import ygxx.owen.ssh.bean.ShopItem;
import ygxx.owen.testbean.GetJson;
import ygxx.owen.testbean.GetWindows;
import ygxx.owen.testbean.ToastShow;

public class ShopInfoActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private FrameLayout mFrameLayout;

	private LayoutInflater mInflater;

	private ToastShow toast;

	private ToastShow toastShow;

	/**
	 * Tracks which of the two header panels is shown; each tap on the round logo flips it,
	 * starting with the details panel hidden.
	 */
	private boolean isshow = false;

	private LinearLayout shopinfoshopshow, shopinfoshow;

	private View view;

	private TextView mshopinfogoodtext, mshopinfoaddress, mshopinfoopentime,
			mshopinfodescription, mshopinfoservice, mshopinfodelivergoods,
			mshopinfoshopkeeper, mshopinfotel;

	private TextView Nationbarback, Nationbarshare;

	private EditText Nationbaredittext;

	private GetJson mGetJson;

	private ImageLoader mImageLoader;

	private xUtilsImageLoader mXUtilsImageLoader;

	private GetWindows mGetWindows;

	private ImageView mImageView;

	private RoundImageView mRoundImageView;

	private TextView shopname, shopallnum, shopnewnum, shopyouhuinum,
			shopclassify, shopcollect;

	private Button shopinfo_btn_more;

	/**
	 * ShopQQ stays null until the shop-detail reply (code 9) arrives, and the contact button
	 * treats null or blank as "no QQ".
	 */
	private String shopid, ShopQQ;

	/**
	 * Id of this shop's favorite record, filled by the code 45 reply; un-collecting sends it as a
	 * string, so before any reply it is 0.
	 */
	private int favoriteid;

	private GridView mGridView;

	/**
	 * Holds only the last page received; once more pages are appended, the full list lives inside
	 * the adapter.
	 */
	private List<ProductItem> productList;

	private ShopProductListAdapter adapter;

	private SlideShowView mSlideShowView;

	/**
	 * sp is 1 when the shop is collected and 0 when not, and it picks add or delete in onClick.
	 * pageSgetCurPage is the next page number the "more" button requests.
	 */
	private int sp = 0, pageSgetCurPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before content is set, so this has to come before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopinfo);
		mGetWindows = new GetWindows(this);
		mXUtilsImageLoader = xUtilsImageLoader.getInstance(ShopInfoActivity.this);
		// InitView creates mGetJson and reads shopid, so it must run before InitShopInfo, which
		// uses both.
		InitView();
		InitShopInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After onTrimMemory nulled the grid, this finds the view again, shows the "more" button
		// again and reloads the shop from page 1 so the grid is refilled.
		if (mGridView == null) {
			mGridView = (GridView) findViewById(R.id.shopinfo_gridview_shoplist);
			shopinfo_btn_more.setVisibility(View.VISIBLE);
			InitShopInfo();
		}
		// Runs on every resume, so a collect made or undone elsewhere, or after logging in, shows
		// up; the reply arrives as code 25.
		mGetJson.getProductInfoCollectState(ProductShowConfig.getInstance()
				.getCollectShoporProduct(), shopid, "2",
				25);
		getfavoriterid();

	}

	private void getfavoriterid() {
		// Asks for the favorite record of this shop; the reply arrives as code 45 and sets
		// favoriteid.
		mGetJson.getProductInfoCollect(ProductShowConfig.getInstance()
				.getShoporProductFavoriteId(), shopid, "2",
				45);
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Only when the UI is hidden: it frees carousel bitmaps, clears the logo and drops the
		// list, adapter and grid reference, and onResume then rebuilds them.
		if (level == TRIM_MEMORY_UI_HIDDEN) {
			mSlideShowView.destoryBitmaps();
			mImageLoader.DisplayImage(null, mRoundImageView);
			productList = null;
			mGridView = null;
			adapter = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mSlideShowView.destoryBitmaps();
		mImageLoader.DisplayImage(null, mRoundImageView);
		productList = null;
		mGridView = null;
		adapter = null;
	}

	/* 保存商店收藏 */
	private void shopCollect(String productId) {
		// Reply arrives as code 36; on success the handler also refreshes favoriteid so a later
		// un-collect can send it.
		mGetJson.getProductInfoCollect(ProductShowConfig.getInstance()
				.getShopDetailShopCollectPath(), productId, "2",
				36);
	}

	private void deleteshopCollect(String favoriteIds) {
		// Reply arrives as code 67; the argument is favoriteid turned into a string.
		mGetJson.getProductInfoCollectDel(ProductShowConfig.getInstance()
				.getMyCollectDeletePath(), favoriteIds.toString().trim(),
				67);

	}

	private void InitView() {
		mFrameLayout = (FrameLayout) findViewById(R.id.shopinfo_header_height);
		// The header frame width is the screen width, and its height comes from GetWindows using
		// the factor 2.27.
		mFrameLayout.setLayoutParams(mGetWindows.getImParams(
				mGetWindows.getWidth(), 2.27));
		toast = new ToastShow(this);
		mInflater = LayoutInflater.from(this);
		mImageLoader = ImageLoader.getInstance(ShopInfoActivity.this);
		shopid = getIntent().getStringExtra("shopid");
		System.out.println("shopid:" + getIntent().getStringExtra("shopid"));
		mGetJson = new GetJson(this, mHandler);
		shopinfoshopshow = (LinearLayout) findViewById(R.id.shopinfo_shopshow);
		shopinfoshow = (LinearLayout) findViewById(R.id.shopinfoshow);
		// The details panel is inflated with no parent and then added to shopinfoshow, so its text
		// views are looked up in view, not in the activity.
		view = mInflater.inflate(R.layout.activity_shopinfo_show, null);
		shopinfoshow.addView(view);
		mImageView = (ImageView) findViewById(R.id.imageshow);
		mshopinfogoodtext = (TextView) view
				.findViewById(R.id.shopinfo_goodtext);
		mshopinfoaddress = (TextView) view.findViewById(R.id.shopinfo_address);
		mshopinfoopentime = (TextView) view
				.findViewById(R.id.shopinfo_opentime);
		mshopinfodescription = (TextView) view
				.findViewById(R.id.shopinfo_description);
		mshopinfoservice = (TextView) view.findViewById(R.id.shopinfo_service);
		mshopinfodelivergoods = (TextView) view
				.findViewById(R.id.shopinfo_delivergoods);
		mshopinfoshopkeeper = (TextView) view
				.findViewById(R.id.shopinfo_shopkeeper);
		mshopinfotel = (TextView) view.findViewById(R.id.shopinfo_tel);
		Nationbarback = (TextView) findViewById(R.id.nationbarback);
		Nationbarback.setOnClickListener(this);
		Nationbarshare = (TextView) findViewById(R.id.nationbarshare);
		// The share slot is reused as the contact-owner button; the icon needs bounds (here 70 by
		// 70) because setCompoundDrawables draws nothing without them.
		Nationbarshare.setBackgroundDrawable(null);
		Drawable img_f = getResources().getDrawable(R.drawable.customer1);
		img_f.setBounds(0, 0, 70, 70);
		Nationbarshare.setCompoundDrawables(img_f, null, null, null);
		Nationbaredittext = (EditText) findViewById(R.id.nationbarsearch);
		Nationbarshare.setOnClickListener(this);
		Nationbarshare.setVisibility(View.VISIBLE);
		toastShow = new ToastShow(this);
		mRoundImageView = (RoundImageView) findViewById(R.id.shopinfo_img_icon);
		mRoundImageView.setOnClickListener(this);
		// The logo is a square a quarter of the screen wide (factor 1.0).
		mRoundImageView.setLayoutParams(mGetWindows.getImParams(
				mGetWindows.getWidth() / 4, 1.0));
		shopname = (TextView) findViewById(R.id.shopinfo_text_name);
		shopallnum = (TextView) findViewById(R.id.shopinfo_text_stockNum);
		shopnewnum = (TextView) findViewById(R.id.shopinfo_text_newNum);
		shopyouhuinum = (TextView) findViewById(R.id.shopinfo_text_zhekouNum);
		shopinfo_btn_more = (Button) findViewById(R.id.shopinfo_btn_more);
		shopinfo_btn_more.setOnClickListener(this);
		mSlideShowView = (SlideShowView) findViewById(R.id.slideshowView);
		shopclassify = (TextView) findViewById(R.id.shopinfo_text_shopclassify);
		shopclassify.setOnClickListener(this);
		shopcollect = (TextView) findViewById(R.id.shopinfo_text_shopcollect);
		shopcollect.setOnClickListener(this);
		mGridView = (GridView) findViewById(R.id.shopinfo_gridview_shoplist);
		mGridView.setOnItemClickListener(this);
		// A search from the top bar opens the classify screen for this shop, passing the trimmed
		// text as "productname".
		Nationbaredittext
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean handled = false;
						// && binds tighter than ||, so this reads as: IME search action, or a
						// non-null key-down event for Enter. IME actions can arrive with a null event.
						if (actionId == EditorInfo.IME_ACTION_SEARCH
								|| event != null
								&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER
								&& event.getAction() == KeyEvent.ACTION_DOWN) {
							Intent it = new Intent(ShopInfoActivity.this,
									ShopInfoClassifyActivity1.class);
							it.putExtra("productname", Nationbaredittext
									.getText().toString().trim());
							it.putExtra("shopid", shopid);
							startActivity(it);
							handled = true;
						}
						return handled;
					}
				});
	}

	// 商店详情
	private void InitShopInfo() {
		System.out.println("tttttttd:" + shopid);
		// Three requests fire without waiting for each other: carousel images (code 10), shop
		// detail (code 9) and page 1 of products (code 11). Their replies may arrive in any order.
		mGetJson.getShopinfoCarouselfigure(ProductShowConfig.getInstance()
				.getShopDetailImagePath(), shopid,
				10);

		mGetJson.getShopInfo(ProductShowConfig.getInstance()
				.getShopDetailPath(), shopid, 9);

		mGetJson.getShopProductAll(ProductShowConfig.getInstance()
				.getShopDetailProductPath(), shopid, 1, 11);

	}

	private Handler mHandler = new Handler() {
		@SuppressLint("SimpleDateFormat")
		@Override
		public void handleMessage(Message msg) {
			// Every branch reads msg.obj as the JSON text of the reply for the request code in
			// msg.what.
			String json = (String) msg.obj;

			if (msg.what == 10) {
				System.out.println("wwaaaaaaaaaaa:" + json);
				List<Findproductitem3> mFindproductitem = GsonUtil
						.getFindproductitem3Json(json);
				// One carousel URL per parsed item, in the order given; an empty result gives an
				// empty array.
				final String urlList[] = new String[mFindproductitem.size()];
				for (int i = 0; i < mFindproductitem.size(); i++) {
					urlList[i] = mFindproductitem.get(i).getImagePath();
				}
				mSlideShowView.init(ShopInfoActivity.this, urlList);
				mSlideShowView.setLayoutParams(mGetWindows.getImParams(
						mGetWindows.getWidth(), 3.69));
			} else if (msg.what == 9) {
				System.out.println("wwqqqqqqqqqqqqssssss:" + json);
				SimpleDateFormat sdf = new SimpleDateFormat();
				try {
					ShopItem item = GsonUtil.getShopItemFromJson(json);
					mRoundImageView.init();
					mImageLoader.DisplayImage(
							ToUtf8String.toUtf8String(item.getShopLogo()),
							mRoundImageView);
					ShopQQ = item.getOwnerQq();
					shopname.setText("" + item.getShopName());
					// The rate is scaled to a percent and joined as a number, so 0.5 becomes
					// "50.0%".
					mshopinfogoodtext.setText(item.getPraiseRate() * 100.00
							+ "%");
					mshopinfoaddress.setText(item.getBelongShangquanName());
					// A SimpleDateFormat built with no pattern uses the default pattern for the
					// default locale.
					mshopinfoopentime.setText(sdf.format(item.getAddTime()));
					mshopinfodescription.setText("");
					mshopinfoservice.setText("");
					mshopinfodelivergoods.setText("");
					mshopinfoshopkeeper.setText(item.getOwnerName());
					mshopinfotel.setText(item.getTelno());
				} catch (Exception e) {
					System.out.println("ProductInstance.SHOPDETAILURL:" + e);
				}
			} else if (msg.what == 11) {
				System.out.println("wwppppppppp:" + json);
				PageSupport<ProductItem> productListFromJson = GsonUtil
						.getProductListFromJson(json);
				try {
					PageSupport<ProductItem> pageS = productListFromJson;
					productList = pageS.getResult();
					// With totalSize 25 and pageSize 10, this gives 3; with 20, it gives 2.
					int pageNum = Math.max(1, (pageS.getTotalSize()
							+ pageS.getPageSize() - 1) / pageS.getPageSize());
					int CurPage = pageS.getCurPage();
					// The next page to ask for is one past the page just received; the "more"
					// button sends it.
					pageSgetCurPage = pageS.getCurPage() + 1;
					// Page 1 replaces the adapter, so a reload after trimming does not append to
					// stale rows. Later pages are appended to the adapter's own list, or start a
					// new adapter if it was dropped.
					if (CurPage == 1) {
						adapter = new ShopProductListAdapter(
								ShopInfoActivity.this, productList);
						mGridView.setAdapter(adapter);
					} else {
						if (adapter != null) {
							adapter.getProductList().addAll(productList);
							adapter.notifyDataSetChanged();
						} else {
							adapter = new ShopProductListAdapter(
									ShopInfoActivity.this, productList);
							mGridView.setAdapter(adapter);
						}
					}
					// On the last page the "more" button is hidden; the "all loaded" toast shows
					// only when more than one page was loaded, so a single-page shop stays quiet.
					if (CurPage == pageNum) {
						if (CurPage > 1) {
							toastShow.setToast("已加载完了");
						}
						shopinfo_btn_more.setVisibility(View.GONE);
					}
					// The grid's height is recomputed after each page so it can show every row
					// inside the scrolling page.
					setGridViewHeightBasedOnChildren(mGridView);
				} catch (Exception e) {
					System.out.println("yyyyyaaaadddddd:" + e);
				}
			} else if (msg.what == 25) {
				try {
					System.out.println("ttttttt:" + json);
					// The first and last characters of the reply are dropped before comparing with
					// "true". Any other text marks the shop as not collected. A null or
					// one-character reply throws and is caught, which leaves sp and the label as
					// they were.
					String jss = json.substring(1, json.length() - 1);
					if (jss.toString().equals("true")) {
						shopcollect
								.setText(getString(R.string.productorshop_collect_yes));
						shopcollect.setSelected(true);
						sp = 1;
					} else {
						sp = 0;
						shopcollect
								.setText(getString(R.string.productorshop_collect_no));
						shopcollect.setSelected(false);
					}
					System.out.println("jsosdj:" + json + sp + jss);
				} catch (Exception e) {
					System.out
							.println("ProductInstance.MODIFYMEMBERINFORURL:"
									+ e);
				}
			} else if (msg.what == 45) {
				try {
					System.out.println("fffffffffffff:" + json);
					ProductUserFavorite mProductuserfavorite = GsonUtil
							.getProductUserFavoriteidFromJson(json);
					// A null result keeps the previous favoriteid.
					if (mProductuserfavorite != null) {
						favoriteid = mProductuserfavorite.getId();
					}
				} catch (Exception e) {
				}
			} else if (msg.what == 36) {
				System.out.println("aaaaaaaaa:" + json);
				try {
					ProductErr item = GsonUtil.getProductErrFromJson(json);
					// Code 10001 sends the user to the login screen. Code 0 marks the shop as
					// collected and fetches the new favorite id. Any other code shows the server's
					// message.
					if (item.getErrcode() == 10001) {
						Intent intent = new Intent(ShopInfoActivity.this,
								LoginActivity.class);
						startActivity(intent);
					} else if (item.getErrcode() == 0) {
						toast.setToast("收藏成功");
						getfavoriterid();
						shopcollect
								.setText(getString(R.string.productorshop_collect_yes));
						shopcollect.setSelected(true);
						sp = 1;
					} else {
						toast.setToast(item.getErrMsg());
					}
				} catch (Exception e) {
					System.out
							.println("ProductInstance.SHOPDETAILSHOPCOLLECTURL:"
									+ e);
				}
			} else if (msg.what == 67) {
				try {
					ProductErr item = GsonUtil.getProductErrFromJson(json);
					// Same code handling as collecting: 10001 opens login, 0 marks the shop as not
					// collected, others show the message.
					if (item.getErrcode() == 10001) {
						Intent intent = new Intent(ShopInfoActivity.this,
								LoginActivity.class);
						startActivity(intent);
					} else if (item.getErrcode() == 0) {
						toast.setToast("取消收藏成功");
						shopcollect
								.setText(getString(R.string.productorshop_collect_no));
						shopcollect.setSelected(false);
						sp = 0;
					} else {
						toast.setToast(item.getErrMsg());
					}
				} catch (Exception e) {
					System.out.println("ProductInstance.DELETESHOPCOLLECT:"
							+ e);
				}
			}
		}
	};

	/*
	 * 按列数、水平间距和每行测得的高度重新设置 GridView 的高度
	 */
	public static void setGridViewHeightBasedOnChildren(GridView gridViewShop) {
		// Without an adapter there is nothing to measure and the height is left as it is.
		ListAdapter listAdapter = gridViewShop.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int rows;
		Class<?> clazz = gridViewShop.getClass();
		int column = 0;
		int verticalSpacing = 0;
		try {
			// The column count and row spacing are read through reflection from GridView's private
			// fields. If that fails, the stack trace is printed and both stay 0.
			Field mRequestedNumColumns = clazz
					.getDeclaredField("mRequestedNumColumns");
			mRequestedNumColumns.setAccessible(true);
			column = (Integer) mRequestedNumColumns.get(gridViewShop);
			Field mRequestedHorizontalSpacing = clazz
					.getDeclaredField("mVerticalSpacing");
			mRequestedHorizontalSpacing.setAccessible(true);
			// The gap added between rows is taken from the vertical spacing field.
			verticalSpacing = (Integer) mRequestedHorizontalSpacing
					.get(gridViewShop);
		} catch (Exception e) {
			e.printStackTrace();
		}
		int totalHeight = 0;
		// Rows are the item count divided by columns, rounded up: 7 items in 2 columns give 7 / 2
		// + 1 = 4 rows.
		if (listAdapter.getCount() % column > 0) {
			rows = listAdapter.getCount() / column + 1;
		} else {
			rows = listAdapter.getCount() / column;
		}
		// Views at positions 0 to rows-1 are measured with unspecified size, one per row, and
		// their heights are summed as the row heights.
		for (int listItem = 0; listItem < rows; listItem++) {
			View listItems = listAdapter.getView(listItem, null, gridViewShop);
			listItems.measure(0, 0);
			totalHeight += listItems.getMeasuredHeight();
		}
		int margin = 5;
		ViewGroup.LayoutParams params = gridViewShop.getLayoutParams();
		// The sum gets spacing for each gap between rows plus 5 pixels per item after the first.
		// For 7 items in 4 rows that is spacing × 3 + 5 × 6.
		params.height = totalHeight + verticalSpacing * (rows - 1) + margin
				* (listAdapter.getCount() - 1);
		gridViewShop.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nationbarback:
			finish();
			break;
		case R.id.nationbarshare:
			try {
				if (ShopQQ == null || ShopQQ.trim().length() == 0) {
					toast.setToast("店主未留qq,或是您未安装qq");
					break;
				}
				// Opens a chat with the owner's QQ number through the mqqwpa scheme. If no app
				// handles it, startActivity throws and the same toast is shown.
				String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + ShopQQ;
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Exception e) {
				toast.setToast("店主未留qq,或是您未安装qq");
			}

			break;
		case R.id.shopinfo_btn_more:
			// Asks for the page after the last one received; the reply is handled as code 11 and
			// appended.
			mGetJson.getShopProductAll(ProductShowConfig.getInstance()
					.getShopDetailProductPath(), shopid, pageSgetCurPage, 11);
			break;
		case R.id.shopinfo_img_icon:
			isshow = !isshow;
			if (isshow) {
				shopinfoshow.setVisibility(View.VISIBLE);
				mImageView.setVisibility(View.VISIBLE);
				shopinfoshopshow.setVisibility(View.GONE);

			} else {
				shopinfoshow.setVisibility(View.GONE);
				shopinfoshopshow.setVisibility(View.VISIBLE);
				mImageView.setVisibility(View.GONE);
			}
			break;
		case R.id.shopinfo_text_shopclassify:
			Intent sci = new Intent(this, ShopInfoClassifyActivity1.class);
			sci.putExtra("shopid", shopid);
			startActivity(sci);
			break;
		case R.id.shopinfo_text_shopcollect:
			// sp decides the action: 0 sends a collect request for this shop, and 1 deletes the
			// stored favorite record.
			if (sp == 0) {
				shopCollect(shopid);
			} else {
				deleteshopCollect(favoriteid + "");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int position,
			long id) {
		Intent it = new Intent(this, ProductInfoActivity.class);
		// The grid's adapter supplies ProductItem rows, so the item at the tapped position is cast
		// to one and its id and image path are passed on.
		ProductItem productItem = (ProductItem) adapterView
				.getItemAtPosition(position);
		it.putExtra("productid", productItem.getId() + "");
		it.putExtra("imagepath", productItem.getImagePath());
		startActivity(it);
	}

}
