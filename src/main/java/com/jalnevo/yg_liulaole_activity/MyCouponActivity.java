/*
 * Lists the user's coupons, filtered by coupon category and sorted by discount amount or by end
 * date, with pull-to-refresh paging. Every filter or sort change calls getMycoupon, which asks
 * GetJson for page 1; the answer comes back as a JSON string in mHandler. There an error code of
 * 10001 sends the user to the login screen, or closes this screen on a second such answer. Any
 * other reply either replaces the list (page 1) or adds to it (later pages). The fields MYTYPE and
 * ORDERYTPE hold the current category and sort code that every request sends, while TYPE holds the
 * index of the selected category label.
 */
package com.jalnevo.yg_liulaole_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dortaro.liulaole.R;
import com.jalnevo.adapter.MyCouponAdapter;
import com.jalnevo.yg_liulaole_login.LoginActivity;

import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.ssh.bean.MyCouponitem;
import ygxx.owen.ssh.bean.PageSupport;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.testbean.GetJson;
import ygxx.owen.testbean.ToastShow;

public class MyCouponActivity extends Activity implements OnClickListener {
	// 按价格
	public static final int ORDERAMOUNTASC = 2;
	public static final int YOUHUIAMOUNTASC = 3;
	/**
	 * Each descending sort code is its ascending code plus 100, such as 3 and 103 for the discount
	 * amount.
	 */
	public static final int ORDERAMOUNTDESC = 102;
	public static final int YOUHUIAMOUNTDESC = 103;
	// 按时间
	public static final int ENDDATEASC = 1;
	public static final int ENDDATEDESC = 101;
	/**
	 * Category values passed as the type argument of getMycoupon; -1 asks for every category.
	 */
	private static int MYCOUPONTYPEALL = -1;
	private static int MYCOUPONTYPETONGYONG = 0;
	private static int MYCOUPONTYPESHOP = 1;
	private static int MYCOUPONTYPEUSER = 2;
	private static int MYCOUPONTYPEOVERDUE = 3;
	/**
	 * The page requested after any filter or sort change and on pull-down; only pull-up asks for a
	 * later page.
	 */
	private static int MYCOUPONTYPEPAGE = 1;

	private TextView NationBarBack, NationBarTitle;// 导航栏
	private TextView typeall, typeprice, typetime, typealls, typeshop, typeproduct, typetongyong,
			typeuser;// typeall:全部宝贝， typeprice：按价格, typetime:按时间, typealls:所有类型,typeshop:店铺优惠券,typeproduct:过期优惠券
						// , typetongyong:通用优惠券, typeuser:用户优惠券
	private ImageView typeimgprice, typeimgtime;//按价格时间的升序、降序图片
	private LinearLayout typelinall, typelinprice, typelintime, mycoupontype;// 布局：typelinall
																				// :全部的布局,typelintime:按时间的布局,typelinprice:价格的布局
																				// ;mycoupontype:优惠券的各种类型布局
	private MyCouponAdapter adapter;
	/**
	 * Indexed by TYPE, with the same order as the five buttons passed to settypecolor: all, shop,
	 * tongyong, user, overdue.
	 */
	private int[] type = { R.string.mycoupon_type_all, R.string.mycoupon_type_shop,
			R.string.mycoupon_type_tongyong, R.string.mycoupon_type_user,
			R.string.mycoupon_type_overdue };
	/**
	 * Index of the selected category button, 0 to 4, or -1 when no category branch should be
	 * highlighted.
	 */
	private int TYPE;
	/**
	 * isPrice true means the price sort is currently descending, so the next price tap switches it
	 * to ascending; isTime works the same way for the end date.
	 */
	private boolean isShow = false, isPrice, isTime;// isShow:显示并且设置 按钮的方向,isPrice:价格的升序和降序的变量,isTime:最新，最晚的变量
	private int ORDERYTPE;//选择列表的优惠券，排序类型;
	private PullToRefreshListView mListView;
	private GetJson mGetJson;
	private ToastShow toast;
	private int MYTYPE;//显示的所属优惠券的类型
	/**
	 * Counts replies with error code 10001 during this activity's lifetime: the first opens login,
	 * the second closes the screen.
	 */
	private int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycoupon);
		InitView();

	}

	private void InitView() {
		toast = new ToastShow(this);
		mGetJson = new GetJson(MyCouponActivity.this, mHandler);
		NationBarBack = (TextView) findViewById(R.id.textback);
		NationBarBack.setOnClickListener(this);
		NationBarTitle = (TextView) findViewById(R.id.apptitle);
		NationBarTitle.setText(getString(R.string.mycenter_mycoupon));
		typeall = (TextView) findViewById(R.id.mycoupon_text_all);
		typeall.setSelected(true);
		typeprice = (TextView) findViewById(R.id.mycoupon_text_price);
		typetime = (TextView) findViewById(R.id.mycoupon_text_time);
		typeimgprice = (ImageView) findViewById(R.id.mycoupon_img_price);
		typeimgtime = (ImageView) findViewById(R.id.mycoupon_img_time);

		typelinall = (LinearLayout) findViewById(R.id.mycoupon_lin_all);
		typelinall.setOnClickListener(this);
		typelinprice = (LinearLayout) findViewById(R.id.mycoupon_lin_price);
		typelinprice.setOnClickListener(this);
		typelintime = (LinearLayout) findViewById(R.id.mycoupon_lin_time);
		typelintime.setOnClickListener(this);
		mListView = (PullToRefreshListView) findViewById(R.id.mycoupon_listview);
		// Both pull directions are enabled: down reloads page 1, up loads the next page.
		mListView.setMode(Mode.BOTH);

		mycoupontype = (LinearLayout) findViewById(R.id.mycoupon_lin_type);
		typealls = (TextView) findViewById(R.id.mycoupon_text_typeall);
		typealls.setOnClickListener(this);
		typeshop = (TextView) findViewById(R.id.mycoupon_text_typeshop);
		typeshop.setOnClickListener(this);
		typeproduct = (TextView) findViewById(R.id.mycoupon_text_typeproduct);
		typeproduct.setOnClickListener(this);
		typetongyong = (TextView) findViewById(R.id.mycoupon_text_typetongyong);
		typetongyong.setOnClickListener(this);
		typeuser = (TextView) findViewById(R.id.mycoupon_text_typeuser);
		typeuser.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		// Every resume resets the screen to descending discount amount, all categories and page 1,
		// so a sort or filter picked earlier is not kept after returning from another screen.
		super.onResume();
		// 设置价格的选择
		setPrice(true);
		setOrderType(YOUHUIAMOUNTDESC);
		isPrice = true;
		// 设置类型的选择
		setType(MYCOUPONTYPEALL);
		getMycoupon(getType(), getOrderType(), MYCOUPONTYPEPAGE);
		settypecolor(true, false, false, false, false, 0);
		setTYPE(-1);
	}

	private void getMycoupon(int type, int order, int page) {
		// The reply is delivered asynchronously to mHandler, which rebuilds or extends the list.
		mGetJson.getMyCoupon(ProductShowConfig.getInstance().getMycouponurl(), type, order, page, 73);
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			String str = (String) msg.obj;
			System.out.println("mycoupon:" + str);
			// Called before parsing so the pull indicator stops even if parsing later throws into
			// the empty catch.
			mListView.onRefreshComplete();
			ProductErr err = GsonUtil.getProductErrFromJson(str);
			try {
				System.out.println(str);
				// 10001 is the code this screen treats as needing a login.
				if (err.getErrcode() == 10001) {
					index++;
					if (index > 1) {
						finish();
					} else {
						startActivity(new Intent(MyCouponActivity.this, LoginActivity.class));
					}
				} else {
					final PageSupport<MyCouponitem> pageS = GsonUtil.getMyCouponFromJson(str);
					List<MyCouponitem> list = pageS.getResult();
					System.out.println("ddddddddddddddddddd:" + pageS.getResult());
					// Example: 25 items at 10 per page gives 3 pages, 20 gives 2. A zero page size
					// throws, and the empty catch leaves the list as it was.
					final int pageNum = (pageS.getTotalSize() + pageS.getPageSize() - 1) / pageS.getPageSize();
					final int curNum = pageS.getCurPage();
					if (pageS.getResult() == null)
						toast.setToast("暂无此类优惠券");
					// Page 1 swaps in a new adapter, which drops the rows of the previous filter
					// or sort; later pages add to the existing rows.
					if (curNum == 1) {
						adapter = new MyCouponAdapter(MyCouponActivity.this, list, getType());
						mListView.setAdapter(adapter);
					} else {
						if (adapter != null) {
							adapter.getMycoupon().addAll(list);
							adapter.notifyDataSetChanged();
						} else {
							adapter = new MyCouponAdapter(MyCouponActivity.this, list, getType());
							mListView.setAdapter(adapter);
						}
					}
					// Re-registered on each reply so that the listener captures that reply's
					// pageNum and curNum for the next pull-up.
					mListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

						@Override
						public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
							getMycoupon(getType(), getOrderType(), MYCOUPONTYPEPAGE);
						}

						@Override
						public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
							// Example: pageNum 3 and curNum 2 request page 3; at curNum 3 no
							// request is made, the indicator is closed after one second and a
							// toast says everything is loaded.
							if (pageNum > curNum) {
								getMycoupon(getType(), getOrderType(), pageS.getCurPage() + 1);
							} else {
								mListView.postDelayed(new Runnable() {
									@Override
									public void run() {
										mListView.onRefreshComplete();
									}

								}, 1000);
								toast.setToast("加载完了");
							}
						}
					});
				}
			} catch (Exception e1) {
			}
		}
	};

	/**
	 * Highlights the button for the given index and shows or hides the category panel; an index
	 * outside 0 to 4, such as -1, matches no branch, so only visibility changes.
	 */
	private void myCouponTypeShowHist(boolean b, int type) {
		if (type == 0) {
			settypecolor(true, false, false, false, false, type);
		} else if (type == 1) {
			settypecolor(false, true, false, false, false, type);
		} else if (type == 2) {
			settypecolor(false, false, true, false, false, type);
		} else if (type == 3) {
			settypecolor(false, false, false, true, false, type);
		} else if (type == 4) {
			settypecolor(false, false, false, false, true, type);
		}
		if (b) {
			mycoupontype.setVisibility(View.VISIBLE);
		} else {
			mycoupontype.setVisibility(View.GONE);
		}
	}

	private void settypecolor(boolean type1, boolean type2, boolean type3, boolean type4,
			boolean type5, int types) {
		// types must be a valid index into type, so callers pass 0 to 4 only; the label on the
		// "all" tab becomes the chosen category's name.
		typeall.setText(getString(type[types]));
		typealls.setSelected(type1);
		typeshop.setSelected(type2);
		typetongyong.setSelected(type3);
		typeuser.setSelected(type4);
		typeproduct.setSelected(type5);
	}

	private void setTYPE(int TYPE) {
		this.TYPE = TYPE;
	}

	private int getTYPE() {
		return TYPE;
	}

	private void setType(int type) {
		this.MYTYPE = type;
	}

	private int getType() {
		return MYTYPE;
	}

	private void setPrice(boolean b) {
		typeprice.setSelected(b);
	}

	private void setTime(boolean b) {
		typetime.setSelected(b);
	}

	/**
	 * Lights the arrow of the active sort key (up for ascending, down for descending) and resets
	 * the other arrow to the default image; any code sets ORDERYTPE, even one that matches no
	 * branch.
	 */
	private void setOrderType(int type) {
		if (type == ENDDATEASC) {
			// 如果是非常老到最新
			typeimgtime.setBackground(getResources().getDrawable(R.drawable.upred));
			typeimgprice.setBackground(getResources().getDrawable(R.drawable.moren));
		} else if (type == ENDDATEDESC) {
			// 此时是由最新到最老
			typeimgtime.setBackground(getResources().getDrawable(R.drawable.downred));
			typeimgprice.setBackground(getResources().getDrawable(R.drawable.moren));
		} else if (type == YOUHUIAMOUNTASC) {
			// 由低价格到高价格
			typeimgtime.setBackground(getResources().getDrawable(R.drawable.moren));
			typeimgprice.setBackground(getResources().getDrawable(R.drawable.upred));
		} else if (type == YOUHUIAMOUNTDESC) {
			// 由高价格到低
			typeimgtime.setBackgroundDrawable(getResources().getDrawable(R.drawable.moren));
			typeimgprice.setBackgroundDrawable(getResources().getDrawable(R.drawable.downred));
		}
		this.ORDERYTPE = type;
	}

	private int getOrderType() {
		return ORDERYTPE;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textback:
			finish();
			break;
		case R.id.mycoupon_lin_all:
			// Tapping the tab while the panel is open closes it and clears TYPE to -1, leaving the
			// fetched category unchanged; tapping while closed opens it with the current
			// highlight.
			if (isShow) {
				// 所有优惠券选择
				setTYPE(-1);
				myCouponTypeShowHist(false, getTYPE());
				isShow = false;
			} else {
				myCouponTypeShowHist(true, getTYPE());
				isShow = true;
			}
			break;
		case R.id.mycoupon_lin_price:
			// Switching to price clears isTime, so a later end-date tap starts again at
			// descending.
			isShow = false;
			setPrice(true);
			setTime(false);
			// 按时间时
			isTime = false;
			// 选择功能隐藏
			myCouponTypeShowHist(false, getTYPE());
			// After onResume isPrice is true with a descending order, so the first price tap gives
			// ascending and the next gives descending.
			if (isPrice) {
				setOrderType(YOUHUIAMOUNTASC);
				isPrice = false;
			} else {
				setOrderType(YOUHUIAMOUNTDESC);
				isPrice = true;
			}
			getMycoupon(getType(), getOrderType(), MYCOUPONTYPEPAGE);
			break;
		case R.id.mycoupon_lin_time:
			isShow = false;
			setPrice(false);
			setTime(true);
			// 按价格
			isPrice = false;
			// 选择
			myCouponTypeShowHist(false, getTYPE());
			// isTime starts false, so the first end-date tap gives descending (newest first) and
			// the next gives ascending.
			if (isTime) {
				setOrderType(ENDDATEASC);
				isTime = false;
			} else {
				setOrderType(ENDDATEDESC);
				isTime = true;
			}
			getMycoupon(getType(), getOrderType(), MYCOUPONTYPEPAGE);

			break;
		case R.id.mycoupon_text_typeall:
			// Each category button pairs a label index for TYPE with a server value for MYTYPE,
			// and these differ: index 2 sends 0 and index 4 sends 3.
			setTYPE(0);
			myCouponTypeShowHist(false, getTYPE());
			isShow = false;
			setType(MYCOUPONTYPEALL);
			getMycoupon(getType(), getOrderType(), MYCOUPONTYPEPAGE);
			break;
		case R.id.mycoupon_text_typeshop:
			setTYPE(1);
			myCouponTypeShowHist(false, getTYPE());
			setType(MYCOUPONTYPESHOP);
			getMycoupon(getType(), getOrderType(), MYCOUPONTYPEPAGE);
			isShow = false;
			break;
		case R.id.mycoupon_text_typetongyong:
			setTYPE(2);
			myCouponTypeShowHist(false, getTYPE());
			setType(MYCOUPONTYPETONGYONG);
			getMycoupon(getType(), getOrderType(), MYCOUPONTYPEPAGE);
			isShow = false;
			break;
		case R.id.mycoupon_text_typeuser:
			setTYPE(3);
			myCouponTypeShowHist(false, getTYPE());
			setType(MYCOUPONTYPEUSER);
			getMycoupon(getType(), getOrderType(), MYCOUPONTYPEPAGE);
			System.out.println("ttttt:"+getType()+"getOrderType:"+getOrderType());
			isShow = false;
			break;
		case R.id.mycoupon_text_typeproduct:
			// The typeproduct button is the overdue category, label index 4 and server value 3.
			setTYPE(4);
			myCouponTypeShowHist(false, getTYPE());
			setType(MYCOUPONTYPEOVERDUE);
			getMycoupon(getType(), getOrderType(), MYCOUPONTYPEPAGE);
			isShow = false;
			break;
		default:
			break;
		}
	}
}
