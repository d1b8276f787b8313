/*
 * Shows the details of one refund, fetched from a server by the refund number passed in the
 * intent, and lets the user act on it according to its status. getjsoninfo and getTuikuan run
 * requests on a worker pool and pass the raw JSON to mHandler on the main thread, which fills the
 * views. A response that carries a remaining-time interval seeds the days/hours/minutes/seconds
 * fields and starts a one-second countdown. Each tick redraws the status text through setshow
 * (money only) or setshowgoods (money and goods), and a fresh fetch is started when the countdown
 * reaches zero.
 */
package com.jalnevo.refundandreturngoods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortaro.liulaole.R;
import com.jalnevo.test.LogisticsDetailActivity;
import com.jalnevo.test.OrderDetailActivity;
import com.jalnevo.yg_liulaole_activity.SupportActivity;

import java.text.SimpleDateFormat;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.InputQq;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.ProductRefundmianItem;

/**
 * Also the single click listener for most buttons; onClick dispatches on the view id.
 */
public class RefundInfoActivity extends SupportActivity implements View.OnClickListener {

	/**
	 * Last parsed server response; null until the first response with code 39 parses, and every
	 * button action reads it.
	 */
	private ProductRefundmianItem productRefundItem;
	private TextView nationback;// 后退按钮
	private TextView nationtitle;
	private TextView refundNo;
	private TextView refundTime;
	private TextView refundState;
	private TextView refundGoodsState;
	private TextView refundPrice;
	private TextView refundReason;
	private LinearLayout lay_refuse;
	private TextView refundRefuse;
	private TextView refundContent;
	private TextView refundContent2;
	private TextView refundContent3;
	private TextView refundContent4;
	private TextView refundContent5;
	private Button refundgoods_wuliu;
	private TextView refundIfgoods;
	private Button refund_receivables;
	private Button refund_receivables_2;
	private Button refund_receivables_3;
	private Button refund_receivables_4;
	private Button refund_modify_receivables;
	private Button refund_contact_seller;
	private Button refund_platform;
	private Button refund_contact_seller_2;
	private Button refund_platform_2;
	private Button refund_contact_seller_3;
	private Button refund_platform_3;
	private LinearLayout lay_refund_message2;
	private LinearLayout lay_refund_message3;
	private LinearLayout lay_refund_message4;
	private LinearLayout lay_refund_message5;
	private LinearLayout lay_refund_message5_1;

	/**
	 * Remaining time before the current refund step expires, as days/hours/minutes/seconds,
	 * counted down once per second by runnable.
	 */
	private int days;
	private int hours;
	private int minutes;
	private int seconds;
	/**
	 * Status code from the server, such as MONEY_STEP1 or BOTH_OVERDUE; setshow and setshowgoods
	 * compare it with fixed codes to choose which panel and text to show.
	 */
	private String Status;
	/**
	 * Refund price and shipping fee from the launching intent, only passed on to
	 * RefundApplyActivity when the application is modified.
	 */
	private String tuikuanprice;
	private String yunfei;
	/**
	 * Chooses between setshowgoods (true) and setshow (false) on each countdown tick and the
	 * meaning of the main receivables button.
	 */
	private boolean isrefundgoods;
	/**
	 * Set in onDestroy so a late server response does not restart the countdown on a finished
	 * screen.
	 */
	private boolean destroyed;

	/**
	 * Texts for the money-only path; the trailing comments give the status each index is used for.
	 */
	private String[] refundinfoshow = { "逾期未处理，则退款申请将自动达成协议，进入退款流程。",// MONEY_STEP1
			"如逾期未退款给您，请及时向刘老乐投诉该卖家。请确认确实收到退款后，再点击确认收款，否则将导致退款交易完成，届时若您未收款，刘老乐将不做协助处理。",// MONEY_STEP2
			"卖家没有接受您提出的退款申请，请您及时与卖家协商处理本次退款。",// MONEY_REFUSE
			"您未在时限内确认收款，请您确认是否收到卖家退款后选择相应操作。",// MONEY_OVERDUE
	};

	/**
	 * Texts for the goods-return path; index 3 belongs to BOTH_STEP3 and index 4 to BOTH_OVERDUE,
	 * so the order does not follow the step numbers.
	 */
	private String[] refundgoodsinfoshow = { "逾期未处理，则退款申请将自动达成协议，进入退货流程。",// BOTH_STEP1
			"卖家对您的退货申请没有异议，退款协议已达成，等待您退货。",// BOTH_STEP2
			"卖家没有接受您提出的退货申请，请您及时与卖家协商处理本次货款。",// BOTH_REFUSE
			"如逾期未退款给您，请及时向刘老乐投诉该卖家。请确认确实收到退款后，再点击确认收款，否则将导致退款交易完成，届时若您未收款，刘老乐将不做协助处理。",// BOTH_STEP3
			"您未在时限内确认收款，请您确认是否收到卖家退款后选择相应操作。",// BOTH_OVERDUE
	};

	/**
	 * Title strings: index 0 for a money-only refund, index 1 for a refund with goods return.
	 */
	private int[] title = { R.string.refund_text_xq, R.string.refund_goods_text_xq };

	// 退款信息接口
	private String refundinfomessage = ProductShowConfig.getInstance().getContextPath() + ProductShowConfig.getInstance().getRefundinfomessage();
	// 确认收款接口
	private String refundgetreceivables = ProductShowConfig.getInstance().getContextPath() + ProductShowConfig.getInstance().getRefundgetreceivables();

	/**
	 * Countdown tick. It borrows from the next larger unit when a unit is zero, for example 1 day
	 * 0:00:00 becomes 0 days 23:59:59, and 0:05:00 becomes 0:04:59.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// handler自带方法实现定时器
			if (getSeconds() == 0) {


				// At this point the seconds are already zero, so only larger units are checked.
				if (getMinutes() == 0) {
					if (getHours() == 0) {
						// All four units are zero: the step has expired, so the countdown stops
						// and the refund is fetched again; the response restarts the countdown if
						// the server sends a new interval.
						if (getDays() == 0) {
							System.out.println("vvvvvvvvvvvvvvvv");
							// 倒计时结束后，清除掉延迟线程
							mHandler2.removeCallbacks(runnable);
							getjsoninfo();
							return;

						} else {
							setDays(getDays() - 1);
							setSeconds(59);
							setMinutes(59);
							setHours(23);
						}
					} else {
						setSeconds(59);
						setMinutes(59);
						setHours(getHours() - 1);
					}
				} else {
					setSeconds(59);
					setMinutes(getMinutes() - 1);
				}
			} else {
				setSeconds(getSeconds() - 1);
			}

			// Redraw after every change so the shown time matches the fields.
			if (!isrefundgoods) {
				setshow();
			} else {
				setshowgoods();
			}
			// Re-posts itself, which makes the timer repeat; removing the callback in onDestroy or
			// at zero is what stops it.
			mHandler2.postDelayed(runnable, 1000);

		}
	};
	/**
	 * Handler for the countdown only; it has no handleMessage and is used for postDelayed and
	 * removeCallbacks.
	 */
	private Handler mHandler2 = new Handler() {
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund_infomessage);
		// Views must be bound before getjsoninfo, because its response writes into them.
		Init();
		getjsoninfo();
		// getStringExtra returns null, not an exception, when the extra is absent, so the stored
		// value can still be null here.
		try {
			setTuikuanprice(getIntent().getStringExtra("refundprice"));
		} catch (Exception e) {
			setTuikuanprice("");
		}

		try {
			setYunfei(getIntent().getStringExtra("refundyunfei"));
		} catch (Exception e) {
			setYunfei("");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		// Drops any pending tick so the countdown does not keep redrawing or refetching after the
		// screen is gone.
		mHandler2.removeCallbacks(runnable);
	}

	/**
	 * Shows the panel and countdown text for a goods-return refund; a status that matches none of
	 * the codes leaves the views as they were.
	 */
	private void setshowgoods() {
		String resurt = "";
		if (getStatus().equals("BOTH_STEP1")) {
			// Example: 2 days 3:04:05 left gives the seller's remaining time as 02天03时04分05秒,
			// followed by the step text.
			resurt = "卖家还有" + getdate(getDays(), getHours(), getMinutes(), getSeconds()) + "来处理您的申请," + refundgoodsinfoshow[0];
			refundContent.setText(resurt);
			lay_refund_message2.setVisibility(View.GONE);
			lay_refund_message3.setVisibility(View.GONE);
			lay_refund_message4.setVisibility(View.GONE);

		} else if (getStatus().equals("BOTH_STEP2")) {

			// Agreed step: the main receivables button is relabelled so that onClick, with
			// isrefundgoods true, opens the goods-return form instead of confirming receipt.
			resurt = refundgoodsinfoshow[1] + "\n" + "您还有" + getdate(getDays(), getHours(), getMinutes(), getSeconds()) + "来处理该退货,如果您逾期未退货，本次退货自动关闭。";
			refund_receivables.setText("退货");
			lay_refund_message2.setVisibility(View.VISIBLE);
			refundContent2.setText(resurt);

			refundContent.setVisibility(View.GONE);
			lay_refund_message3.setVisibility(View.GONE);
			lay_refund_message4.setVisibility(View.GONE);

		} else if (getStatus().equals("BOTH_REFUSE")) {

			// Refused step: panel 3 is shown and its button is relabelled for modifying the return
			// application.
			resurt = refundgoodsinfoshow[2] + "您还有" + getdate(getDays(), getHours(), getMinutes(), getSeconds()) + "来处理改退款,如果您逾期未处理，本次退款将自动关闭。";
			lay_refund_message2.setVisibility(View.GONE);
			refundContent3.setText(resurt);

			refundContent.setVisibility(View.GONE);
			lay_refund_message3.setVisibility(View.VISIBLE);
			refund_modify_receivables.setText("修改退货申请");

			lay_refund_message4.setVisibility(View.GONE);

		} else if (getStatus().equals("BOTH_FINISH")) {
			resurt = "退款成功!";
			lay_refuse.setVisibility(View.GONE);
			refundContent.setText(resurt);
			refundContent.setVisibility(View.VISIBLE);
			lay_refund_message2.setVisibility(View.GONE);
			lay_refund_message3.setVisibility(View.GONE);
			lay_refund_message4.setVisibility(View.GONE);
			lay_refund_message5.setVisibility(View.GONE);
		} else if (getStatus().equals("BOTH_OVERDUE")) {
			resurt = refundgoodsinfoshow[4];

			lay_refund_message2.setVisibility(View.GONE);
			refundContent5.setText(resurt);
			refundContent.setVisibility(View.GONE);
			refund_receivables_4.setVisibility(View.GONE);
			lay_refund_message3.setVisibility(View.GONE);

			lay_refund_message4.setVisibility(View.GONE);
			lay_refund_message5.setVisibility(View.VISIBLE);

		} else if (getStatus().equals("BOTH_STEP3")) {

			resurt = "卖家还有" + getdate(getDays(), getHours(), getMinutes(), getSeconds()) + "来处理本次退款。" + refundgoodsinfoshow[3];
			lay_refund_message2.setVisibility(View.GONE);
			refundContent5.setText(resurt);
			refund_receivables_4.setVisibility(View.VISIBLE);
			refundContent.setVisibility(View.GONE);
			lay_refund_message5_1.setVisibility(View.GONE);

			lay_refund_message3.setVisibility(View.GONE);

			lay_refund_message4.setVisibility(View.GONE);
			lay_refund_message5.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Same job as setshowgoods for a money-only refund, using panels 2 to 4; an unmatched status
	 * changes nothing.
	 */
	private void setshow() {
		String resurt = "";
		if (getStatus().equals("MONEY_STEP1")) {
			resurt = "卖家还有" + getdate(getDays(), getHours(), getMinutes(), getSeconds()) + "来处理您的申请," + refundinfoshow[0];
			refundContent.setText(resurt);
			lay_refund_message2.setVisibility(View.GONE);
			lay_refund_message3.setVisibility(View.GONE);
			lay_refund_message4.setVisibility(View.GONE);
		} else if (getStatus().equals("MONEY_STEP2")) {
			resurt = "卖家还有" + getdate(getDays(), getHours(), getMinutes(), getSeconds()) + "来处理本次退款申请," + refundinfoshow[1];
			lay_refund_message2.setVisibility(View.VISIBLE);
			refundContent2.setText(resurt);
			refundContent.setVisibility(View.GONE);
			lay_refund_message3.setVisibility(View.GONE);
			lay_refund_message4.setVisibility(View.GONE);
		} else if (getStatus().equals("MONEY_REFUSE")) {
			resurt = refundinfoshow[2] + "您还有" + getdate(getDays(), getHours(), getMinutes(), getSeconds()) + "来处理改退款,如果您逾期未处理，本次退款将自动关闭。";
			lay_refund_message2.setVisibility(View.GONE);
			refundContent3.setText(resurt);
			refundContent.setVisibility(View.GONE);
			lay_refund_message3.setVisibility(View.VISIBLE);
			lay_refund_message4.setVisibility(View.GONE);
		} else if (getStatus().equals("MONEY_FINISH")) {
			resurt = "退款成功!";
			lay_refuse.setVisibility(View.GONE);
			refundContent.setText(resurt);
			lay_refund_message2.setVisibility(View.GONE);
			lay_refund_message3.setVisibility(View.GONE);
			lay_refund_message4.setVisibility(View.GONE);
		} else if (getStatus().equals("MONEY_OVERDUE")) {
			resurt = refundinfoshow[3];
			lay_refund_message2.setVisibility(View.GONE);
			refundContent4.setText(resurt);
			refundContent.setVisibility(View.GONE);
			lay_refund_message3.setVisibility(View.GONE);
			lay_refund_message4.setVisibility(View.VISIBLE);
		}
	}

	public String getYunfei() {
		return yunfei;
	}

	public boolean isIsrefundgoods() {
		return isrefundgoods;
	}

	public void setIsrefundgoods(boolean isrefundgoods) {
		this.isrefundgoods = isrefundgoods;
	}

	public String getTuikuanprice() {
		return tuikuanprice;
	}

	public void setYunfei(String yunfei) {
		this.yunfei = yunfei;
	}

	public void setTuikuanprice(String tuikuanprice) {
		this.tuikuanprice = tuikuanprice;
	}

	public int getDays() {
		return days;
	}

	public int getHours() {
		return hours;
	}

	public int getMinutes() {
		return minutes;
	}

	public int getSeconds() {
		return seconds;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public void setHours(int hours) {
		this.hours = hours;
	}

	public void setMinutes(int minutes) {
		this.minutes = minutes;
	}

	public void setSeconds(int seconds) {
		this.seconds = seconds;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	/**
	 * Pads each unit to at least two digits and joins them with the day/hour/minute/second
	 * characters, for example (1, 5, 30, 7) gives 01天05时30分07秒; values of 100 or more keep all
	 * their digits.
	 */
	private String getdate(int daty, int hour, int minute, int second) {
		String hours = "";
		String minutes = "";
		String seconds = "";
		String days = "";
		if (daty < 10) {
			days = "0" + daty;
		} else {
			days = daty + "";
		}

		if (hour < 10) {
			hours = "0" + hour;
		} else {
			hours = hour + "";
		}

		if (minute < 10) {
			minutes = "0" + minute;
		} else {
			minutes = minute + "";
		}

		if (second < 10) {
			seconds = "0" + second;
		} else {
			seconds = second + "";
		}

		return days + "天" + hours + "时" + minutes + "分" + seconds + "秒";
	}

	/**
	 * Binds every view and registers click handlers; onCreate calls it before any data arrives.
	 */
	private void Init() {

		nationtitle = (TextView) findViewById(R.id.apptitle);

		nationback = (TextView) findViewById(R.id.textback);
		nationback.setOnClickListener(this);

		refundNo = (TextView) findViewById(R.id.lll_refund_No);
		refundTime = (TextView) findViewById(R.id.lll_refund_time);
		refundState = (TextView) findViewById(R.id.lll_refund_state);
		refundGoodsState = (TextView) findViewById(R.id.lll_refund_goods_state);
		refundIfgoods = (TextView) findViewById(R.id.lll_refund_ifrefundgoods);
		refundPrice = (TextView) findViewById(R.id.lll_refund_price);
		refundReason = (TextView) findViewById(R.id.lll_refund_reason);
		refundRefuse = (TextView) findViewById(R.id.lll_refund_refuse);
		refundContent = (TextView) findViewById(R.id.lll_refund_context);
		refundContent2 = (TextView) findViewById(R.id.lll_refund_context2);
		refundContent3 = (TextView) findViewById(R.id.lll_refund_context3);
		refundContent4 = (TextView) findViewById(R.id.lll_refund_context4);
		refundContent5 = (TextView) findViewById(R.id.lll_refund_context5);
		refund_receivables = (Button) findViewById(R.id.refund_btn_receivables);
		refund_receivables.setOnClickListener(this);
		refund_receivables_2 = (Button) findViewById(R.id.refund_btn_receivables_2);
		refund_receivables_2.setOnClickListener(this);
		refund_receivables_3 = (Button) findViewById(R.id.refund_btn_receivables_3);
		refund_receivables_3.setOnClickListener(this);

		refund_receivables_4 = (Button) findViewById(R.id.refund_btn_receivables_4);
		refund_receivables_4.setOnClickListener(this);

		refund_modify_receivables = (Button) findViewById(R.id.refund_modify_sub);
		refund_modify_receivables.setOnClickListener(this);

		refund_contact_seller = (Button) findViewById(R.id.refund_contact_seller);
		refund_contact_seller.setOnClickListener(this);
		refund_contact_seller_2 = (Button) findViewById(R.id.refund_contact_seller_2);
		refund_contact_seller_2.setOnClickListener(this);
		refund_contact_seller_3 = (Button) findViewById(R.id.refund_contact_seller_3);
		refund_contact_seller_3.setOnClickListener(this);

		refund_platform = (Button) findViewById(R.id.refund_platform);
		refund_platform.setOnClickListener(this);
		refund_platform_2 = (Button) findViewById(R.id.refund_platform_2);
		refund_platform_2.setOnClickListener(this);
		refund_platform_3 = (Button) findViewById(R.id.refund_platform_3);
		refund_platform_3.setOnClickListener(this);

		refundgoods_wuliu = (Button) findViewById(R.id.refund_logisticscompany_3);
		refundgoods_wuliu.setOnClickListener(this);

		lay_refund_message2 = (LinearLayout) findViewById(R.id.refund_message_show_2);
		lay_refund_message3 = (LinearLayout) findViewById(R.id.refund_message_show_3);
		lay_refund_message4 = (LinearLayout) findViewById(R.id.refund_message_show_4);
		lay_refund_message5 = (LinearLayout) findViewById(R.id.refund_message_show_5);
		lay_refund_message5_1 = (LinearLayout) findViewById(R.id.refund_message_show_5_1);

		lay_refuse = (LinearLayout) findViewById(R.id.lll_lay_refund_refuse);
		// Replaces the listener set above, since a view keeps only one click listener, so the back
		// view calls finish through this one.
		nationback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	/**
	 * Created on the main thread while the activity is constructed, so handleMessage runs there
	 * and may touch views; what 39 carries the refund details and what 40 the confirm-receipt
	 * result.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			String json = (String) msg.obj;
			System.out.println("jjjjjjjjjjjjj:" + json);
			if (msg.what == 39) {
				// Any failure while parsing or reading the refund data sends the JSON to the error
				// parser instead, and its message is shown as a toast.
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					productRefundItem = GsonUtil.getProductRefundItemFromJson(json);
					refundNo.setText(productRefundItem.getRefund().getRefundNo());
					refundTime.setText(sdf.format(productRefundItem.getRefund().getApplyTime()));
					refundState.setText(productRefundItem.getRefund().getStatusInfo().getStatusStr());
					refundGoodsState.setText(productRefundItem.getRefund().getStatusInfo().getGoodsStatusStr());
					refundPrice.setText(productRefundItem.getRefund().getAmount() + "元");
					refundReason.setText(productRefundItem.getRefund().getApplyCause());
					// The status has to be stored before the renderer below reads it.
					setStatus(productRefundItem.getRefund().getStatus());
					try {
						if (TextUtils.isEmpty(productRefundItem.getRefund().getRefuseCause())) {
							lay_refuse.setVisibility(View.GONE);
						} else {
							lay_refuse.setVisibility(View.VISIBLE);
							refundRefuse.setText(productRefundItem.getRefund().getRefuseCause());
						}
					} catch (Exception e) {
						lay_refuse.setVisibility(View.GONE);
					}

					// A refund whose order status is 4 is handled as a goods return, anything else
					// as money only.
					if (productRefundItem.getRefund().getOrderStatus() == 4) {
						refundIfgoods.setText("是");
						// This drawing uses the countdown fields as they stood before this
						// response; the next tick, one second later, redraws with the values set
						// below.
						setshowgoods();
						setIsrefundgoods(true);
						nationtitle.setText(getString(title[1]));
					} else {
						refundIfgoods.setText("否");
						setshow();
						setIsrefundgoods(false);
						nationtitle.setText(getString(title[0]));
					}

					// The countdown starts only if the interval is present; otherwise all units
					// are zeroed and no tick is posted.
					try {
						setDays(productRefundItem.getTimeIntervalUtil().getDays());
						setHours(productRefundItem.getTimeIntervalUtil().getHours());
						setMinutes(productRefundItem.getTimeIntervalUtil().getMinutes());
						setSeconds(productRefundItem.getTimeIntervalUtil().getSeconds());
						// Guards against a response that arrives after onDestroy, when posting
						// would start a timer nothing removes.
						if (!destroyed) {
							mHandler2.postDelayed(runnable, 1000);
						}
					} catch (Exception e) {
						setDays(0);
						setHours(0);
						setMinutes(0);
						setSeconds(0);
					}

				} catch (Exception e) {
					ProductErr mErr = GsonUtil.getProductErrFromJson(json);
					Toast.makeText(RefundInfoActivity.this, mErr.getErrMsg(), Toast.LENGTH_SHORT).show();
				}

			} else if (msg.what == 40) {

				try {
					ProductErr mErr = GsonUtil.getProductErrFromJson(json);
					// Error code 0 means receipt was confirmed; the success screen gets refund
					// type 1 and the refund number.
					if (mErr.getErrcode() == 0) {
						Toast.makeText(RefundInfoActivity.this, "收款成功", Toast.LENGTH_SHORT).show();

						Intent intent = new Intent(RefundInfoActivity.this, RefundSubminSuccessActivity.class);
						intent.putExtra("refundtype", 1);
						intent.putExtra("refundNo", productRefundItem.getRefund().getRefundNo());
						startActivity(intent);
					} else {
						Toast.makeText(RefundInfoActivity.this, mErr.getErrMsg(), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(RefundInfoActivity.this, "收款失败", Toast.LENGTH_SHORT).show();
				}

			}

		};
	};

	/**
	 * Fetches the refund identified by the intent's refundNo extra on the shared pool and hands
	 * the JSON to mHandler with what 39; called on create and again whenever the countdown
	 * expires.
	 */
	private void getjsoninfo() {

		ThreadPool.executorService.execute(new Runnable() {
			@Override
			public void run() {
				String json = GsonUtil.getJson(refundinfomessage + "?no=" + getIntent().getStringExtra("refundNo"), RefundInfoActivity.this);
				System.out.println("bbbbbbbbbbbb:" + refundinfomessage + "?no=" + getIntent().getStringExtra("refundNo"));
				Message msg = new Message();
				msg.obj = json;
				msg.what = 39;
				mHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * Sends the confirm-receipt request for the given refund number on the shared pool; the result
	 * comes back to mHandler with what 40.
	 */
	private void getTuikuan(final String refundNo) {

		ThreadPool.executorService.execute(new Runnable() {
			@Override
			public void run() {
				String json = GsonUtil.getJson(refundgetreceivables + "?refund.refundNo=" + refundNo, RefundInfoActivity.this);
				System.out.println("uuuuuuuuuuuuuuuuu:" + refundgetreceivables + "?refund.refundNo=" + refundNo);
				Message msg = new Message();
				msg.obj = json;
				msg.what = 40;
				mHandler.sendMessage(msg);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textback:
			finish();
			break;
		// Shared button: money-only refunds confirm receipt, while goods refunds open the return
		// form with the receiver's name and phone joined by a comma and the province, city, area
		// and street joined into one address.
		case R.id.refund_btn_receivables:

			if (!isrefundgoods) {
				getTuikuan(productRefundItem.getRefund().getRefundNo());
			} else {
				Intent intent = new Intent(RefundInfoActivity.this, RefundGoodsApplyActivity.class);
				intent.putExtra("nameandtel", productRefundItem.getRefund().getReceiverName() + "," + productRefundItem.getRefund().getReceiverTelNo());
				intent.putExtra("address", productRefundItem.getRefund().getReceiverProvince() + productRefundItem.getRefund().getReceiverCity() + productRefundItem.getRefund().getReceiverArea()
						+ productRefundItem.getRefund().getReceiverAddress());
				intent.putExtra("refundNo", productRefundItem.getRefund().getRefundNo());
				startActivity(intent);
			}

			break;
		case R.id.refund_modify_sub:

			// The count is a static field on OrderDetailActivity, shared across screens; once it
			// reaches 2 no new application screen is opened.
			if (OrderDetailActivity.refundApplyTimes >= 2) {
				Toast.makeText(RefundInfoActivity.this, "已达到申请次数上限（2次）", Toast.LENGTH_SHORT).show();
				break;
			}
			Intent intent = new Intent(RefundInfoActivity.this, RefundApplyActivity.class);
			intent.putExtra("refundNo", productRefundItem.getRefund().getRefundNo());
			intent.putExtra("refundprice", getTuikuanprice());
			intent.putExtra("refundyunfei", getYunfei());

			// Tells RefundApplyActivity which kind of application to edit, using the same
			// order-status test as mHandler: 1 for goods return, 0 for money only.
			if (productRefundItem.getRefund().getOrderStatus() == 4) {
				intent.putExtra("refundindex", 1);
			} else {
				intent.putExtra("refundindex", 0);
			}
			startActivity(intent);
			break;
		// Opens a chat with the shop contact from the response; an empty value gives a toast
		// instead.
		case R.id.refund_contact_seller:// 联系卖家
			if (!productRefundItem.getShopQq().equals("")) {
				InputQq.InputQqs(this, productRefundItem.getShopQq());
			} else {
				Toast.makeText(this, "商家未留下QQ", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.refund_platform:// 平台介入
			if (!productRefundItem.getServiceQq().equals("")) {
				InputQq.InputQqs(this, productRefundItem.getServiceQq());
			} else {
				Toast.makeText(this, "客服忙碌中，请稍等。。", Toast.LENGTH_SHORT).show();
			}
			break;

		// The second and third contact and platform buttons behave like the first, but any
		// exception while reading the contact also ends in the same toast.
		case R.id.refund_contact_seller_2:// 联系卖家
			try {
				if (!productRefundItem.getShopQq().equals("")) {
					InputQq.InputQqs(this, productRefundItem.getShopQq());
				} else {
					Toast.makeText(this, "商家未留下QQ", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Toast.makeText(this, "商家未留下QQ", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.refund_platform_2:// 平台介入
			try {
				if (!productRefundItem.getServiceQq().equals("")) {
					InputQq.InputQqs(this, productRefundItem.getServiceQq());
				} else {
					Toast.makeText(this, "客服忙碌中，请稍等。。", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Toast.makeText(this, "客服忙碌中，请稍等。。", Toast.LENGTH_SHORT).show();
			}

			break;
		// Every confirm-receipt button sends the same request for the current refund number.
		case R.id.refund_btn_receivables_2:// 确定收款

			getTuikuan(productRefundItem.getRefund().getRefundNo());

			break;

		case R.id.refund_logisticscompany_3:

			// Opens logistics details in mode 1, passing the refund number in place of an order's
			// tracking key.
			Intent intent2 = new Intent(RefundInfoActivity.this, LogisticsDetailActivity.class);
			intent2.putExtra("logtstype", 1);
			intent2.putExtra("myorderkuaidi", productRefundItem.getRefund().getRefundNo());
			startActivity(intent2);
			break;
		case R.id.refund_btn_receivables_4:// 确定收款

			getTuikuan(productRefundItem.getRefund().getRefundNo());

			break;
		case R.id.refund_btn_receivables_3:// 确定收款

			getTuikuan(productRefundItem.getRefund().getRefundNo());

			break;
		case R.id.refund_contact_seller_3:// 联系卖家
			try {
				if (!productRefundItem.getShopQq().equals("")) {
					InputQq.InputQqs(this, productRefundItem.getShopQq());
				} else {
					Toast.makeText(this, "商家未留下QQ", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Toast.makeText(this, "商家未留下QQ", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.refund_platform_3:// 平台介入
			try {
				if (!productRefundItem.getServiceQq().equals("")) {
					InputQq.InputQqs(this, productRefundItem.getServiceQq());
				} else {
					Toast.makeText(this, "客服忙碌中，请稍等。。", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Toast.makeText(this, "客服忙碌中，请稍等。。", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
