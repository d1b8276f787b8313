/*
 * Shows one order fetched from the server and lets the user act on it according to its pay and
 * order status. Each time the screen resumes, a background task fetches orderDetailUrl plus the
 * "temp" extra and posts the JSON to mHandler on the main thread. mHandler parses it into item,
 * fills the views and builds the item list. The action button then branches on item's statuses:
 * unpaid orders go through orderPayway to payHandler and on to Alipay or WeChat Pay, and orders
 * awaiting receipt first confirm receipt and then open the comment screen. Fields such as item,
 * mShop, telphone, qq and pay are written by the handlers and read by the click handlers, and
 * clicks that need item are ignored until the first load has finished.
 */
package com.jalnevo.test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortaro.liulaole.R;
import com.jalnevo.adapter.OrderDetailListAdapter;
import com.jalnevo.yg_liulaole_activity.ProductInfoActivity;
import com.jalnevo.yg_liulaole_activity.ShopInfoActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.PayResult;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.show.utils.ZhifubaoPay;
import ygxx.owen.ssh.bean.AboutItem;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.ProductOrder;
import ygxx.owen.ssh.bean.ProductOrderItem;
import ygxx.owen.ssh.bean.ProductOrderProcess;
import ygxx.owen.ssh.bean.Shop;
import ygxx.owen.testbean.ToastShow;
import ygxx.owen.testbean.Weixinpay;
import ygxx.owen.testbean.Wxpayapiitem;
import ygxx.owen.testbean.zhifubaopay;

public class OrderDetailActivity extends Activity implements View.OnClickListener {
	/**
	 * Order number taken from the launching intent's "temp" extra in init and appended to
	 * orderDetailUrl on every refresh.
	 */
	String temp;
	private TextView NationBarBack;
	private TextView NationBarTitle;
	private TextView payState;
	private TextView orderMoney;
	private TextView orderDate;
	private ListView listView;
	private TextView orderYg;
	private TextView orderZfb;
	private TextView productinfo_text_starttime;
	private TextView productinfo_text_successtime;
	private RelativeLayout order_call;
	private RelativeLayout order_qq;
	private Shop mShop;
	private TextView shopName;
	private TextView totalpice;
	private TextView totalyunfei;
	private RelativeLayout orderinfoShopName;
	private List<ProductOrderItem> mItems;
	private TextView addrName;
	private TextView addrPhone;
	private TextView address;
	private TextView yunfei;
	private TextView Fapiaoinfo;
	private ToastShow toast;
	private TextView pruductinfo_text_state;
	private ProductOrder item;
	private TextView belongshopname;
	private Weixinpay mWeixinpay;
	/**
	 * Static, so the value is shared by every instance of this screen and outlives it.
	 */
	public static int refundApplyTimes;
	private static String ORDERTUPE = "退款/退货";
	/**
	 * Static; despite its name, mHandler stores the loaded order's status code here, not an order
	 * number.
	 */
	public static int orderNo;
	/**
	 * Each URL is built once, when the activity is constructed, from the configured context path
	 * plus one endpoint path; the order number is appended per request.
	 */
	String orderDetailUrl = ProductShowConfig.getInstance().getContextPath()
			+ ProductShowConfig.getInstance().getOrderDetailpath();
	private String productpayzhifub = ProductShowConfig.getInstance()
			.getContextPath()
			+ ProductShowConfig.getInstance().getProductpayzhifub();
	private ZhifubaoPay mZhifubaoPay;
	String modifyOrderStateUrl = ProductShowConfig.getInstance()
			.getContextPath()
			+ ProductShowConfig.getInstance().getModifyOrderStatePath();
	private int productid;
	private int shopid;
	/**
	 * Requested only for orders without a shop, to get the platform's phone number for the call
	 * button.
	 */
	String pingtaiinfoUrl = ProductShowConfig.getInstance().getContextPath()
			+ ProductShowConfig.getInstance().getappversion();
	/**
	 * The order number is appended directly; the response carries the payment parameters for the
	 * chosen pay type.
	 */
	private String payWay = ProductShowConfig.getInstance().getContextPath()
			+ ProductShowConfig.getInstance().getOrderPayway();
	private String payInfo;
	/**
	 * Formats the add, pay and send timestamps; it is used only inside mHandler, on the main
	 * thread.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Starts empty; it is set from the shop, or from the platform info for orders without a shop,
	 * and the call button refuses an empty value.
	 */
	private String telphone="";
	/**
	 * Becomes true once receipt is confirmed in this screen, so the next tap on the action button
	 * opens the comment screen instead of confirming again.
	 */
	private boolean pay;
	/**
	 * Defaults to empty so the QQ button shows its "no QQ" toast if tapped before a shop has been
	 * loaded.
	 */
	private String qq="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_member_orderdetail);
		// The payment helpers and the toast wrapper are created before init, so they exist before
		// any handler or click can reach them.
		mZhifubaoPay = new ZhifubaoPay(this);
		mWeixinpay = new Weixinpay(this);
		toast = new ToastShow(this);
		init();
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	private void init() {
		NationBarBack = (TextView) findViewById(R.id.textback);
		NationBarBack.setOnClickListener(this);
		NationBarTitle = (TextView) findViewById(R.id.apptitle);
		NationBarTitle.setText(getString(R.string.orderinfo_order));
		Fapiaoinfo = (TextView) findViewById(R.id.orderinfo_message);
		orderinfoShopName = (RelativeLayout) findViewById(R.id.orderinfo_shopname);
		orderinfoShopName.setOnClickListener(this);
		totalpice = (TextView) findViewById(R.id.t8);
		totalyunfei = (TextView) findViewById(R.id.t7);
		payState = (TextView) findViewById(R.id.paystate);
		orderMoney = (TextView) findViewById(R.id.orderMoney);
		addrName = (TextView) findViewById(R.id.addrName);
		addrPhone = (TextView) findViewById(R.id.addrPhone);
		address = (TextView) findViewById(R.id.address);
		shopName = (TextView) findViewById(R.id.shopName);
		listView = (ListView) findViewById(R.id.listView_child);
		yunfei = (TextView) findViewById(R.id.orderinfo_yunfei);
		// The launching intent must carry extras; if getExtras() returns null this line throws and
		// the screen cannot open.
		temp = this.getIntent().getExtras().getString("temp");
		orderYg = (TextView) findViewById(R.id.orderNumYg);
		orderZfb = (TextView) findViewById(R.id.orderNum);
		orderDate = (TextView) findViewById(R.id.orderDate);
		pruductinfo_text_state = (TextView) findViewById(R.id.pruductinfo_text_state);
		pruductinfo_text_state.setOnClickListener(this);
		productinfo_text_starttime = (TextView) findViewById(R.id.orderstartDate);
		productinfo_text_successtime = (TextView) findViewById(R.id.orderSuccessDate);
		belongshopname = (TextView) findViewById(R.id.belongshopname);
		order_call = (RelativeLayout) findViewById(R.id.order_call);
		order_call.setOnClickListener(this);
		order_qq = (RelativeLayout) findViewById(R.id.order_qq);
		order_qq.setOnClickListener(this);
		// Tapping a line item opens its product page, passing the item id as a String extra and
		// the icon path.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterV, View v,
					int position, long arg3) {
				ProductOrderItem productId = (ProductOrderItem) adapterV
						.getItemAtPosition(position);
				Intent intent = new Intent(OrderDetailActivity.this,
						ProductInfoActivity.class);
				intent.putExtra("productid", "" + productId.getItemId());
				intent.putExtra("imagepath", productId.getItemIcon());

				startActivity(intent);
			}
		});

	}
	/**
	 * Runs the network call off the main thread; the JSON comes back as message 28, which replaces
	 * telphone with the platform's number.
	 */
	private void getinfo() {
		ThreadPool.executorService.execute(new Runnable() {

			@Override
			public void run() {
				String json = GsonUtil.getJson(pingtaiinfoUrl,
						OrderDetailActivity.this);
				Message msg = new Message();
				msg.what = 28;
				msg.obj = json;
				mHandler.sendMessage(msg);

			}
		});
	
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetches on every resume, not only in onCreate, so the display catches up after
		// returning from the payment or comment screens.
		ThreadPool.executorService.execute(new Runnable() {

			@Override
			public void run() {
				String json = GsonUtil.getJson(orderDetailUrl + temp,
						OrderDetailActivity.this);
				System.out.println("yyyyyyyyyyy:" + orderDetailUrl + temp);
				System.out.println("result=" + json);
				Message msg = new Message();
				msg.what = 20;
				msg.obj = json;
				mHandler.sendMessage(msg);

			}
		});
	}

	// 20: order detail loaded, 12: receipt confirmed, 28: platform info loaded, 63: Alipay result
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			if (msg.what == 20) {
				System.out.println("tttaaaaddda:" + json);



				// A null mShop marks an order sold by the platform rather than by a shop.
				item = GsonUtil.getProductOrderFromJson(json);
				mShop = item.getmShop();		
				mItems = item.getOrderItems();

				if (mShop != null) {
					belongshopname.setText(mShop.getShopName());
					telphone = mShop.getTelno();
					shopName.setText(mShop.getShopName());
					shopid = mShop.getId();
					setQq(mShop.getOwnerQq());
				} else {
					// For platform orders the phone number arrives later through message 28; until
					// then the call button uses the previous telphone, which starts as "".
					getinfo();
					belongshopname.setText("平台");
					shopName.setText("平台");
				}
				orderNo = item.getOrderStatus();
				System.out.println("55dddddddddddd:"
						+ item.getOrderStatus());
				// The label depends on payStatus, then orderStatus, then isComment. For example,
				// payStatus 1 with orderStatus 5 and isComment 0 gives "待评价". A combination that
				// matches no branch leaves the label null.
				String payStatus = null;
				if (item.getPayStatus() == 0) {
					if (item.getOrderStatus() == 7) {
						payStatus = "已取消";
						pruductinfo_text_state.setVisibility(View.GONE);
					} else {
						payStatus = "未付款";
						pruductinfo_text_state.setText("付款");
						pruductinfo_text_state
								.setBackground(getResources()
										.getDrawable(
												R.drawable.order_exitview2));
						pruductinfo_text_state.setTextColor(Color.WHITE);
					}
				} else if (item.getPayStatus() == 1) {
					if (item.getOrderStatus() == 1
							|| item.getOrderStatus() == 3) {
						payStatus = "待发货";
					} else if (item.getOrderStatus() == 2) {
						payStatus = "已关闭";
					} else if (item.getOrderStatus() == 4) {
						payStatus = "待收货";
					} else if (item.getOrderStatus() == 5) {
						if (item.getIsComment() == 0) {
							payStatus = "待评价";
						} else if (item.getIsComment() == 1) {
							payStatus = "已评价";
						}
					} else if (item.getOrderStatus() == 6) {
						payStatus = "已完成";
					} else if (item.getOrderStatus() == 7) {
						payStatus = "已取消";
					}
				} else if (item.getPayStatus() == 2) {
					payStatus = ORDERTUPE;
				} else if (item.getPayStatus() == 3) {
					payStatus = "已退款";
				}
				// Second pass over the same codes sets the action button for paid, refunding and
				// refunded orders; unpaid orders were already handled above. For example,
				// payStatus 1 with orderStatus 4 shows "确认收货" on the filled background.
				if (item.getPayStatus() == 1) {
					if (item.getOrderStatus() == 1) {
						pruductinfo_text_state.setText("提醒发货");
					} else if (item.getOrderStatus() == 2) {
						pruductinfo_text_state.setText("商家取消订单");
						pruductinfo_text_state.setBackground(null);
					} else if (item.getOrderStatus() == 3) {
						pruductinfo_text_state.setText("提醒发货");
					} else if (item.getOrderStatus() == 4) {
						pruductinfo_text_state.setText("确认收货");
						pruductinfo_text_state
								.setBackground(getResources()
										.getDrawable(
												R.drawable.order_exitview2));
						pruductinfo_text_state.setTextColor(Color.WHITE);
					} else if (item.getOrderStatus() == 5) {
						if (item.getIsComment() == 0) {
							pruductinfo_text_state.setText("评价");
							pruductinfo_text_state
									.setBackground(getResources()
											.getDrawable(
													R.drawable.order_exitview2));
							pruductinfo_text_state.setTextColor(Color.WHITE);
						} else {
							pruductinfo_text_state.setVisibility(View.GONE);
						}
					} else if (item.getOrderStatus() == 6) {
						pruductinfo_text_state.setText("完成");
						pruductinfo_text_state.setBackground(null);
					}
				} else if (item.getPayStatus() == 2) {
					pruductinfo_text_state.setText(ORDERTUPE);
					pruductinfo_text_state.setBackground(null);
				} else if (item.getPayStatus() == 3) {
					pruductinfo_text_state.setText("已退款");
					pruductinfo_text_state.setBackground(null);
				}
				// Assumes the process list has at least one entry; an empty list makes get(0)
				// throw.
				orderYg.setText("订单号:"
						+ item.getOrderProcessList().get(0).getOrderNo());
				orderZfb.setText(item.getOrderProcessList().get(0).getOrderNo());
				payState.setText(payStatus);
				// Amounts are appended with their default string form, so any formatting comes
				// from the bean's types.
				orderMoney.setText("￥" + item.getGoodsAmount());
				yunfei.setText("￥" + item.getYunfeiAmount());
				// invNeed 1 requests an invoice, and invType 1 is personal while any other value
				// is company, followed by the payee; any other invNeed shows no invoice.
				if (item.getInvNeed() == 1) {
					if (item.getInvType() == 1) {
						Fapiaoinfo.setText("普通发票  个人  "
								+ item.getInvPayee());
					} else {
						Fapiaoinfo.setText("普通发票  公司  "
								+ item.getInvPayee());
					}
				} else {
					Fapiaoinfo.setText("不开发票");
				}

				addrName.setText(item.getBuyerName());
				totalyunfei.setText("￥" + item.getYunfeiAmount());
				totalpice.setText("￥" + item.getPayAmount());

				addrPhone.setText(item.getBuyerTelno() + "");
				address.setText(item.getBuyerProvince()
						+ item.getBuyerCity() + item.getBuyerArea()
						+ item.getBuyerAddress());
				// Each timestamp is written only when present, so missing ones keep whatever text
				// the layout holds.
				if (item.getAddTime()!=null) {
					productinfo_text_starttime.setText("下单时间:"
							+ sdf.format(item.getAddTime()));
				}
						
				if (item.getPayTime()!=null) {
					orderDate.setText("支付时间:" + sdf.format(item.getPayTime()));
				}
			
				if (item.getSendGoodsTime()!=null) {					
					productinfo_text_successtime.setText("发货时间:"
							+ sdf.format(item.getSendGoodsTime()));
				}
				

				int num = 0;
				List<ProductOrderItem> orderList = item.getOrderItems();
				for (int i = 0; i < orderList.size(); i++) {
					num = num + orderList.get(i).getItemCount();
				}

				// The adapter receives both status codes as strings and the shipping fee exactly
				// as displayed, for example "￥10" including the currency sign.
				OrderDetailListAdapter listadapter = new OrderDetailListAdapter(
						OrderDetailActivity.this, orderList, item.getPayStatus()
								+ "", item.getOrderStatus() + "",
						yunfei.getText().toString().trim());
				listView.setAdapter(listadapter);
			} else if (msg.what == 12) {
				// Only an errMsg of exactly "success" updates the screen; any other reply leaves
				// the status and the pay flag unchanged, so the next tap sends the confirmation
				// again.
				ProductErr mErr = GsonUtil.getProductErrFromJson(json);
				if (mErr.getErrMsg().equals("success")) {
					pruductinfo_text_state.setText("评价");
					payState.setText("待评价");
					toast.setToast("确认收货成功");
					pay=true;
				}
								
			}else if(msg.what==28){
				System.out.println("infoget:" + json);
				AboutItem mAboutItem=GsonUtil.getAboutItemJson(json);
				telphone=mAboutItem.getTelNo1();
			} else if (msg.what == 63) {
				// ZhifubaoPay's result: resultStatus 9000 is paid, 8000 is being confirmed.
				String resultStatus = new PayResult(json).getResultStatus();
				if (TextUtils.equals(resultStatus, "9000")) {
					toast.setToast("支付成功");
				} else if (TextUtils.equals(resultStatus, "8000")) {
					toast.setToast("支付结果确认中");
				} else {
					toast.setToast("支付失败");
				}
			}

		}

	};

	/**
	 * The pay type travels in arg1, so payHandler can choose the provider once the payment
	 * parameters arrive; what is left at 0.
	 */
	private void orderPayway(final String orderNo, final int type) {
		ThreadPool.executorService.execute(new Runnable() {

			@Override
			public void run() {
				String json = GsonUtil.getJson(payWay + orderNo,
						OrderDetailActivity.this);
				Message msg = new Message();
				msg.obj = json;
				msg.arg1 = type;
				payHandler.sendMessage(msg);

			}
		});
	}

	// arg1 is the pay type: 1 = Alipay, 3 = WeChat Pay
	private Handler payHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			// Any pay type other than 1 or 3 is ignored, so nothing happens for it.
			if (msg.arg1 == 1) {
				getproductpayzhifubao(json);
			} else if (msg.arg1 == 3) {
				weixinpay(json);
			}
		}

	};

	/**
	 * Parses the WeChat prepay parameters and passes prepayId, nonceStr, timeStamp and sign to
	 * genPayReq; substring(0, length()) yields the same text. sendPayReq must follow genPayReq,
	 * because it sends the request genPayReq just built.
	 */
	private void weixinpay(String orderNos) {
		System.out.println("yujianhui:" + orderNos);
		Wxpayapiitem mWxpayapiitem = GsonUtil.getwxWxpayapiitem(orderNos);
		mWeixinpay.genPayReq(mWxpayapiitem.getprepayId().substring(0,
				mWxpayapiitem.getprepayId().length()), mWxpayapiitem
				.getnonceStr().substring(0,
						mWxpayapiitem.getnonceStr().length()),
				mWxpayapiitem.gettimeStamp().substring(0,
						mWxpayapiitem.gettimeStamp().length()), mWxpayapiitem
						.getsign()
						.substring(0, mWxpayapiitem.getsign().length()));
		mWeixinpay.sendPayReq();

	}

	/**
	 * Extracts payInfo from the server JSON and hands it to the Alipay helper together with
	 * mHandler, on which the payment result arrives as message 63.
	 */
	private void getproductpayzhifubao(String orderNos) {
		String typeortype1 = orderNos;
		zhifubaopay mZhifubaopay = GsonUtil.getzhifubaopay(typeortype1);
		System.out.println("66666666111:" + orderNos);
		payInfo = mZhifubaopay.getPayInfo();
		mZhifubaoPay.getzhifupay(mHandler, payInfo);
	}
	private Handler handlerzfb = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			zhifubaopay mZhifubaopay = GsonUtil.getzhifubaopay(json);
			System.out.println("66666666111:" + msg.obj);
			payInfo = mZhifubaopay.getPayInfo();
			mZhifubaoPay.getzhifupay(mHandler, payInfo);
		}

	};


	@Override
	public void onClick(View v) {
		// Actions that read item stop early while it is still null, that is, before the first
		// order detail has loaded.
		switch (v.getId()) {
		case R.id.textback:
			finish();
			break;
		case R.id.orderinfo_shopname:
			if (item == null) {
				break;
			}
			// belongShop 0 means a platform order, which has no shop page to open.
			if (item.getBelongShop() == 0) {
				Toast.makeText(this, "平台店铺无法跳转", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent4 = new Intent(this, ShopInfoActivity.class);
				// The shop id is passed as a String extra.
				intent4.putExtra("shopid", mShop.getId() + "");
				startActivity(intent4);
			}
			break;
		case R.id.order_qq:
			// Opens a QQ chat through an ACTION_VIEW intent whose uri carries the stored QQ number
			// as uin.
			if (getQq().equals("")) {
				toast.setToast("商家未留QQ");
			} else {
				String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + getQq(); 
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
			

			break;
		case R.id.order_call:
			// ACTION_CALL places the call straight away instead of opening the dialer, which needs
			// the CALL_PHONE permission.
			if (telphone!=null&&!telphone.equals("")) {
				Intent intent = new Intent(
						"android.intent.action.CALL",
						Uri.parse("tel:"+telphone ));
				startActivity(intent);
			}else {
				toast.setToast("商家留的号码有误，无法拨打");
			}
			
			break;

		case R.id.pruductinfo_text_state:

			if (item == null) {
				break;
			}
			// The button's action follows the same codes that chose its label: unpaid orders start
			// payment with the order's pay type, and paid orders act by order status.
			if (item.getPayStatus() == 0) {
				orderPayway(item.getOrderNo(), item.getPayType());
			} else if (item.getPayStatus() == 1) {
				if (item.getOrderStatus() == 1) {
					// Statuses 1 and 3 only show a local toast; no request is sent.
					toast.setToast("已提醒商家发货！");
				
				} else if (item.getOrderStatus() == 2) {
			
				} else if (item.getOrderStatus() == 3) {
					toast.setToast("已提醒商家发货！");
				
				} else if (item.getOrderStatus() == 4) {
					// Confirming receipt takes two taps: the first sends the state change, and
					// once message 12 reports success and sets pay, the next tap opens the comment
					// screen.
					if (pay) {
						String temp = item.getOrderNo();
						Intent intent1 = new Intent(this,
								AddCommentActivity.class);
						intent1.putExtra("temp", temp);
						startActivity(intent1);
					}else {
						ThreadPool.executorService.execute(new Runnable() {

							@Override
							public void run() {
								// The order number goes in as the orderNo query parameter, and the
								// reply is handled as message 12.
								String json = GsonUtil.getJson(modifyOrderStateUrl
										+ "?orderNo=" + item.getOrderNo(),
										OrderDetailActivity.this);
								Message msg = new Message();
								msg.obj = json;
								System.out.println("7777777777ddd:" + json);
								msg.what = 12;
								mHandler.sendMessage(msg);

							}
						});
					}
					
				} else if (item.getOrderStatus() == 5) {
					// A completed order opens the comment screen only while it has no comment yet.
					if (item.getIsComment()==0) {
						String temp = item.getOrderNo();
						Intent intent1 = new Intent(this,
								AddCommentActivity.class);
						intent1.putExtra("temp", temp);
						startActivity(intent1);
					}
					
				} else if (item.getOrderStatus() == 6) {
				
				}
			}else if (item.getPayStatus() == 2) {
				
			}else if (item.getPayStatus() == 3) {
			
			}

			break;
		}
	}

	private double sub(BigDecimal d1, BigDecimal d2) {
		BigDecimal bd1 = d1;
		BigDecimal bd2 = d2;
		return bd1.subtract(bd2).doubleValue();
	}

}
