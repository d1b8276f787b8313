/*
 * Shows an order confirmation screen built from an order preview JSON passed in the launching
 * Intent, lets the user change the address, invoice and payment method, then submits the order and
 * starts payment. Two flows run side by side, chosen each time by the "shopinfo" extra: "shopcar"
 * submits selected cart items, any other value submits a single buy-now product. Server calls go
 * through GetJson, whose replies return to mHandler keyed by the request code passed in: 58 and 23
 * refresh the preview, while 66 and 4 carry the payment data for a submitted order. mHandler then
 * starts the ZhifubaoPay or Weixinpay route according to payway. The address id, invoice fields
 * and payment choice gathered on this screen are only read when the confirm button is pressed.
 */
package com.jalnevo.yg_liulaole_activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortaro.liulaole.R;
import com.jalnevo.adapter.NewSureOrderv2Adapter;
import com.jalnevo.order.MyOrdersActivity;
import com.jalnevo.yg_liulaole_address.ChooseAddressActivity;

import java.text.DecimalFormat;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.JumpIntent;
import ygxx.owen.show.utils.MathCalculation;
import ygxx.owen.show.utils.PayResult;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.show.utils.ZhifubaoPay;
import ygxx.owen.ssh.bean.SimpleTempOrder;
import ygxx.owen.testbean.GetJson;
import ygxx.owen.testbean.ToastShow;
import ygxx.owen.testbean.Weixinpay;
import ygxx.owen.testbean.Wxpayapiitem;
import ygxx.owen.testbean.zhifubaopay;

public class NewSureOrderActivity extends Activity implements View.OnClickListener {
	/**
	 * Static so that the static setTotal can reach the label without an instance; onDestroy clears
	 * it only when it still belongs to the activity being destroyed.
	 */
	public static TextView sureOrderTotal;
	private Button sureOrderButton;
	private TextView NationBarBack, NationBarTitle;
	/**
	 * Last computed order total, written by shopinfoview and setTotal; a value of exactly 0.0
	 * blocks submission in onClick.
	 */
	private static double totals;
	private ListView sureOrderList;
	private RelativeLayout sureOrderChoiceAddress;
	private TextView userName, userTel, userAddress, fapiaotype,
			fapiaoname, fapiaoliexing;
	private ImageView zhifuimage, image_weixin, iamge_zhifubao;
	private LinearLayout zhifu_layout;
	private SharedPreferences sps;
	private NewSureOrderv2Adapter newSureOrderAdapter;
	private RelativeLayout zhifuichoice, fapiaolayout;
	private GetJson mGetJson;
	private ToastShow toast;
	private LayoutInflater inflater;
	private ZhifubaoPay mZhifubaoPay;
	private Weixinpay mWeixinpay;
	/**
	 * checkedCarItems is set only on the cart flow and is sent unchanged both when re-previewing
	 * after an address change and when submitting.
	 */
	private String checkedCarItems, payInfo;
	private boolean isaddress;
	/**
	 * Product id for the buy-now flow, passed as productid to BuyNow and as productId to
	 * putorderBuyNow.
	 */
	private String temp;
	/**
	 * invNeed 0 means no invoice and becomes 1 only when the invoice screen returns a usable name;
	 * invType becomes 1 for the personal type and 0 otherwise.
	 */
	private int invType = 0, invNeed = 0;
	private String invPayee;
	/**
	 * Two decimals and at least one integer digit, so 15.7 shows as "15.70" and 0.5 as "0.50".
	 */
	static DecimalFormat df = new DecimalFormat("#0.00");
	/**
	 * Stays null until an address is known; the confirm button checks this before submitting.
	 */
	private Integer addressid;
	/**
	 * 1 selects the ZhifubaoPay route and 3 the Weixinpay route; 1 is the default and these are
	 * the only values set here.
	 */
	private int payway = 1;
	private int measureCarId = 0;
	private int count;
	/**
	 * getproductpayweixin appends the order numbers to this path.
	 */
	private String productpayweixin = ProductShowConfig.getInstance()
			.getContextPath()
			+ ProductShowConfig.getInstance().getProductpayweixin();

	/**
	 * Receives the reply of getproductpayweixin on the main thread and runs the same steps as
	 * getWeixin: builds a pay request from the prepay id, nonce, time stamp and sign, sends it and
	 * closes this screen.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			System.out.println("yujianhui:" + json);
			Wxpayapiitem mWxpayapiitem = GsonUtil.getwxWxpayapiitem(json);
			mWeixinpay.genPayReq(
					mWxpayapiitem.getprepayId().substring(0,
							mWxpayapiitem.getprepayId().length()),
					mWxpayapiitem.getnonceStr().substring(0,
							mWxpayapiitem.getnonceStr().length()),
					mWxpayapiitem.gettimeStamp().substring(0,
							mWxpayapiitem.gettimeStamp().length()),
					mWxpayapiitem.getsign().substring(0,
							mWxpayapiitem.getsign().length()));
			mWeixinpay.sendPayReq();
			finish();
		};

	};

	/**
	 * Handed to GetJson and to ZhifubaoPay, so replies from both arrive here and are told apart by
	 * msg.what, using the request codes set by the calls below.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			// 66 and 4 answer a cart submission and a buy-now submission. Both branches read
			// payway when the reply arrives, so changing the method after pressing confirm changes
			// which route parses it. Any exception while parsing or starting payment shows a
			// failure toast instead of crashing.
			if (msg.what == 66) {
				if (getZhifupay() == 1) {
					try {
						System.out.println("sureorder:" + json);
						// 根据msg获得payInfo
						zhifubaopay mZhifubaopay = GsonUtil
								.getzhifubaopay(json);
						System.out.println("66666666111:" + msg.obj);
						payInfo = mZhifubaopay.getPayInfo();
						System.out.println("ttttttttttttttttd:" + payInfo);
						// Passing mHandler lets the payment result come back to this same handler.
						mZhifubaoPay.getzhifupay(mHandler, payInfo);
					} catch (Exception e) {
						toast.setToast("提交失败");
					}
				} else if (getZhifupay() == 3) {
					try {
						System.out.println("gggggggggggggggggggg:" + json);
						getWeixin(json);
					} catch (Exception e) {
						toast.setToast("提交失败");
					}
				}
			} else if (msg.what == 4) {
				System.out.println("buyaaaaa:" + json);
				if (getZhifupay() == 1) {
					try {
						// 根据msg获得payInfo
						zhifubaopay mZhifubaopay = GsonUtil
								.getzhifubaopay(json);
						System.out.println("66666666111:" + msg.obj);
						payInfo = mZhifubaopay.getPayInfo();
						System.out.println("ttttttttttttttttd:" + payInfo);
						mZhifubaoPay.getzhifupay(mHandler, payInfo);
					} catch (Exception e) {
						toast.setToast("提交失败");
					}
				} else if (getZhifupay() == 3) {
					try {
						System.out.println("gggggggggggggggggggg:" + json);
						getWeixin(json);
					} catch (Exception e) {
						toast.setToast("提交失败");
					}
				}
			} else if (msg.what == 58) {

				String jsons = (String) msg.obj;
				System.out.println("yyyyyyyyyyyyyyyyyyyyyyyyyyy:" + jsons);
				shopinfoviews(jsons);
			} else if (msg.what == 23) {
				String jsons = (String) msg.obj;
				shopinfoviews(jsons);
			}

			else if (msg.what == 63) {
				// Only the parsed status decides the outcome. Success and failure both open the
				// dialog that leaves this screen, while the pending status only shows a toast.
				PayResult payResult = new PayResult((String) msg.obj);
				System.out.println("kkkkkkk:" + msg.obj);
				payResult.getResult();

				String resultStatus = payResult.getResultStatus();
				// resultStatus 为“9000”代表支付成功，“8000”代表结果确认中
				if (TextUtils.equals(resultStatus, "9000")) {
					showdialog("支付成功");
					toast.setToast("支付成功");
				} else if (TextUtils.equals(resultStatus, "8000")) {
					toast.setToast("支付结果确认中");
				} else {
					showdialog("支付失败");
					toast.setToast("支付失败");
				}

			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before the content view is set, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newsureorder);
		InitView();
	}

	@Override
	protected void onDestroy() {
		// Another instance may have replaced the static label by the time this one is destroyed;
		// clearing it only when its context is this activity keeps the newer screen's label.
		if (sureOrderTotal != null && sureOrderTotal.getContext() == this) {
			sureOrderTotal = null;
		}
		super.onDestroy();
	}

	/**
	 * Views and helpers must be ready before the preview is rendered at the end, since
	 * shopinfoview writes to the views. Building mGetJson with mHandler routes every later server
	 * reply there.
	 */
	private void InitView() {
		// 微信支付
		mWeixinpay = new Weixinpay(this);
		sps = getSharedPreferences("shopcarflage", MODE_PRIVATE);
		inflater = LayoutInflater.from(this);
		toast = new ToastShow(this);
		mZhifubaoPay = new ZhifubaoPay(this);
		mGetJson = new GetJson(this, mHandler);
		NationBarBack = (TextView) findViewById(R.id.textback);
		NationBarBack.setOnClickListener(this);
		NationBarTitle = (TextView) findViewById(R.id.apptitle);
		// 设置标题
		NationBarTitle.setText(getString(R.string.sureorder_confirm));
		sureOrderButton = (Button) findViewById(R.id.sureorder_button_confirm);
		sureOrderButton.setOnClickListener(this);
		sureOrderTotal = (TextView) findViewById(R.id.sureorder_text_totalprice);
		fapiaoliexing = (TextView) findViewById(R.id.orderinfo_fapiaoliexing);
		fapiaoname = (TextView) findViewById(R.id.orderinfo_fapiaoname);
		fapiaotype = (TextView) findViewById(R.id.orderinfo_fapiaotype);
		fapiaolayout = (RelativeLayout) findViewById(R.id.orderinfo_fapiaolayout);
		fapiaolayout.setOnClickListener(this);
		sureOrderList = (ListView) findViewById(R.id.sureorder_listview_showorder);
		sureOrderChoiceAddress = (RelativeLayout) findViewById(R.id.sureorder_layout_choiceaddress);
		sureOrderChoiceAddress.setOnClickListener(this);
		zhifuimage = (ImageView) findViewById(R.id.sureorder_img_payway);
		image_weixin = (ImageView) findViewById(R.id.sureorder_img_weixin);
		image_weixin.setOnClickListener(this);
		iamge_zhifubao = (ImageView) findViewById(R.id.sureorder_img_zhifubao);
		iamge_zhifubao.setOnClickListener(this);
		zhifu_layout = (LinearLayout) findViewById(R.id.sureoder_layout_choicepayway);
		zhifuichoice = (RelativeLayout) findViewById(R.id.sureorder_layout_payway);
		zhifuichoice.setOnClickListener(this);
		userName = (TextView) findViewById(R.id.sureoder_text_consignee);
		userTel = (TextView) findViewById(R.id.sureorder_text_tel);
		userAddress = (TextView) findViewById(R.id.sureorder_text_address);

		// The "shopinfo" extra must be present; this same check, repeated in onClick and
		// onActivityResult, picks the flow. The cart flow reads the preview from "shopcar", and
		// the buy-now flow reads it from "shopbuynow" together with the product, size id and
		// count, which default to 0 when missing.
		if (getIntent().getStringExtra("shopinfo").equals("shopcar")) {
			String json = getIntent().getStringExtra("shopcar");
			checkedCarItems = getIntent().getStringExtra("checkedCarItems");
			shopinfoview(json);
		} else {
			String json = getIntent().getStringExtra("shopbuynow");
			count = getIntent().getIntExtra("counts", 0);
			temp = getIntent().getStringExtra("temp");
			measureCarId = getIntent().getIntExtra("measureCarId", 0);
			shopinfoview(json);
		}
	}

	// 微信支付
	private void getWeixin(String json) {
		// Each of the four reply fields is passed whole. The activity finishes right after
		// sending, so the result is not handled on this screen.
		Wxpayapiitem mWxpayapiitem = GsonUtil.getwxWxpayapiitem(json);
		mWeixinpay.genPayReq(
				mWxpayapiitem.getprepayId().substring(0,
						mWxpayapiitem.getprepayId().length()),
				mWxpayapiitem.getnonceStr().substring(0,
						mWxpayapiitem.getnonceStr().length()),
				mWxpayapiitem.gettimeStamp().substring(0,
						mWxpayapiitem.gettimeStamp().length()),
				mWxpayapiitem.getsign().substring(0,
						mWxpayapiitem.getsign().length()));
		mWeixinpay.sendPayReq();
		finish();
	}

	// 获取微信订单信息
	private void getproductpayweixin(final String orderNos) {
		// The network call runs on a pool thread, and the reply goes back through handler so the
		// pay request is built on the main thread.
		ThreadPool.executorService.execute(new Runnable() {
			@Override
			public void run() {
				System.out.println("tttttttttttttt:" + orderNos);
				String json = GsonUtil.getJson(productpayweixin + orderNos,
						NewSureOrderActivity.this);
				Message msg = new Message();
				msg.obj = json;
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * 提交购物车商品到订单
	 * 
	 * @param checkitem
	 *            选中的购物车条目
	 */
	private void ConfirmationOrder(String checkitem) {
		// Request code 58 routes the reply to shopinfoviews through mHandler.
		mGetJson.getShopcarOrderToSubimOrder(ProductShowConfig.getInstance()
				.getShoppingCarToOrderPath(), checkitem, 58);
		System.out.println("subitorder:");
	}

	/**
	 * 立即购买
	 * 
	 * @param productid
	 * @param measureCarId
	 * @param count
	 */
	private void BuyNow(String productid, int measureCarId, int count) {
		// Request code 23 also leads to shopinfoviews; the size id and count are sent as strings.
		mGetJson.getProductBuynow(ProductShowConfig.getInstance()
				.getProductBuyNowPath(), productid, measureCarId + "", count
				+ "", 23);
	}

	private void showdialog(String str) {
		// Resets the stored "shopcartype" flag to 0 whichever way the dialog is left.
		sps.edit().putInt("shopcartype", 0).commit();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.create();
		View v = inflater.inflate(R.layout.dialog_main_info, null);
		TextView tv = (TextView) v.findViewById(R.id.textdialogtitle);
		tv.setText(str);
		// The dialog cannot be dismissed except through its two buttons, and both finish this
		// activity.
		builder.setCancelable(false);
		builder.setView(v);
		builder.setNegativeButton("返回购物车",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						Intent intent = new Intent(NewSureOrderActivity.this,
								MainActivity.class);
						intent.putExtra("page", JumpIntent.JUMP_SHOPCAR);
						startActivity(intent);
						finish();
					}
				});
		builder.setPositiveButton("前往订单",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(NewSureOrderActivity.this,
								MyOrdersActivity.class);
						// With CLEAR_TOP, activities above an existing orders screen in its task
						// are closed instead of stacking a new one.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}
				});
		builder.show();
	}

	/**
	 * 提交购物车商品到订单
	 * 
	 * @param checkedCarItems
	 *            :选中的购物车条目
	 * @param addressid
	 *            :地址ID
	 * @param measureCartesianId
	 *            ：尺寸ID
	 * @param orderNo
	 * @param buyerAddress
	 *            ：收货人地址
	 * @param buyerName
	 *            :收货人名字
	 * @param buyerScript
	 *            ：订单备注
	 * @param buyerTelno
	 *            ：收货人电话
	 * @param payType
	 *            ：支付方式
	 * @param shopid
	 * @param orderitemid
	 * @param couponid
	 *            :优惠券ID
	 * @param productcouponid
	 *            ：优惠券ID
	 * @param invPayee
	 * @param invType
	 * @param invNeed
	 */
	private void putorderinfo(String checkedCarItems, int addressid,
			String measureCartesianId, String orderNo, String buyerAddress,
			String buyerName, String[] buyerScript, String buyerTelno,
			int payType, int[] shopid, int[][] orderitemid, int[] couponid,
			int[][] productcouponid, String invPayee, int invType, int invNeed) {
		// Sends the cart items, address id, remarks, phone, payment type, shop, item and coupon
		// ids and invoice values under request code 66, whose reply starts payment in mHandler.
		mGetJson.getNewComfinOrderShopcar(ProductShowConfig.getInstance()
				.getPullOrderinfoPath(), checkedCarItems, addressid,
				buyerScript, buyerTelno, payType, shopid, orderitemid,
				couponid, productcouponid, invPayee, invType, invNeed, 66);
	}

	/**
	 * 提交立即购买的商品到订单
	 * 
	 * @param productId
	 * @param measureCartesianId
	 * @param buyCount
	 * @param addressid
	 * @param buyerScript
	 * @param payType
	 * @param orderNo
	 * @param shopid
	 * @param orderitemid
	 * @param couponid
	 * @param productcouponid
	 * @param invPayee
	 * @param invType
	 * @param invNeed
	 */
	private void putorderBuyNow(String productId, String measureCartesianId,
			String buyCount, int addressid, String[] buyerScript, int payType,
			String orderNo, int[] shopid, int[][] orderitemid, int[] couponid,
			int[][] productcouponid, String invPayee, int invType, int invNeed) {
		// Sent under request code 4, whose reply mHandler handles the same way as 66.
		mGetJson.getNewComfinOrderByNow(ProductShowConfig.getInstance()
				.getPullOrderinfoPath(), productId, measureCartesianId,
				buyCount, addressid, buyerScript, payType, orderNo, shopid,
				orderitemid, couponid, productcouponid, invPayee, invType,
				invNeed, 4);
	}

	// 更换地址后刷新订单列表
	private void shopinfoviews(String json) {
		// Rebuilds the adapter from a fresh preview, giving it the current addressid through the
		// constructor; unlike shopinfoview it does not touch the total or the address labels.
		System.out.println("info:" + json);
		SimpleTempOrder mSimpleTempOrder = GsonUtil
				.getSimpleTempOrderFromJson(json);

		newSureOrderAdapter = new NewSureOrderv2Adapter(
				NewSureOrderActivity.this, mSimpleTempOrder.getCouponMap(),
				mSimpleTempOrder.getSubOrderList(), addressid);
		newSureOrderAdapter.isChangeAddress(true);
		sureOrderList.setAdapter(newSureOrderAdapter);
		setListViewHeightBasedOnChildrens(sureOrderList);
	}

	// 显示订单信息
	private void shopinfoview(String json) {

		// Renders the first preview: the total, the first address as the default one, then the
		// adapter.
		System.out.println("info:" + json);

		SimpleTempOrder mSimpleTempOrder = GsonUtil
				.getSimpleTempOrderFromJson(json);

		// 价格计算
		totals = getTotal(mSimpleTempOrder);
		sureOrderTotal.setText("￥" + df.format(getTotal(mSimpleTempOrder)));
		// 判断是否有地址
		try {
			// An empty address list, or one that throws (for example when it is null), leads to
			// the same no-address state, which blocks submission.
			if (mSimpleTempOrder.getAddressList().size() > 0) {
				userName.setText(""
						+ mSimpleTempOrder.getAddressList().get(0)
								.getContactName());
				userAddress.setText(mSimpleTempOrder.getAddressList().get(0)
						.getProvince()
						+ mSimpleTempOrder.getAddressList().get(0).getCity()
						+ mSimpleTempOrder.getAddressList().get(0).getArea()
						+ mSimpleTempOrder.getAddressList().get(0).getAddress());
				userTel.setText(""
						+ mSimpleTempOrder.getAddressList().get(0).getTelNo());
				// The first address is the default and is used for submission unless the user
				// picks another.
				addressid = mSimpleTempOrder.getAddressList().get(0).getId();
				isaddress = true;
			} else {
				userName.setText("暂无地址请添加收货地址!");
				userAddress.setText("");
				userTel.setText("");
				isaddress = false;
			}
		} catch (Exception e) {
			userName.setText("暂无地址请添加收货地址!");
			userAddress.setText("");
			userTel.setText("");
			isaddress = false;
		}

		newSureOrderAdapter = new NewSureOrderv2Adapter(
				NewSureOrderActivity.this, mSimpleTempOrder.getCouponMap(),
				mSimpleTempOrder.getSubOrderList(), addressid);
		newSureOrderAdapter.isChangeAddress(true);
		// Sets the same id that the constructor already received.
		newSureOrderAdapter.setAddressId(addressid);
		sureOrderList.setAdapter(newSureOrderAdapter);
		setListViewHeightBasedOnChildrens(sureOrderList);
	}

	/**
	 * Static entry point for changing the shown total from outside; it always updates totals, but
	 * updates the label only while a screen has it bound.
	 */
	public static void setTotal(double total) {

		totals = total;
		if (sureOrderTotal != null) {
			sureOrderTotal.setText("￥" + df.format(total));
		}
	}

	/**
	 * Adds getAmount of every item in every sub-order with MathCalculation.add. For example, one
	 * sub-order with items of 12.5 and 3.2 and another with 4.3 give 20.0, shown as "￥20.00". An
	 * empty sub-order list gives 0, which blocks submission.
	 */
	private double getTotal(SimpleTempOrder mSimpleTempOrder) {
		double total = 0;
		for (int i = 0; i < mSimpleTempOrder.getSubOrderList().size(); i++) {
			for (int j = 0; j < mSimpleTempOrder.getSubOrderList().get(i)
					.getItemList().size(); j++) {
				total = MathCalculation.add(
						total,
						mSimpleTempOrder.getSubOrderList().get(i)
								.getItemList().get(j).getAmount());
			}
		}

		return total;
	}

	private void setZhifupay(int payway) {
		this.payway = payway;
	}

	private int getZhifupay() {
		return payway;
	}

	/**
	 * Stores route 1, hides the chooser and shows the chosen icon in the payment row; weixinpay
	 * does the same for route 3.
	 */
	private void zhifubaopay() {
		setZhifupay(1);
		zhifu_layout.setVisibility(View.GONE);
		zhifuimage.setBackground(getResources()
				.getDrawable(R.drawable.zhifubao));
	}

	private void weixinpay() {
		setZhifupay(3);
		zhifu_layout.setVisibility(View.GONE);
		zhifuimage.setBackground(getResources().getDrawable(
				R.drawable.weixinzhifu));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textback:
			finish();
			break;
		case R.id.sureorder_button_confirm:
			// 判断是否有地址
			System.out.println("yyyyyyyyy:" + addressid);
			// Both checks are needed, because an address result with an invalid name still sets
			// addressid while setting isaddress to false.
			if (addressid == null || !isaddress) {
				Toast.makeText(this, "地址为空 不能提交订单,请先添加地址", Toast.LENGTH_SHORT)
						.show();
			} else if (totals == 0.0) {
				Toast.makeText(this, "该地区暂时无法配送", Toast.LENGTH_SHORT).show();
			} else {
				// Both submit paths take address, remarks, shop, item and coupon ids from the
				// adapter, not from this activity's fields, so the adapter must already exist (it
				// is created in shopinfoview). The rows are bound again first, as a row reads its
				// remark when it is bound.
				for (int i = 0; i < sureOrderList.getChildCount(); i++) {
					newSureOrderAdapter.getView(i, sureOrderList.getChildAt(i), sureOrderList);
				}
				// Cart submission sends an empty size id, while buy-now sends temp, measureCarId
				// and count from the start Intent; both use the payment choice as it stands when
				// the button is pressed.
				if (getIntent().getStringExtra("shopinfo").equals("shopcar")) {
					putorderinfo(checkedCarItems,
							newSureOrderAdapter.getAddressId(), "",
							newSureOrderAdapter.getOrder(), userAddress
									.getText().toString(), userName.getText()
									.toString(), newSureOrderAdapter
									.getbuyerScript(), userTel.getText()
									.toString(), getZhifupay(),
							newSureOrderAdapter.getshopid(),
							newSureOrderAdapter.getOrderitemid(),
							newSureOrderAdapter.getcuoponid(),
							newSureOrderAdapter.getproductcouponid(),
							invPayee, invType, invNeed);
					
					System.out.println("ddddddddddddddaaa:"
							+ newSureOrderAdapter.getAddressId()
							+ userAddress.getText().toString()
							+ userName.getText().toString()
							+ userTel.getText().toString());
				} else {
					putorderBuyNow(temp, measureCarId
							+ "", count + "", newSureOrderAdapter
							.getAddressId(), newSureOrderAdapter
							.getbuyerScript(), getZhifupay(),
							newSureOrderAdapter.getOrder(), newSureOrderAdapter
									.getshopid(), newSureOrderAdapter
									.getOrderitemid(), newSureOrderAdapter
									.getcuoponid(), newSureOrderAdapter
									.getproductcouponid(), invPayee, invType,
							invNeed);
				}
			}
			break;
		case R.id.sureorder_layout_choiceaddress:
			// Starts the address screen with request code 1; its answer is handled in
			// onActivityResult.
			run();
			break;
		case R.id.sureorder_layout_payway:
			// Shows the payment chooser; picking either icon hides it again.
			zhifu_layout.setVisibility(View.VISIBLE);
			break;
		// 支付宝支付
		case R.id.sureorder_img_zhifubao:
			zhifubaopay();
			break;
		// 微信支付
		case R.id.sureorder_img_weixin:
			weixinpay();
			break;
		case R.id.orderinfo_fapiaolayout:
			getFapiao();
			break;
		default:
			break;
		}
	}

	/**
	 * Fixes the list height to the sum of all its rows. Each row is built fresh and measured with
	 * unspecified bounds, then the dividers between rows are added: three rows of 100 px with a 2
	 * px divider give 300 + 2 × 2 = 304 px.
	 */
	public void setListViewHeightBasedOnChildrens(ListView listView) {
		// 获取listview的adapter
		NewSureOrderv2Adapter listAdapter = (NewSureOrderv2Adapter) listView
				.getAdapter();
		if (listAdapter == null) {
			return;
		}
		// 固定列表高度
		int totalHeight = 0;
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 计算所有子项的高度
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// listView.getDividerHeight()获取子项间分隔符的高度
		// params.height设置ListView完全显示需要的高度
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	// 选择地址
	private void run() {
		Intent intent = new Intent(NewSureOrderActivity.this,
				ChooseAddressActivity.class);
		startActivityForResult(intent, 1);
	}

	// 选择发票
	private void getFapiao() {
		Intent intent = new Intent(NewSureOrderActivity.this,
				FapiaoActivity.class);
		// Started with request code 2, but its answer is matched by result code 1 in
		// onActivityResult.
		startActivityForResult(intent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are matched by resultCode, not requestCode: the address screen must answer
		// RESULT_OK and the invoice screen result code 1, and any other result code is ignored.
		switch (resultCode) {
		case RESULT_OK:
			Bundle bundle = data.getExtras();
			String name = bundle.getString("name");
			String phone = bundle.getString("phone");
			String address = bundle.getString("address");
			int id = bundle.getInt("id");
			addressid = id;
			System.out.println("addressid:" + addressid);
			userName.setText(name);
			userTel.setText(phone);
			userAddress.setText(address);
			try {
				// An empty name and the literal "null" both count as missing. A valid name
				// re-requests the preview (58 or 23) so that shopinfoviews rebuilds the list; if
				// the adapter does not exist yet, the exception path shows the no-address state.
				if ((name != null) && !name.equals("")
						&& !name.equals("null")) {
					isaddress = true;
					if (getIntent().getStringExtra("shopinfo")
							.equals("shopcar")) {
						ConfirmationOrder(checkedCarItems);
					} else {
						BuyNow(temp, measureCarId, count);
					}
				} else {
					userName.setText("暂无地址请到个人中心添加收货地址!");
					userTel.setText("");
					userAddress.setText("");
					isaddress = false;
				}
				newSureOrderAdapter.setAddressId(id);
				newSureOrderAdapter.isChangeAddress(true);
				newSureOrderAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				userName.setText("暂无地址请到个人中心添加收货地址!");
				userTel.setText("");
				userAddress.setText("");
				isaddress = false;
			}
			break;
		case 1:
			try {
				Bundle bundles = data.getExtras();
				String names = bundles.getString("name");
				String Type = bundles.getString("type");

				// A null name throws on the first equals and falls into the catch, with the same
				// result as an empty name: no invoice.
				if (names.equals("") || names.equals("null") || (names == null)) {
					invNeed = 0;
					fapiaotype.setText("不开发票");
					fapiaoliexing.setVisibility(View.GONE);
					fapiaoname.setVisibility(View.GONE);
				} else {
					fapiaotype.setText("" + Type);
					fapiaoname.setText("" + names);
					fapiaoliexing.setVisibility(View.VISIBLE);
					fapiaoname.setVisibility(View.VISIBLE);
					// Only this exact type string gives invType 1; any other type gives 0.
					if (Type.equals("个人")) {
						invType = 1;
					} else {
						invType = 0;
					}
					invPayee = names;
					invNeed = 1;
				}
			} catch (Exception e) {
				invNeed = 0;
				fapiaotype.setText("不开发票");
				fapiaoliexing.setVisibility(View.GONE);
				fapiaoname.setVisibility(View.GONE);
			}

			break;
		default:
			break;
		}

	}

}
