/*
 * Shows one product's detail page. The product id from the launching intent drives a series of
 * GetJson requests, and each reply comes back to mHandlerProduct as a JSON string tagged with the
 * request code passed in the call. The handler fills the page, the spec popup and the shared
 * fields stock, measureCarId, sp, favoriteid and map. A single inflated popup view holds spec
 * choice and quantity. The spec adapters fill measureId and call getproducttype, which asks for
 * the chosen combination's stock and price. Buy now and add to cart then send measureCarId and
 * count. The page also handles collect and uncollect, sharing and a QQ chat link.
 */
package com.jalnevo.yg_liulaole_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.slideshowdemo.customview.SlideShowView;
import com.dortaro.liulaole.R;
import com.jalnevo.adapter.ColorSizeChooseAdapter;
import com.jalnevo.adapter.ColorSizeChooseTAdapter;
import com.jalnevo.view.RoundImageView;
import com.jalnevo.yg_liulaole_login.LoginActivity;
import com.jalnevo.yg_liulaole_maintab.ShopMaintabOneNew;
import com.jalnevo.yg_liulaole_productinfo.ProductInfoShow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.show.utils.JumpIntent;
import ygxx.owen.show.utils.ToUtf8String;
import ygxx.owen.show.utils.xUtilsImageLoader;
import ygxx.owen.ssh.bean.FreightMapitem;
import ygxx.owen.ssh.bean.PageSupport;
import ygxx.owen.ssh.bean.ProductComment;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.ProductImageItem;
import ygxx.owen.ssh.bean.ProductItem;
import ygxx.owen.ssh.bean.ProductMeasure;
import ygxx.owen.ssh.bean.ProductMeasureCartesian;
import ygxx.owen.ssh.bean.ProductMeasurement;
import ygxx.owen.ssh.bean.ProductUserFavorite;
import ygxx.owen.ssh.bean.ShopItem;
import ygxx.owen.testbean.GetJson;
import ygxx.owen.testbean.GetWindows;
import ygxx.owen.testbean.ToastShow;

/**
 * One Activity owns every view and serves as the click listener for both the page and the popup,
 * so onClick switches on view id across both layouts.
 */
public class ProductInfoActivity extends Activity implements View.OnClickListener {
	private LinearLayout enter_shop;
	private TextView Navigationbar_back, Navigationbar_title, Navigationbar_edt, Navigationbar_qq;
	private TextView product_address, product_kuaidi, addproduct;
	// 选择所有的框,立即购买,加入购物车
	private TextView product_collect, product_share, product_bynow, product_addcar;
	private TextView product_name, product_price_now, product_price_pass, product_sale, product_appraise_num;
	private RoundImageView mRoundImageView;
	private TextView text_uesr_name, text_date, text_product_appraise_content, text_product_name, text_color,
			text_size;
	private RelativeLayout r_details, r_parameters, r_specifications, r_evaluation;

	private LinearLayout isShow;
	private TextView promotion_message;
	private TextView price, kucunnumber, number, context;
	private ImageView icon, imagebutton_product;
	private ImageView imageView;
	private ImageButton close;
	private TextView delete, add;

	/**
	 * One ProductMeasure per spec type in map, built in the code 35 branch and handed to
	 * ColorSizeChooseAdapter. getproducttype compares its size with measureId.
	 */
	private List<ProductMeasure> measure;
	/**
	 * Holds only the option list of the last key visited while measure is built; nothing else
	 * reads it.
	 */
	private List<ProductMeasurement> list;
	/**
	 * Maps a spec type name to its options. It stays null until the code 35 reply, and the cart
	 * and buy clicks do nothing while it is null.
	 */
	Map<String, List<ProductMeasurement>> map;
	private ListView listView;
	// 头标上的传递数据
	private ProductImageItem producticon;
	// shareSDK 分享出去的用户是否来自QQ登录
	private boolean shareFromQQLogin = true;

	private ColorSizeChooseAdapter colorAdapter;// 二级联动效果
	private ColorSizeChooseTAdapter sizeAdapter;

	private GetJson mGetJson;
	/**
	 * Preferences file in which a successful cart add writes shopcartype = 0.
	 */
	private SharedPreferences sps;
	private LayoutInflater inflater;
	private ImageView[] imageViews;
	private ArrayList<View> pagerView;
	private GridView gridViewImage;
	/**
	 * Id of the spec combination matched by the code 51 reply; 0 means no reply yet or no match.
	 * It is sent with both buy now and add to cart.
	 */
	private int measureCarId = 0;
	// 计算是否购买数量
	private int allNumber;
	private GetWindows mGetWindows;
	private ImageLoader imageloader;
	private xUtilsImageLoader mXUtilsImageLoader;
	private String productName, imagepath, shareImagePath, ShopQq;
	private ToastShow toast;
	private int productId;
	private SlideShowView mSlideShowView;// 轮播控件

	// 购物车显示
	private View view;
	private LinearLayout backview, mLinearLayout;
	private ImageView imgBackground;
	/**
	 * True while the popup is attached. buyNow and addShopCar use it as a two-tap switch: the
	 * first tap opens the popup and the second submits.
	 */
	private Boolean isHide = false;
	/**
	 * Collect state: 1 if the product is collected, 0 if not. The collect button reads it to
	 * choose between adding and removing.
	 */
	private int sp = 0;

	/**
	 * Ids of the options chosen so far. getMeasureId and setMeasureId expose it, and getisStock
	 * joins it into the combination query.
	 */
	List<Integer> measureId = new ArrayList<Integer>();
	/**
	 * Purchase quantity. It starts at 1, and the delete and add buttons keep it between 1 and
	 * stock.
	 */
	private int count = 1;
	/**
	 * Overwritten by the detail reply (code 31) and again by every combination reply (code 51), so
	 * it always reflects the latest selection.
	 */
	private int stock; // 库存

	private View pageView;

	/**
	 * Product id string from the intent, used in every request. productId is the numeric id from
	 * the detail reply and is used only for sharing.
	 */
	private String productid;
	/**
	 * Id of the favorite record from the code 45 reply; it is needed to delete the favorite. It
	 * stays 0 until that reply arrives.
	 */
	private int favoriteid;
	private String shopid;

	/**
	 * Base link for sharing; showShare appends productId to it.
	 */
	private String url = "http://www.mall.example/wap/productDetail.html?itemId="; // 分享

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, otherwise requestWindowFeature throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_for_detail);
		imageloader = ImageLoader.getInstance(this);
		mXUtilsImageLoader = xUtilsImageLoader.getInstance(this);
		productid = getIntent().getStringExtra("productid");
		try {
			// Fallback slideshow image, used when the gallery reply (code 5) has no images.
			imagepath = getIntent().getStringExtra("imagepath");
		} catch (Exception e) {

		}
		inflater = LayoutInflater.from(this);
		sps = getSharedPreferences("shopcarflage", Context.MODE_PRIVATE);
		pageView = LayoutInflater.from(this).inflate(R.layout.page_demo, null);
		// Must exist before InitView, because InitView sends the first three requests through it.
		mGetJson = new GetJson(this, mHandlerProduct);

		InitView();
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Runs only when the UI goes to the background. It drops the list, pager and grid
		// references and clears the selection. After this map is empty rather than null, so cart
		// and buy clicks take the no-spec path until the spec request in onResume rebuilds map.
		if (level == TRIM_MEMORY_UI_HIDDEN) {
			listView = null;
			pagerView = null;
			gridViewImage = null;
			measureId.clear();
			if (map != null) {
				map.clear();
			}
			list = null;
			if (measure != null) {
				measure.clear();
			}
			colorAdapter = null;
			sizeAdapter = null;
		}
	}

	@Override
	protected void onDestroy() {
		// Same release as in onTrimMemory, done unconditionally once the activity is gone.
		super.onDestroy();
		listView = null;
		pagerView = null;
		gridViewImage = null;
		measureId.clear();
		if (map != null) {
			map.clear();
		}
		list = null;
		if (measure != null) {
			measure.clear();
		}
		colorAdapter = null;
		sizeAdapter = null;
	}

	private void InitView() {
		addproduct = (TextView) findViewById(R.id.productinfo_text_choose);
		mGetWindows = new GetWindows(ProductInfoActivity.this);
		mSlideShowView = (SlideShowView) findViewById(R.id.slideshowView);
		toast = new ToastShow(this);
		producticon = new ProductImageItem();
		text_product_name = (TextView) findViewById(R.id.text_product_name);
		imagebutton_product = (ImageView) findViewById(R.id.imagebutton_product);
		enter_shop = (LinearLayout) findViewById(R.id.enter_shop);
		enter_shop.setOnClickListener(this);
		Navigationbar_back = (TextView) findViewById(R.id.textback);
		Navigationbar_back.setOnClickListener(this);

		Navigationbar_title = (TextView) findViewById(R.id.apptitle);
		Navigationbar_title.setText("商品详情");

		Navigationbar_edt = (TextView) findViewById(R.id.textedtext);
		Navigationbar_edt.setOnClickListener(this);
		Navigationbar_qq = (TextView) findViewById(R.id.textqq);
		Navigationbar_qq.setOnClickListener(this);
		promotion_message = (TextView) findViewById(R.id.productinfo_text_promotion_message);

		Resources res = getResources();
		Drawable img_off = res.getDrawable(R.drawable.gwc);
		Drawable img_qq = res.getDrawable(R.drawable.customer2);
		// setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set to
		// the intrinsic minimum size first or the icons would not show.
		img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
		img_qq.setBounds(0, 0, img_qq.getMinimumWidth(), img_qq.getMinimumHeight());

		Navigationbar_edt.setCompoundDrawables(img_off, null, null, null);
		Navigationbar_qq.setCompoundDrawables(img_qq, null, null, null);

		product_collect = (TextView) findViewById(R.id.productinfo_text_collect);
		product_collect.setOnClickListener(this);

		product_share = (TextView) findViewById(R.id.productinfo_text_sharet);
		product_share.setOnClickListener(this);

		product_bynow = (TextView) findViewById(R.id.productinfo_text_bynow);
		product_bynow.setOnClickListener(this);

		product_addcar = (TextView) findViewById(R.id.productinfo_text_addcar);
		product_addcar.setOnClickListener(this);

		isShow = (LinearLayout) findViewById(R.id.isShow);
		product_kuaidi = (TextView) findViewById(R.id.productinfo_text_kuaidi);

		r_details = (RelativeLayout) findViewById(R.id.productinfo_real_detailimage);
		r_details.setOnClickListener(this);

		r_parameters = (RelativeLayout) findViewById(R.id.productinfo_real_parameter);
		r_parameters.setOnClickListener(this);

		// 规格选择
		r_specifications = (RelativeLayout) findViewById(R.id.productinfo_rela_choose);
		r_specifications.setOnClickListener(this);

		r_evaluation = (RelativeLayout) findViewById(R.id.productinfo_real_morecomment);
		r_evaluation.setOnClickListener(this);

		product_name = (TextView) findViewById(R.id.productinfo_text_desc);// name
		product_price_now = (TextView) findViewById(R.id.productinfo_text_price_now);// 现在的价格
		product_price_pass = (TextView) findViewById(R.id.productinfo_text_price_past);// 过去的价格
		product_sale = (TextView) findViewById(R.id.productinfo_text_monthsale);// 最近的卖出的

		product_appraise_num = (TextView) findViewById(R.id.productinfo_text_appraise_num);// 评论的个数
		mRoundImageView = (RoundImageView) findViewById(R.id.imagebutton_user);
		text_uesr_name = (TextView) findViewById(R.id.text_uesr_name);
		text_product_appraise_content = (TextView) findViewById(R.id.text_product_appraise_content);

		text_color = (TextView) findViewById(R.id.text_clolor);
		text_date = (TextView) findViewById(R.id.text_date);

		WindowManager windowManager = getWindowManager();
		windowManager.getDefaultDisplay();

		// The popup layout is inflated once, kept in view and reused. Showview and Hideview attach
		// it to and detach it from mLinearLayout.
		view = inflater.inflate(R.layout.activity_color_size_popupwindow, null);
		icon = (ImageView) view.findViewById(R.id.icon);
		price = (TextView) view.findViewById(R.id.price);
		kucunnumber = (TextView) view.findViewById(R.id.allnumber);
		context = (TextView) view.findViewById(R.id.content);
		close = (ImageButton) view.findViewById(R.id.close);
		close.setOnClickListener(this);
		add = (TextView) view.findViewById(R.id.add);
		add.setOnClickListener(this);
		delete = (TextView) view.findViewById(R.id.delete);
		delete.setOnClickListener(this);
		number = (TextView) view.findViewById(R.id.number);

		listView = (ListView) view.findViewById(R.id.listView);
		mLinearLayout = (LinearLayout) findViewById(R.id.addview);
		backview = (LinearLayout) findViewById(R.id.productinfo_layout_imgback);
		imgBackground = (ImageView) findViewById(R.id.productinfo_image_Background);
		// Returning true consumes every touch on the dimmed background, so the page behind the
		// open popup cannot be tapped.
		imgBackground.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				return true;
			}
		});
		// 查询产品的信息
		mGetJson.getProductInfo(ProductShowConfig.getInstance().getProductDetailPath(), productid, 31);
		// Shop info for this product; the reply (code 52) shows the shop strip and sets ShopQq.
		mGetJson.getProductInfo(ProductShowConfig.getInstance().getProductShopDetailpath(), productid, 52);
		// 产品详情
		mGetJson.getProductInfo(ProductShowConfig.getInstance().getProductDetailImagePath(), productid, 5);
	}

	@Override
	protected void onResume() {
		// These requests run on every resume, so the collect state, favorite id, first comment and
		// specs are refreshed after returning from login or another screen.
		super.onResume();
		// 查询当前是否是收藏产品
		mGetJson.getProductInfoCollectState(ProductShowConfig.getInstance().getCollectShoporProduct(), productid, "1",
				25);
		// Fetches the favorite record id (code 45) alongside the collect state, so a later
		// uncollect has an id to send.
		getfavoriterid();
		// 评论
		mGetJson.getProductEvaluation(ProductShowConfig.getInstance().getProductDetailCommentPath(), productid, 1, 6);

		// 产品所有规格信息
		mGetJson.getProductMeasurement(ProductShowConfig.getInstance().getProductMeasurementPath(), productid, 35);
	}

	/**
	 * The reply (code 45) sets favoriteid. It is called again after a successful collect so the
	 * new record's id is known.
	 */
	private void getfavoriterid() {
		mGetJson.getProductInfoCollect(ProductShowConfig.getInstance().getShoporProductFavoriteId(), productid, "1", 45);
	}

	/**
	 * Joins measureId with commas and asks for that combination's stock and price (reply code 51).
	 * For example, [12, 7] becomes "12,7", and an empty list sends "" because the loop does not
	 * run.
	 */
	private void getisStock() {
		// 选择的id
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < measureId.size(); i++) {
			if (measureId.size() == 0) {
				sb.append(0);
			} else {
				if (i < measureId.size() - 1) {
					sb.append(measureId.get(i).toString());
					sb.append(",");
				} else {
					sb.append(measureId.get(i).toString());
				}
			}
		}
		System.out.println("uuuuuuuuu:" + sb);
		// 查询所选规格的库存和价格
		mGetJson.getProductMeasureCartesion(ProductShowConfig.getInstance().getProductMeasureCartesionPath(), productid,
				sb.toString(), 51);
	}

	// 立即购买
	private void buyNow() {
		// When the popup is hidden, the first tap only opens it. When it is already open, the tap
		// closes it and validates before ordering.
		if (isHide) {
			Hideview();
			// Passes if the product has specs, options are chosen and a combination matched
			// (measureCarId not 0), or if it has no specs and nothing is chosen. Example: map size
			// 2, measureId [12, 7], measureCarId 0 leads to the no-such-spec toast. map must be
			// non-null, which onClick ensures.
			if ((map.size() > 0 && measureCarId != 0 && measureId.size() != 0)
					|| (map.size() == 0 && measureId.size() == 0)) {
				// 例如加入购物车 ，首先判断库存是否足够
				if (stock >= count) {
					// 注意购买数量这里用的是全局变量
					mGetJson.getProductBuynow(ProductShowConfig.getInstance().getProductBuyNowPath(), productid,
							measureCarId + "", count + "", 23);
				} else {
					toast.setToast("库存不足");
				}
			} else {
				if (measureCarId == 0) {
					toast.setToast("没有该规格产品");
				}
			}
		} else {
			Showview();
		}
	}

	// 弹出购物车框
	private void Showview() {
		// removeAllViews comes before addView because a View can have only one parent; adding the
		// same popup view a second time would throw IllegalStateException.
		isHide = true;
		mLinearLayout.removeAllViews();
		backview.setVisibility(View.VISIBLE);
		mLinearLayout.setVisibility(View.VISIBLE);
		mLinearLayout.addView(view);
	}

	// 隐藏购物车框
	private void Hideview() {
		isHide = false;
		backview.setVisibility(View.GONE);
		mLinearLayout.setVisibility(View.GONE);
		// Detaching the popup here is what lets the next Showview add it again.
		mLinearLayout.removeAllViews();
	}

	// 加入购物车
	private void addShopCar() {
		// Same two-tap flow and spec check as buyNow, but it sends a cart request (reply code 8).
		// When the spec check fails, this path shows no message.
		if (isHide) {
			Hideview();
			if ((map.size() > 0 && measureCarId != 0 && measureId.size() != 0)
					|| (map.size() == 0 && measureId.size() == 0)) {
				// 例如加入购物车 ，首先判断库存是否足够
				if (stock >= count) {
					System.out.println("买成功了");
					mGetJson.getProductBuynowOrAddcar(ProductShowConfig.getInstance().getProductDetailProductCarPath(),
							productid, measureCarId + "", count + "", 8);
				} else {
					toast.setToast("库存不足");
				}
			}
		} else {
			Showview();
		}
	}

	// 加入我的收藏
	private void shopCollect(String productId) {
		// Adds the product to favorites; the reply is handled as code 36.
		mGetJson.getProductInfoCollect(ProductShowConfig.getInstance().getShopDetailShopCollectPath(), productId, "1", 36);
	}

	// 取消收藏
	private void deleteshopCollect(String favoriteIds) {
		// Removes the favorite record by id; the reply is handled as code 67. An id of 0 is sent
		// if the code 45 reply has not arrived yet.
		mGetJson.getProductInfoCollectDel(ProductShowConfig.getInstance().getMyCollectDeletePath(), favoriteIds.toString()
				.trim(), 67);
	}

	/**
	 * Created on the main thread, so replies are handled there. msg.obj is the raw JSON reply, and
	 * msg.what selects the branch.
	 */
	private Handler mHandlerProduct = new Handler() {
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			// The detail reply sets stock and allNumber, fills both the page and the popup header,
			// and stores the share name, image and id, plus shopid for the enter-shop button.
			if (msg.what == 31) { // 根据商品Id  查询商品的详细信息
				try {
					System.out.println("uuuuuuuuuuuuuu:" + json);
					ProductItem mProductItem = GsonUtil.getProductItemFromJson(json);
					stock = mProductItem.getStock();
					producticon.setImagePath(mProductItem.getImagePath());
					product_name.setText(mProductItem.getName() + "");
					product_price_now.setText("¥" + mProductItem.getPrice());
					product_price_pass.setText(mProductItem.getPrice2() + "");
					product_sale.setText("月销售:" + mProductItem.getSaleCount() + "件");
					allNumber = mProductItem.getStock();
					price.setText("¥" + mProductItem.getPrice());
					kucunnumber.setText("库存:" + mProductItem.getStock());
					if (mProductItem.getFreeShippingStr() != null) {
						promotion_message.setVisibility(View.VISIBLE);
						promotion_message.setText(mProductItem.getFreeShippingStr() + "");
					} else {
						promotion_message.setVisibility(View.GONE);
					}
					mXUtilsImageLoader.display(icon,
							ProductInfoActivity.toUtf8String(mProductItem.getImagePath()));
					context.setText(mProductItem.getName() + "");
					shareImagePath = mProductItem.getImagePath();
					productName = mProductItem.getName();
					productId = mProductItem.getId();
					shopid = mProductItem.getBelongShopId() + "";
					try {
						// The freight text uses only the first freight rule. If the list is null
						// or empty, the exception falls through to the flat getYunfei fee text.
						product_kuaidi.setText("快递费:首"
								+ mProductItem.getFreightList().get(0).getNumber()
								+ "件"
								+ mProductItem.getFreightList().get(0).getAmount()
								+ "续件每件:"
								+ mProductItem.getFreightList().get(0).getMoreAmount());
					} catch (Exception e) {
						product_kuaidi.setText("快递费:"
								+ mProductItem.getYunfei());
					}
				} catch (Exception e) {
					// Any parse or view failure in this branch replaces the main fields with an
					// error text.
					product_name.setText("数据异常");
					product_price_now.setText("数据异常");
					product_price_pass.setText("数据异常");
					product_sale.setText("数据异常");
					System.out.println("yyyyyyddddss" + e);
				}
			} else if (msg.what == 5) { // 查询商品的配图信息
				try {
					System.out.println("eeeeee:" + json);
					// Gallery images are URL-encoded with ToUtf8String. An empty list falls back
					// to the single intent imagepath. For example, three items give a three-URL
					// array and zero items give one URL.
					List<ProductImageItem> imageList = GsonUtil.getProductImageListFromJson(json);
					pagerView = new ArrayList<View>();
					String[] imageUrl;
					System.out.println("dddddddddd:" + shareImagePath);
					if (imageList.size() == 0) {
						imageUrl = new String[1];
						imageUrl[0] = ToUtf8String
								.toUtf8String(imagepath);
					} else {
						imageUrl = new String[imageList.size()];
						for (int i = 0; i < imageList.size(); i++) {
							System.out.println("oooooooooooooooooosss:"
									+ imageList.get(i).getImagePath());
							imageUrl[i] = ToUtf8String
									.toUtf8String(imageList.get(i).getImagePath());
							System.out.println("oooooooooooooooooo:"
									+ ToUtf8String.toUtf8String(imageList.get(i)
											.getImagePath()));
						}
					}
					mSlideShowView.init(ProductInfoActivity.this, imageUrl);
					// The slideshow is sized from the window width with ratio 1.0, after init has
					// loaded the URLs.
					mSlideShowView.setLayoutParams(mGetWindows
							.getImParams(mGetWindows.getWidth(), 1.0));
				} catch (Exception e) {
					System.out.println("ProductInstance.PRODUCTDETAILIMAGEURL:" + e);
				}
			} else if (msg.what == 25) { // 查询店铺或者商品收藏的状态
				// Strips the first and last characters of the reply before comparing with "true".
				// For example, the six-character reply "true" in quotes becomes true, which sets
				// sp to 1.
				String jss = json.substring(1, json.length() - 1);
				System.out.println("adsdddddd:" + json);
				try {
					if (jss.toString().equals("true")) {
						product_collect.setText(getString(R.string.productorshop_collect_yes));
						sp = 1;
					} else {
						product_collect.setText(getString(R.string.productorshop_collect_no));
						sp = 0;
					}
				} catch (Exception e) {
					System.out.println("ProductInstance.MODIFYMEMBERINFORURL:" + e);
				}

			} else if (msg.what == 45) { // 查询收藏记录的id
				try {
					ProductUserFavorite mProductuserfavorite = GsonUtil.getProductUserFavoriteidFromJson(json);
					System.out.println("8888888888888；" + json);
					if (mProductuserfavorite != null) {
						// Left unchanged if the parsed record is null, so favoriteid keeps its
						// earlier value.
						favoriteid = mProductuserfavorite.getId();
					}
				} catch (Exception e) {
					System.out.println("ProductInstance.PRODUCTMEASUREURL:" + e);
				}

			} else if (msg.what == 36) { // 收藏商品
				try {
					ProductErr item = GsonUtil.getProductErrFromJson(json);
					// 10001 opens the login screen, 0 means success, and any other code shows the
					// server message. On success the favorite id is fetched again for a later
					// uncollect.
					if (item.getErrcode() == 10001) {
						Intent intent = new Intent(ProductInfoActivity.this, LoginActivity.class);
						startActivity(intent);
					} else if (item.getErrcode() == 0) {
						toast.setToast("收藏成功");
						getfavoriterid();
						product_collect.setText("  " + getString(R.string.productorshop_collect_yes));
						sp = 1;
					} else {
						toast.setToast(item.getErrMsg());
					}

				} catch (Exception e) {
					System.out.println("ProductInstance.SHOPDETAILSHOPCOLLECTURL:" + e);
				}

			} else if (msg.what == 67) { // 取消收藏
				try {
					ProductErr item = GsonUtil.getProductErrFromJson(json);
					// Same error-code handling as collect. On success it shows the not-collected
					// label and sets sp to 0.
					if (item.getErrcode() == 10001) {
						Intent intent = new Intent(ProductInfoActivity.this, LoginActivity.class);
						startActivity(intent);
					} else if (item.getErrcode() == 0) {
						toast.setToast("取消收藏成功");
						product_collect.setText("  " + getString(R.string.productorshop_collect_no));
						sp = 0;
					} else {
						toast.setToast(item.getErrMsg());
					}
				} catch (Exception e) {
					System.out.println("ProductInstance.DELETESHOPCOLLECT:" + e);
				}

			} else if (msg.what == 6) { // 评论信息
				try {
					PageSupport<ProductComment> page = GsonUtil.getProductCommentListFromJson(json);
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					// The label first shows the total count. It is replaced by the no-evaluation
					// string when the page holds no comments, even if the total is non-zero.
					product_appraise_num.setText(getString(R.string.productinfo_text_appraise_num) + "(" + page.getTotalSize() + ")");
					List<ProductComment> commentList = page.getResult();
					if (commentList.size() == 0) {
						product_appraise_num.setText(getString(R.string.productinfo_text_Evaluation));
					} else {
						text_uesr_name.setText(" " + commentList.get(0).getCommentUserName());
						text_product_appraise_content.setText(commentList.get(0).getComment());
						text_date.setText(sdf.format(commentList.get(0).getCommentTime()));
						System.out.println("ggggggggggg:" + commentList.get(0).getCommentUserIcon());
						// An empty avatar path or the literal text "null" uses the default
						// drawable; anything else is URL-encoded and loaded.
						if (commentList.get(0).getCommentUserIcon().equals("") || commentList.get(0).getCommentUserIcon().equals("null")) {
							mRoundImageView.setImageDrawable(getResources().getDrawable(R.drawable.defou));
						} else {
							imageloader.DisplayImage(ProductInfoActivity.toUtf8String(commentList.get(0).getCommentUserIcon()), mRoundImageView);
						}
						// Called after the image is set, whichever source supplied it.
						mRoundImageView.init();
					}
				} catch (Exception e) {
					System.out.println("ProductInstance.PRODUCTDETAILCOMMENTURL:" + e);
				}

			} else if (msg.what == 8) { // 添加购物车

				// Unlike the other branches this one has no try, so a parse failure propagates out
				// of handleMessage.
				ProductErr item = GsonUtil.getProductErrFromJson(json);
				if (item.getErrcode() == 0) {
					toast.setToast("加入成功");
					// On success, writes 0 under shopcartype in the shopcarflage preferences.
					sps.edit().putInt("shopcartype", 0).commit();
				}
				if (item.getErrcode() == 10001) {
					Intent intent = new Intent(ProductInfoActivity.this, LoginActivity.class);
					startActivity(intent);
				}
			} else if (msg.what == 23) { // 商品立即去购买 产品规格信息
				// A reply that does not parse as ProductErr is treated as order data, not as an
				// error.
				ProductErr item = null;
				try {
					item = GsonUtil.getProductErrFromJson(json);
				} catch (Exception e) {
					System.out.println("跳过此项");
				}
				// Only error 10001 stops the flow. Every other reply, including other error codes,
				// opens the order confirmation screen with the raw JSON, quantity, combination id
				// and product id.
				if (item != null && item.getErrcode() == 10001) {
					toast.setToast(item.getErrMsg());
					Intent intent = new Intent(ProductInfoActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(ProductInfoActivity.this, NewSureOrderActivity.class);
					intent.putExtra("shopinfo", "shopbuynow");
					intent.putExtra("shopbuynow", json);
					intent.putExtra("counts", count);
					intent.putExtra("measureCarId", measureCarId);
					intent.putExtra("temp", productid);
					startActivity(intent);
				}
			} else if (msg.what == 35) { // 规格信息
				try {
					// Builds one ProductMeasure per key in map's iteration order. The label joins
					// the type names with a full-width comma; for example, keys Color and Size
					// give "选择   Color，Size". With no keys the spec row is hidden.
					map = GsonUtil.getProductMeasurementMapFromJson(json);
					measure = new ArrayList<ProductMeasure>();
					for (String key : map.keySet()) {
						list = map.get(key);
						ProductMeasure mea = new ProductMeasure();
						mea.setMeasureTypeName(key);
						mea.setMeasureTypeList(list);
						measure.add(mea);
					}
					if (measure.size() > 0) {
						String names = "";
						for (int i = 0; i < measure.size(); i++) {
							if (i == measure.size() - 1) {
								names = names + measure.get(i).getMeasureTypeName();
							} else {
								names = names + measure.get(i).getMeasureTypeName() + "，";
							}
						}
						r_specifications.setVisibility(View.VISIBLE);
						addproduct.setText("选择   " + names + "");
					} else {
						r_specifications.setVisibility(View.GONE);
					}
					System.out.println("measure:" + measure.size());
				} catch (Exception e) {
					System.out.println("ProductInstance.PRODUCTMEASUREURL:" + e);
				}
				// Runs in its own try, so the adapter is still set if parsing failed. listView is
				// found again here because onTrimMemory may have set it to null.
				try {
					colorAdapter = new ColorSizeChooseAdapter(ProductInfoActivity.this, measure);
					if (listView == null) {
						listView = (ListView) view.findViewById(R.id.listView);
					}
					listView.setAdapter(colorAdapter);
				} catch (Exception e) {

				}
			} else if (msg.what == 51) { // 根据规格参数选择规格情况信息

				// Updates the popup's price and stock for the chosen combination. A null id sets
				// measureCarId to 0, which buyNow reports as a spec that does not exist.
				ProductMeasureCartesian item = GsonUtil.getProductMeasureCartesianFromJson(json);
				System.out.println("yytttttddddd:" + item);
				stock = item.getStock();
				price.setText("¥ " + item.getPrice());
				kucunnumber.setText("库存:" + item.getStock());
				System.out.println("规格id=" + item.getId());
				if (item.getId() != null) {
					measureCarId = item.getId();
				} else {
					measureCarId = 0;
				}

			} else if (msg.what == 52) {
				System.out.println("tttttttttttttttttddd:" + json);

				ShopItem item = GsonUtil.getShopItemFromJson(json);
				// A shop id of 0 hides the shop strip and uses the first entry of
				// ShopMaintabOneNew.qqNO as the chat number.
				if (item.getId() == 0) {
					isShow.setVisibility(View.GONE);
					ShopQq = ShopMaintabOneNew.qqNO[0];
				} else {
					if (item.getId() != 0) {
						isShow.setVisibility(View.VISIBLE);
						text_product_name.setText(item.getShopName());
						mXUtilsImageLoader.display(imagebutton_product,
								ProductInfoActivity.toUtf8String(item.getShopLogo()));
						ShopQq = item.getOwnerQq();
					}
				}
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Shared by the three ProductInfoShow cases; the other cases build their own intents.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.delete:
			// Lower bound: count never drops below 1. The label is updated before count changes.
			if (count > 1) {
				number.setText(count - 1 + "");
				count--;
			}
			break;
		case R.id.close:
			Hideview();
			break;
		case R.id.add:
			// Upper bound is the current stock. For example, with stock 3 and count 3 the tap
			// shows the out-of-stock toast.
			if (count < stock) {
				number.setText(count + 1 + "");
				count++;
			} else {
				toast.setToast("库存不足");
			}

			break;
		case R.id.textback:

			finish();
			break;

		case R.id.textqq:
			try {
				// Uses ShopQq from the shop reply (code 52). If no app handles this scheme,
				// startActivity throws ActivityNotFoundException, and the catch shows a toast.
				String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + ShopQq;
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Exception e) {
				toast.setToast("店主未留qq,或是您未安装qq");
			}
			break;

		case R.id.textedtext:
			Intent intent2 = new Intent(ProductInfoActivity.this, MainActivity.class);
			intent2.putExtra("page", JumpIntent.JUMP_SHOPCAR);
			startActivity(intent2);
			break; // 购物车

		case R.id.productinfo_text_collect:// 收藏
			// sp is 0 when not collected, so the tap collects; otherwise it deletes using
			// favoriteid from the code 45 reply.
			if (sp == 0) {
				shopCollect(productid);
			} else {
				deleteshopCollect(favoriteid + "");
			}
			break;

		case R.id.productinfo_text_sharet:// 分享
			showShare();
			break;

		case R.id.productinfo_rela_choose:// 选择

			Showview();
			break;

		case R.id.productinfo_real_parameter:// 参数
			// The flag tells ProductInfoShow what to show: 0 for parameters, 1 for detail images
			// and 2 for comments.
			intent.setClass(ProductInfoActivity.this, ProductInfoShow.class);
			intent.putExtra("flag", 0);// 表为参数
			intent.putExtra("productid", productid);
			startActivity(intent);
			break;

		case R.id.productinfo_real_detailimage:// 商品配图
			intent.setClass(ProductInfoActivity.this, ProductInfoShow.class);
			intent.putExtra("flag", 1);
			intent.putExtra("productid", productid);
			startActivity(intent);
			break;

		case R.id.productinfo_real_morecomment:// 评论
			intent.setClass(ProductInfoActivity.this, ProductInfoShow.class);
			intent.putExtra("flag", 2);
			intent.putExtra("productid", productid);
			startActivity(intent);
			break;

		case R.id.enter_shop:
			Intent intent34 = new Intent(ProductInfoActivity.this, ShopInfoActivity.class);
			intent34.putExtra("shopid", shopid);
			startActivity(intent34);

			break;

		// 加入购物车
		case R.id.productinfo_text_addcar:
			// map is null until the spec reply arrives, so the tap is ignored.
			if (map == null) {
				break;
			}
			// With specs and a selection, the tap goes to addShopCar, which opens the popup first
			// if it is hidden. With no specs, allNumber 0 blocks the add. With specs but no
			// selection, the popup opens with a prompt.
			if (map.size() > 0 && measureId.size() > 0) { // 规格信息
				addShopCar();
			} else {
				if (map.size() == 0) { // 没有规格信息
					if (allNumber == 0) {// 剩余库存为0
						toast.setToast("库存不足");
					} else {
						addShopCar();
					}
				} else {
					Showview();
					toast.setToast("请选择规格");
				}
			}
			System.out.println("规格大小" + map.size());
			break;
		// 立即购买
		case R.id.productinfo_text_bynow:
			// Same gate and branching as add to cart, leading to buyNow.
			if (map == null) {
				break;
			}
			if (map.size() > 0 && measureId.size() > 0) { // 规格信息
				buyNow();
			} else {
				if (map.size() == 0) { // 没有规格信息
					if (allNumber == 0) { // 剩余库存为0
						toast.setToast("库存不足");
					} else {
						buyNow();
					}
				} else {
					Showview();
					toast.setToast("请选择规格");
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns the live list, not a copy, so changes made through it are exactly what getisStock
	 * later reads.
	 */
	public List<Integer> getMeasureId() {
		return measureId;
	}

	/**
	 * Sends the stock and price query only once the number of chosen ids reaches the number of
	 * spec types. For example, with 2 types and 1 chosen, nothing is sent. measure must already be
	 * built by the code 35 reply.
	 */
	public void getproducttype() {
		System.out.println("measureId.size():" + measureId.size() + "list.size():" + measure.size());
		if (measureId.size() >= measure.size()) {
			getisStock();

		}
	}

	private void showShare() {
		System.out.println("eeeeeeeeeeeeeeeeeee:" + shareImagePath);
		// Every share link is url plus productId. productId stays 0 until the detail reply (code
		// 31) arrives, and the image is omitted when shareImagePath is still null.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		oks.setTitle(getString(R.string.share));
		oks.setTitleUrl(url + productId); // 标题的超链接
		oks.setText(productName + url + productId);
		oks.setImageUrl(shareImagePath == null ? null : ProductInfoActivity.toUtf8String(shareImagePath));
		oks.setUrl(url + productId); // QQ跳转链接

		oks.setComment("");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(url + productId);
		// 启动分享GUI
		oks.setDialogMode();

		oks.show(this);
	}
	 /**
	  * Keeps characters 0 to 255 as they are and percent-escapes each other character as its UTF-8
	  * bytes in uppercase hex. For example, '中' (U+4E2D) becomes bytes E4 B8 AD, giving
	  * "%E4%B8%AD". Characters such as a space are not escaped. A null argument throws
	  * NullPointerException.
	  */
	 public static String toUtf8String(String s){ 
	        StringBuffer sb = new StringBuffer(); 
	        for (int i=0;i<s.length();i++){ 
	            char c = s.charAt(i); 
	            if (c >= 0 && c <= 255){sb.append(c);} 
	            else{ 
	                byte[] b; 
	                try { b = String.valueOf(c).getBytes("utf-8"); } 
	                catch (Exception ex) { 
	                    System.out.println(ex); 
	                    // If encoding fails, the character is dropped from the output.
	                    b = new byte[0]; 
	                } 
	                for (int j = 0; j < b.length; j++) { 
	                    int k = b[j]; 
	                    // Java bytes are signed, so adding 256 turns a negative byte into its 0 to
	                    // 255 value. For example, -28 becomes 228, written as "E4".
	                    if (k < 0) k += 256; 
	                    sb.append("%" + Integer.toHexString(k).toUpperCase()); 
	                } 
	            } 
	        } 
	        return sb.toString(); 
	    } 

	/**
	 * Replaces the list reference itself, so anyone still holding the old list no longer affects
	 * getisStock.
	 */
	public void setMeasureId(List<Integer> measureId) {
		this.measureId = measureId;
	}

	/**
	 * Marks the selected pager indicator as focused and the others as unfocused, using imageViews.
	 */
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int arg0) {
			// Also writes sp, which the collect button reads. After the loop sp is 1 only when the
			// selected page is the last one.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[arg0].setBackgroundResource(R.drawable.page_indicator_focused);
				sp = 1;
				if (arg0 != i) {
					imageViews[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
					sp = 0;
				}
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

}
