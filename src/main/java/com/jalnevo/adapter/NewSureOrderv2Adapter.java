/*
 * Builds the rows of an order confirmation list, one row per SubOrderList, each showing the shop
 * name, a nested product list, freight, subtotal, a coupon picker and a buyer note. The
 * constructor sets each sub-order's amounts from its first Changeable entry and builds its coupon
 * choices for the current address id. getView binds a row, rebuilds every sub-order's prices and
 * coupon lists once when isChangeAddress is true, then pushes the sum of all sub-order totals to
 * NewSureOrderActivity.setTotal. Picking a coupon in the popup updates couponid, reprices the
 * sub-order through setCouponAndPrice and rebinds the list. The per-shop arrays exposed by the
 * getters are indexed by sub-order position.
 */
package com.jalnevo.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortaro.liulaole.R;
import com.jalnevo.yg_liulaole_activity.NewSureOrderActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.show.utils.MathCalculation;
import ygxx.owen.ssh.bean.CouponItem;
import ygxx.owen.ssh.bean.ItemChangeable;
import ygxx.owen.ssh.bean.OrderChangeable;
import ygxx.owen.ssh.bean.OrderItemList;
import ygxx.owen.ssh.bean.ProductCoupon;
import ygxx.owen.ssh.bean.SubOrderList;
import ygxx.owen.testbean.GetWindows;

public class NewSureOrderv2Adapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	// 获取图片加载实例
	private ImageLoader mImageLoader;
	private String order;
	/** 该标志用于区分用户是否选择了地址,如果为true则说明要进行相应的地址数 */
	public boolean isChangeAddress;
	/**
	 * Address id used to pick Changeable entries and the coupon id list in
	 * getAddressIdCouponIdsMap.
	 */
	public Integer addressid;
	private boolean isuser = false;
	/**
	 * Keyed by coupon id; supplies each coupon's text, count, id, shop and amount when the
	 * per-sub-order choice lists are built, and the count checked when a coupon with belongShopId
	 * 0 is chosen.
	 */
	private Map<Integer, CouponItem> couponListitems;
	private Map<Integer, CouponItem> couMap;
	/**
	 * Shop id of each sub-order, filled once in the constructor.
	 */
	private int shopid[];
	private CouponItem couponItems[];
	/**
	 * Chosen coupon id per sub-order; 0 means no coupon. The popup counts equal entries here to
	 * limit shared coupons.
	 */
	private int couponid[];
	private View v;
	/**
	 * Cart item ids, first index the sub-order, second the item within it.
	 */
	private int[][] orderitemid;
	/**
	 * Per-item coupon id; 0 when the item has no coupon.
	 */
	private int[][] productcouponid;
	private List<String> couponList = new ArrayList<String>();
	/**
	 * Buyer note per sub-order, written by each row's TextWatcher; slots stay null until a row is
	 * bound.
	 */
	private String buyerScript[];
	private int measureCartesianId;
	private ProductCoupon mProductCoupons[];
	private List<ProductCoupon> mPingtaiCoupons = new ArrayList<ProductCoupon>();
	private List<ProductCoupon> mShopCoupons = new ArrayList<ProductCoupon>();
	private List<ProductCoupon[]> mCoupons = new ArrayList<ProductCoupon[]>();
	List<SubOrderList> subOrders;
	private List<String[]> mList = new ArrayList<String[]>();
	private String mp[];
	private GetWindows mGetWindows;
	/**
	 * The coupon popup last opened; each open replaces it, so closePopupwindow dismisses only the
	 * latest.
	 */
	private PopupWindow popupWindow;
	private double tt[];
	private int index[];
	private double totalAll;
	private int orderitem[];
	/**
	 * Shared flag written by NewSureOrderChildAdapter while it binds one product row; true when
	 * that product has a Changeable entry for the current address.
	 */
	private boolean isShow;

	public NewSureOrderv2Adapter(Context context,
			Map<Integer, CouponItem> couponListitems,
			List<SubOrderList> subOrders, Integer addressId) {
		super();
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		mImageLoader = ImageLoader.getInstance(context); // 实例化ImageLoader
		this.couponListitems = couponListitems;
		this.addressid = addressId;
		this.setAddressId(addressid);
		this.subOrders = subOrders;
		mGetWindows = new GetWindows(context);
		couponList.add("不使用优惠券");
		// subOrders must be non-null here, since every array is sized from it.
		buyerScript = new String[subOrders.size()];
		this.shopid = new int[subOrders.size()];
		this.orderitemid = new int[subOrders.size()][];
		this.couponid = new int[subOrders.size()];
		this.couponItems = new CouponItem[subOrders.size()];
		this.productcouponid = new int[subOrders.size()][];
		for (int i = 0; i < subOrders.size(); i++) {
			couponid[i] = 0;
			orderitemid[i] = new int[subOrders.get(i).getItemList().size()];
			productcouponid[i] = new int[subOrders.get(i).getItemList().size()];
			shopid[i] = subOrders.get(i).getShopId();
			// Seeds amounts from the first Changeable entry. If the list is empty or a value is
			// missing, the exception is swallowed and the sub-order keeps whatever amounts it
			// already had.
			try {
				subOrders
						.get(i)
						.setShoptotal(
								MathCalculation
										.add(0,
												subOrders
														.get(i)
														.getChangeable()
														.get(0).getOrderAmount()));
				subOrders
						.get(i)
						.setYunfei(
								MathCalculation
										.add(0,
												subOrders
														.get(i)
														.getChangeable()
														.get(0)
														.getOrderFreight()));
				// The total is the order amount combined with freight through
				// MathCalculation.addtow.
				subOrders
						.get(i)
						.setTotal(
								MathCalculation.addtow(subOrders.get(i)
										.getChangeable().get(0)
										.getOrderAmount(), subOrders.get(i)
										.getChangeable().get(0)
										.getOrderFreight()));
			} catch (Exception e) {
			}
			for (int j = 0; j < subOrders.get(i).getItemList().size(); j++) {
				orderitemid[i][j] = subOrders.get(i).getItemList().get(j)
						.getCarItemId();
				// getCoupon() yields null for items without a coupon; the resulting exception is
				// caught and 0 stored instead.
				try {
					productcouponid[i][j] = subOrders.get(i).getItemList()
							.get(j).getCoupon().getId();
				} catch (Exception e) {
					productcouponid[i][j] = 0;
				}
			}
			// Maps an address id to the ids of coupons usable by this sub-order at that address.
			Map<Integer, List<Integer>> addressCouponMap = subOrders.get(i)
					.getAddressIdCouponIdsMap();
			List<CouponItem> couponItems = new ArrayList<CouponItem>();
			// No coupon ids for this address: the loop runs only for j == 0, so the list holds
			// just the no-coupon entry with id -1 and belongShopId -1.
			if (addressCouponMap.get(this.getAddressId()) == null) {
				for (int j = 0; j < 1; j++) {
					CouponItem couponItem = new CouponItem();
					if (j == 0) {
						couponItem.setStr("不使用优惠券");
						couponItem.setId(-1);
						couponItem.setBelongShopId(-1);
					} else {
						couponItem.setStr(couponListitems.get(
								addressCouponMap.get(this.getAddressId()).get(
										j - 1)).getStr());
						couponItem.setCount(couponListitems.get(
								addressCouponMap.get(this.getAddressId()).get(
										j - 1)).getCount());
						couponItem.setId(couponListitems.get(
								addressCouponMap.get(this.getAddressId()).get(
										j - 1)).getId());
						couponItem.setBelongShopId(couponListitems.get(
								addressCouponMap.get(this.getAddressId()).get(
										j - 1)).getBelongShopId());
						couponItem.setOrderAmount(couponListitems.get(
								addressCouponMap.get(this.getAddressId()).get(
										j - 1)).getOrderAmount());
					}
					couponItems.add(couponItem);
				}
			} else {
				// Runs size + 1 times: entry 0 is the no-coupon choice and entry j copies the
				// coupon for the (j - 1)th id. For ids [7, 12] the list becomes no-coupon, coupon
				// 7, coupon 12. Every listed id must be a key of couponListitems.
				for (int j = 0; j < addressCouponMap.get(this.getAddressId())
						.size() + 1; j++) {

					CouponItem couponItem = new CouponItem();
					if (j == 0) {
						couponItem.setStr("不使用优惠券");
						couponItem.setId(-1);
						couponItem.setBelongShopId(-1);
					} else {
						couponItem.setStr(couponListitems.get(
								addressCouponMap.get(this.getAddressId()).get(
										j - 1)).getStr());

						couponItem.setCount(couponListitems.get(
								addressCouponMap.get(this.getAddressId()).get(
										j - 1)).getCount());
						couponItem.setId(couponListitems.get(
								addressCouponMap.get(this.getAddressId()).get(
										j - 1)).getId());
						couponItem.setBelongShopId(couponListitems.get(
								addressCouponMap.get(this.getAddressId()).get(
										j - 1)).getBelongShopId());
						couponItem.setOrderAmount(couponListitems.get(
								addressCouponMap.get(this.getAddressId()).get(
										j - 1)).getOrderAmount());
					}
					couponItems.add(couponItem);
				}
			}
			// The label starts at the first entry, the no-coupon text.
			subOrders.get(i).setCouponlist(couponItems);
			subOrders.get(i)
					.setStr(subOrders.get(i).getCouponlist().get(0).getStr());
		}
	}

	/**
	 * Only stores the id; prices and coupon lists follow it only after isChangeAddress(true) and
	 * the next getView.
	 */
	public void setAddressId(Integer addressId) {
		this.addressid = addressId;
	}

	public Integer getAddressId() {
		return this.addressid;
	}

	@Override
	public int getCount() {
		// Row count equals the number of sub-orders; null gives 0.
		return subOrders == null ? 0 : subOrders.size();
	}

	@Override
	public Object getItem(int position) {
		return subOrders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// A fresh row inflates the layout and wires the note watcher once; recycled rows reuse the
		// holder from the tag.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_sureorder_list_item, null);
			vh.shopName = (TextView) convertView
					.findViewById(R.id.sureorder_shopname);
			vh.listChild = (ListView) convertView
					.findViewById(R.id.listView_sureorderlist_child);
			vh.kuaidiFei = (TextView) convertView
					.findViewById(R.id.suerOrder_kuaidi);
			vh.myCoupon = (RelativeLayout) convertView
					.findViewById(R.id.sureorder_layout_mycoupon);
			vh.userInfo = (EditText) convertView
					.findViewById(R.id.sureorder_edt_usermessages);
			// The watcher keeps this holder rather than a position, because a recycled view is
			// rebound to other positions; boundPosition tells it which slot to write.
			final ViewHolder watched = vh;
			vh.userInfo.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Every edit, including the setText done during binding, stores the full text
					// for the row's current position.
					buyerScript[watched.boundPosition] = s.toString();
				}
			});
			vh.totalPrice = (TextView) convertView
					.findViewById(R.id.sureorder_text_shoptotalprice);

			vh.myCouponInfo = (TextView) convertView
					.findViewById(R.id.sureorder_coupon_spinner);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// The buyer note for a row is kept up to date as the user types into its EditText.
		// getbuyerScript returns these notes.
		vh.boundPosition = position;
		vh.userInfo.setText(buyerScript[position]);
		vh.shopName.setText("" + subOrders.get(position).getShopName());
		// Runs once after an address change, and for every sub-order, not only this row. Each
		// sub-order's amounts come from its Changeable entry for the new address that has no
		// coupon, its coupon list is rebuilt, its chosen coupon reset to 0, and each item's
		// couponId set to -1.
		if (this.getChangeAddress()) {
			for (int i = 0; i < subOrders.size(); i++) {
				for (int j = 0; j < subOrders.get(i).getChangeable().size(); j++) {
					if (subOrders.get(i).getChangeable().get(j).getAddressId()
							.equals(this.getAddressId())) {
						// Only the entry without a coupon defines the base price for the address.
						if (subOrders.get(i).getChangeable().get(j)
								.getCouponId() == null) {
							subOrders
									.get(i)
									.setYunfei(
											MathCalculation
													.add(0,
															subOrders
																	.get(i)
																	.getChangeable()
																	.get(j)
																	.getOrderFreight()));
							subOrders
									.get(i)
									.setShoptotal(
											MathCalculation
													.add(0,
															subOrders
																	.get(i)
																	.getChangeable()
																	.get(j)
																	.getOrderAmount()));
							subOrders
									.get(i)
									.setTotal(
											MathCalculation.addtow(subOrders
													.get(i).getChangeable()
													.get(j).getOrderFreight(),
													subOrders.get(i)
															.getChangeable()
															.get(j)
															.getOrderAmount()));
						}
					}
				}
				Map<Integer, List<Integer>> addressCouponMap = subOrders.get(i)
						.getAddressIdCouponIdsMap();
				List<CouponItem> couponItems = new ArrayList<CouponItem>();
				// No coupon ids for the new address: only the no-coupon choice is offered.
				if (addressCouponMap.get(this.getAddressId()) == null) {
					CouponItem couponItem = new CouponItem();
					couponItem.setStr("不使用优惠券");
					couponItem.setId(-1);
					couponItem.setBelongShopId(-1);
					couponItems.add(couponItem);
				} else {
					for (int j = 0; j < addressCouponMap.get(this.getAddressId())
							.size() + 1; j++) {

						CouponItem couponItem = new CouponItem();
						if (j == 0) {
							couponItem.setStr("不使用优惠券");
							couponItem.setId(-1);
							couponItem.setBelongShopId(-1);
						} else {
							couponItem.setStr(couponListitems.get(
									addressCouponMap.get(this.getAddressId())
											.get(j - 1)).getStr());
							couponItem.setCount(couponListitems.get(
									addressCouponMap.get(this.getAddressId())
											.get(j - 1)).getCount());
							couponItem.setId(couponListitems.get(
									addressCouponMap.get(this.getAddressId())
											.get(j - 1)).getId());
							couponItem.setBelongShopId(couponListitems.get(
									addressCouponMap.get(this.getAddressId())
											.get(j - 1)).getBelongShopId());
							couponItem.setOrderAmount(couponListitems.get(
									addressCouponMap.get(this.getAddressId())
											.get(j - 1)).getOrderAmount());
						}
						couponItems.add(couponItem);
					};
				}
				subOrders.get(i).setCouponlist(couponItems);
				subOrders
						.get(i)
						.setStr(subOrders.get(i).getCouponlist().get(0).getStr());
				// Clearing the selection keeps couponid and item coupon ids in step with the
				// rebuilt list, whose label is the no-coupon text.
				couponid[i] = 0;
				for (int k = 0; k < subOrders.get(i).getItemList().size(); k++) {
					subOrders.get(i).getItemList().get(k).setCouponId(-1);
				}
			}
			// Cleared here so later row binds skip the rebuild until the flag is set again.
			this.isChangeAddress(false);
		}
		vh.myCouponInfo.setText("" + subOrders.get(position).getStr());
		// A new child adapter is built on every bind; the field keeps only the last one.
		adapter = new NewSureOrderChildAdapter(context, position,
				subOrders.get(position).getItemList());
		vh.listChild.setAdapter(adapter);
		// 为了参数传递
		final ViewHolder holder = vh;
		// Opens the coupon chooser for this row's sub-order.
		vh.myCouponInfo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopupwindow(NewSureOrderv2Adapter.this.v, position, holder);
			}
		});
		// Sums the totals of all sub-orders on every row bind, so the activity gets the full order
		// total; with totals 30 and 45.5 it receives 75.5.
		double total = 0;
		for (int i = 0; i < subOrders.size(); i++) {
			total += subOrders.get(i).getTotal();
		}
		// Freight and the subtotal, which excludes freight, come from the values set by the
		// constructor, the address rebuild or setCouponAndPrice.
		vh.kuaidiFei.setText("快递 ¥:" + subOrders.get(position).getYunfei());
		vh.totalPrice.setText("合计 ¥:" + subOrders.get(position).getShoptotal()
				+ "(不含运费)");

		System.out.println("yuyyyyyyyyyyyyyyyy:"
				+ subOrders.get(position).getShoptotal());
		NewSureOrderActivity.setTotal(total);
		return convertView;
	}

	private void showPopupwindow(View v, final int index, final ViewHolder vh) {
		View view = mInflater.inflate(
				R.layout.activity_mycoupon_popuwindes_list, null);
		ListView mListView = (ListView) view
				.findViewById(R.id.sureorder_popowindos_list);
		ImageView icondelete = (ImageView) view
				.findViewById(R.id.sureorder_popowindos_del);
		// Four fifths of mGetWindows.getWidth() with integer division (1080 gives 864),
		// wrap-content height, focusable so taps outside dismiss it.
		popupWindow = new PopupWindow(view, mGetWindows.getWidth() * 4 / 5,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

		// The choices are the sub-order's current coupon list, with the no-coupon entry first.
		mListView.setAdapter(new CouponAdapter(context, subOrders.get(index)
				.getCouponlist()));
		icondelete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CouponItem couponItem = (CouponItem) parent
						.getItemAtPosition(position);
				int couponcount = 0;

				// Id -1 is the no-coupon entry: the selection becomes 0 and prices return to the
				// coupon-free entry for the address.
				if (couponItem.getId() == -1) {
					couponid[index] = 0;
					closePopupwindow();
					subOrders.get(index).setStr(couponItem.getStr());
					setCouponAndPrice(index, couponItem.getId(),
							couponItem.getBelongShopId());
				} else {
					// Coupons with belongShopId 0 may be used by several sub-orders only up to
					// their count. The loop counts sub-orders already holding this id, this one
					// included; with count 2 and two holders the toast shows and the popup stays
					// open.
					if (couponItem.getBelongShopId() == 0) {
						for (int i = 0; i < couponid.length; i++) {
							if (couponid[i] == couponItem.getId()) {
								couponcount++;
							}
						}
						if (couponListitems.get(couponItem.getId())
								.getCount() > couponcount) {
							couponid[index] = couponItem.getId();
							subOrders.get(index).setStr(
									couponItem.getStr());
							closePopupwindow();
							setCouponAndPrice(index, couponItem.getId(),
									couponItem.getBelongShopId());
						} else {
							Toast.makeText(context, "优惠券数量不足,无法使用",
									Toast.LENGTH_SHORT).show();
							return;
						}
					} else {
						// Other coupons are applied without a count check.
						couponid[index] = couponItem.getId();
						subOrders.get(index).setStr(couponItem.getStr());
						closePopupwindow();
						setCouponAndPrice(index, couponItem.getId(),
								couponItem.getBelongShopId());
					}
				}

				// Every item in the sub-order gets the chosen id (or -1), which the child rows use
				// to pick which freight text to show.
				for (int k = 0; k < subOrders.get(index).getItemList().size(); k++) {
					subOrders.get(index).getItemList().get(k)
							.setCouponId(couponItem.getId());
				}
				vh.myCouponInfo.setText("" + subOrders.get(index).getStr());
				// Rebinds the rows, so the new amounts and the total are shown.
				notifyDataSetChanged();
			}
		});

	}

	/**
	 * Finds the sub-order's Changeable entries for the current address. For -1 it uses the entry
	 * with a null coupon id; otherwise the entry whose coupon id equals couponId. When no entry
	 * matches, the sub-order's amounts stay unchanged. belongShopId is not read here.
	 */
	private void setCouponAndPrice(int index, int couponId, int belongShopId) {
		for (int i = 0; i < subOrders.get(index).getChangeable().size(); i++) {
			if (subOrders.get(index).getChangeable().get(i).getAddressId()
					.equals(this.getAddressId())) {
				if (couponId == -1) {
					if (subOrders.get(index).getChangeable().get(i)
							.getCouponId() == null) {
						subOrders
								.get(index)
								.setYunfei(
										MathCalculation.add(0,
												subOrders.get(index)
														.getChangeable().get(i)
														.getOrderFreight()));
						subOrders
								.get(index)
								.setShoptotal(
										MathCalculation.add(
												0,
												subOrders.get(index)
														.getChangeable().get(i)
														.getOrderAmount()));
						subOrders.get(index).setTotal(
								MathCalculation.addtow(subOrders.get(index)
										.getChangeable().get(i)
										.getOrderFreight(), subOrders
										.get(index).getChangeable().get(i)
										.getOrderAmount()));

					}
				} else {
					if (subOrders.get(index).getChangeable().get(i)
							.getCouponId() != null) {
						// The Integer is unboxed against the int, so values are compared, not
						// references.
						if (subOrders.get(index).getChangeable().get(i)
								.getCouponId() == couponId) {
							subOrders.get(index).setYunfei(
									MathCalculation.add(0, subOrders.get(index)
											.getChangeable().get(i)
											.getOrderFreight()));
							subOrders.get(index).setShoptotal(
									MathCalculation.add(0, subOrders.get(index)
											.getChangeable().get(i)
											.getOrderAmount()));
							subOrders
									.get(index)
									.setTotal(
											MathCalculation
													.addtow(subOrders
															.get(index)
															.getChangeable()
															.get(i)
															.getOrderFreight(),
															subOrders
																	.get(index)
																	.getChangeable()
																	.get(i)
																	.getOrderAmount()));
						}
					}
				}
			}
		}
	}

	private void closePopupwindow() {
		// Null before the first popup has been opened.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	// 购买人留言
	public String[] getbuyerScript() {
		// Returns the array itself, so later typing into a bound row still changes what the caller
		// holds.
		return buyerScript;
	}

	// 上门测量的id
	public int getmeasureCartesianId() {
		return measureCartesianId;
	}

	// 商品订单id
	public String getOrder() {
		return order;
	}

	// 店铺id
	public int[] getshopid() {
		return shopid;
	}

	// 购物车商品id
	public int[][] getOrderitemid() {
		return orderitemid;
	}

	// 优惠卷的id
	public int[] getcuoponid() {
		// One entry per sub-order, 0 when no coupon was chosen.
		return couponid;
	}

	// 商品优惠卷的id
	public int[][] getproductcouponid() {
		// Built once in the constructor from each item's coupon.
		return productcouponid;
	}

	/**
	 * 设置 true 进入到适配器
	 */
	public void isChangeAddress(boolean isChange) {
		// Setting true makes the next getView reprice every sub-order for addressid and reset
		// their coupons.
		this.isChangeAddress = isChange;
	}

	public boolean getChangeAddress() {
		return isChangeAddress;
	}

	private NewSureOrderChildAdapter adapter;

	class ViewHolder {
		TextView shopName;
		TextView kuaidiFei;
		ListView listChild;
		RelativeLayout myCoupon;
		TextView myCouponInfo;
		EditText userInfo;
		TextView totalPrice;
		ListView mListView;
		ImageView icondelete;
		/**
		 * Position this recycled view is currently bound to, read by the note watcher.
		 */
		int boundPosition;
	}

	/**
	 * Lists the products of one sub-order, showing for each its image, name, spec, price, count,
	 * product coupon and the freight matching the current address and chosen coupon.
	 */
	class NewSureOrderChildAdapter extends BaseAdapter {
		private Context contextChild;
		private LayoutInflater mInflaterChild;
		// 获取图片加载实例
		private ImageLoader mImageLoaderChild;
		private List<OrderItemList> SureOrderneasureitems;
		private int index;

		public NewSureOrderChildAdapter(Context context, int index,
				List<OrderItemList> SureOrderneasureitems) {
			super();
			this.contextChild = context;
			this.mInflaterChild = LayoutInflater.from(context);
			mImageLoaderChild = ImageLoader.getInstance(context); // 实例化ImageLoader
			this.SureOrderneasureitems = SureOrderneasureitems;
			this.index = index;
		}

		@Override
		public int getCount() {
			System.out.println("info22:" + SureOrderneasureitems.size());
			// A null item list gives 0 rows.
			return SureOrderneasureitems == null ? 0
					: SureOrderneasureitems.size();
		}

		@Override
		public Object getItem(int position) {
			return SureOrderneasureitems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolderChild vhc;

			if (convertView == null) {
				vhc = new ViewHolderChild();

				convertView = mInflaterChild.inflate(
						R.layout.activity_shopinfo_item, null);
				vhc.productIcon = (ImageView) convertView
						.findViewById(R.id.icons);
				vhc.productName = (TextView) convertView
						.findViewById(R.id.shopinfoname);
				vhc.productMeasure = (TextView) convertView
						.findViewById(R.id.measure);
				vhc.productNum = (TextView) convertView
						.findViewById(R.id.shopunitnum);
				vhc.productPrice = (TextView) convertView
						.findViewById(R.id.shopunitPrice);
				// 商品优惠卷内容
				vhc.productYouhui = (TextView) convertView
						.findViewById(R.id.youhuiinfo);
				vhc.productYunfei = (TextView) convertView
						.findViewById(R.id.sureOrder_product_yunfei);
				// 无法配送的提示
				vhc.realShowNosend = (RelativeLayout) convertView
						.findViewById(R.id.sureoder_rel_nosendproduct);
				convertView.setTag(vhc);
			} else {
				vhc = (ViewHolderChild) convertView.getTag();
			}
			mImageLoaderChild.DisplayImage(SureOrderneasureitems.get(position)
					.getIcon(), vhc.productIcon);
			// Resets the shared flag before scanning this product's Changeable entries; any entry
			// matching the current address sets it true, and the flag then decides the no-delivery
			// banner for this row only.
			NewSureOrderv2Adapter.this.setShow(false);
			for (int i = 0; i < SureOrderneasureitems.get(position)
					.getChangeable().size(); i++) {
				System.out.println("xxxxxxxxcccccccccccccccccccccccc:"
						+ SureOrderneasureitems.get(position).getChangeable()
								.get(i).getAddressId()
						+ "::"
						+ NewSureOrderv2Adapter.this.getAddressId());
				if (SureOrderneasureitems.get(position).getChangeable().get(i)
						.getAddressId()
						.equals(NewSureOrderv2Adapter.this.getAddressId())) {
					System.out
							.println("fffffffffffffffffffffffffffffffffff:"
									+ NewSureOrderv2Adapter.this.isShow());
					NewSureOrderv2Adapter.this.setShow(true);
					// Item coupon id -1 means no coupon chosen: freight text comes from the
					// matching entry with a null coupon id; otherwise from the matching entry with
					// the same coupon id.
					if (SureOrderneasureitems.get(position).getCouponId() == -1) {
						if (SureOrderneasureitems.get(position).getChangeable()
								.get(i).getCouponId() == null) {

							// A freight string takes precedence; without one the numeric freight
							// is shown, and any exception falls back to the no-freight text.
							if (SureOrderneasureitems.get(position)
									.getChangeable().get(i).getFreightStr() == null) {
								try {
									vhc.productYunfei
											.setText("(运费:"
													+ SureOrderneasureitems
															.get(position)
															.getChangeable()
															.get(i).getFreight()
													+ ")");
								} catch (Exception e) {
									vhc.productYunfei.setText("(运费:无)");
								}
							} else {
								vhc.productYunfei
										.setText("(运费:"
												+ SureOrderneasureitems
														.get(position)
														.getChangeable().get(i)
														.getFreightStr() + ")");
							}
						}
					} else {
						if (SureOrderneasureitems.get(position).getChangeable()
								.get(i).getCouponId() != null) {
							// Both ids are compared with equals, so values are compared.
							if (SureOrderneasureitems.get(position)
									.getChangeable().get(i).getCouponId().equals(SureOrderneasureitems
									.get(position).getCouponId())) {
								if (SureOrderneasureitems.get(position)
										.getChangeable().get(i).getFreightStr() == null) {
									try {
										vhc.productYunfei.setText("(运费:"
												+ SureOrderneasureitems.get(
														position)
														.getChangeable().get(i)
														.getFreight() + ")");
									} catch (Exception e) {
										vhc.productYunfei.setText("(运费:无)");
									}
								} else {
									vhc.productYunfei.setText("(运费:"
											+ SureOrderneasureitems.get(
													position).getChangeable()
													.get(i).getFreightStr()
											+ ")");

								}
							}
						}
					}
				} else {
					System.out.println("fffffffffffffffffffffffffffffffffff22:"
							+ NewSureOrderv2Adapter.this.isShow());
					if (!NewSureOrderv2Adapter.this.isShow()) {
						NewSureOrderv2Adapter.this.setShow(false);
					}
				}

			}
			System.out.println("fffffffffffffffffffffffffffffffffff333:"
					+ NewSureOrderv2Adapter.this.isShow());
			// The no-delivery banner is shown only when no Changeable entry matched the current
			// address.
			if (NewSureOrderv2Adapter.this.isShow()) {
				vhc.realShowNosend.setVisibility(View.GONE);
			} else {
				vhc.realShowNosend.setVisibility(View.VISIBLE);
			}
			vhc.productName.setText(SureOrderneasureitems.get(position)
					.getName());
			try {
				// Null, empty or the literal text null all show the no-spec text; an exception
				// does too.
				if (SureOrderneasureitems.get(position).getMeasures() == null
						|| (SureOrderneasureitems.get(position).getMeasures()
								.equals(""))
						|| SureOrderneasureitems.get(position).getMeasures()
								.equals("null")) {
					vhc.productMeasure.setText("无规格信息");
				} else {
					vhc.productMeasure.setText(SureOrderneasureitems.get(
							position).getMeasures());
				}
			} catch (Exception e) {
				vhc.productMeasure.setText("无规格信息");
			}

			vhc.productPrice.setText("" + SureOrderneasureitems.get(position)
					.getPrice());
			vhc.productNum.setText("x"
					+ SureOrderneasureitems.get(position).getCount());
			// Items without a coupon throw when reading its text, and the catch hides the coupon
			// line.
			try {
				vhc.productYouhui.setVisibility(View.VISIBLE);
				vhc.productYouhui.setText("商品优惠券:"
						+ SureOrderneasureitems.get(position).getCoupon()
								.getStr());
			} catch (Exception e) {
				vhc.productYouhui.setVisibility(View.GONE);
			}
			return convertView;
		}
	}

	class ViewHolderChild {
		ImageView productIcon;
		TextView productName;
		TextView productNum;
		TextView productPrice;
		TextView productMeasure;
		TextView productYouhui;
		TextView productYunfei;
		RelativeLayout realShowNosend;
	}

	/**
	 * Feeds the coupon popup; getItem returns the CouponItem itself, which the popup's click
	 * handler reads back with getItemAtPosition.
	 */
	class CouponAdapter extends BaseAdapter {
		private Context context;
		private List<CouponItem> couponItems;
		private LayoutInflater inflater;

		public CouponAdapter(Context context, List<CouponItem> couponItems) {
			this.context = context;
			this.couponItems = couponItems;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return couponItems != null ? couponItems.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return couponItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View conentview, ViewGroup parent) {
			ViewHolderCoupon vhcoupon;
			if (conentview == null) {
				vhcoupon = new ViewHolderCoupon();
				conentview = inflater.inflate(
						R.layout.activity_coupon_list_item, null);
				vhcoupon.tvCoupon = (TextView) conentview
						.findViewById(R.id.coupon_list_item_name);
				conentview.setTag(vhcoupon);
			} else {
				vhcoupon = (ViewHolderCoupon) conentview.getTag();
			}
			// Each row shows only the coupon's display text.
			vhcoupon.tvCoupon.setText(couponItems.get(position).getStr());
			return conentview;
		}
	}

	class ViewHolderCoupon {
		TextView tvCoupon;
	}

	public boolean isShow() {
		// Reflects the most recent product row bound by a child adapter.
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

}
