/*
 * Shows unpaid orders as list rows, each with a nested item list, a delete action and a pay
 * action. The constructor stores the caller's order list and writes each order's total item count
 * into it. Pay runs a background request on ThreadPool, hands the JSON to handlerzfb, and that
 * handler starts the payment through ZhifubaoPay with mHandler as the reply target. Delete
 * confirms in a dialog, sends the cancel request on a worker thread, and posts what 54 to
 * mHandler, which removes the matching row. Both Handlers are field-initialised with no Looper
 * argument, so the adapter must be constructed on a thread that has a Looper, normally the main
 * thread.
 */
package com.jalnevo.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortaro.liulaole.R;
import com.jalnevo.test.OrderDetailActivity;
import com.jalnevo.yg_liulaole_activity.ShopInfoActivity;

import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.PayResult;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.show.utils.ZhifubaoPay;
import ygxx.owen.ssh.bean.ProductOrder;
import ygxx.owen.ssh.bean.ProductOrderItem;
import ygxx.owen.testbean.zhifubaopay;

public class OrderPayingListAdapter extends BaseAdapter {
	/**
	 * Holds the caller's list object itself, so rows removed in mHandler also disappear from the
	 * caller's list and from getOrderList.
	 */
	List<ProductOrder> orderList;
	private LayoutInflater inflater;
	/**
	 * Both URLs are built once, at construction, from the ProductShowConfig singleton; the order
	 * number is appended with no separator, so order "A1" becomes contextPath + cancel path +
	 * "A1".
	 */
	String deleteOrderUrl = ProductShowConfig.getInstance().getContextPath() + ProductShowConfig.getInstance().getDeleteOrderPath();
	String myorderCancel = ProductShowConfig.getInstance().getContextPath() + ProductShowConfig.getInstance().getMyorderCancel();	
	private PopupWindow popupWindow;
	/**
	 * Reassigned to a freshly inflated popup layout on every getView call, so it always holds the
	 * popup content of the most recently built row.
	 */
	private View view;
	Context context;
	
	/**
	 * Overwritten by each payment reply; only the latest pay string is kept.
	 */
	private String payInfo;
	private String productpayzhifub = ProductShowConfig.getInstance().getContextPath() + ProductShowConfig.getInstance().getProductpayzhifub();
	private ZhifubaoPay mZhifubaoPay;
	
	/**
	 * orderList and every order's getOrderItems() must be non-null. For item counts 2 and 3,
	 * setTotalnum is called with 2 and then 5, leaving 5. An order with no items never reaches
	 * setTotalnum and keeps whatever total it already had.
	 */
	public OrderPayingListAdapter(Activity context,
			List<ProductOrder> orderList) {
		this.context = context;
		this.orderList = orderList;
		inflater = LayoutInflater.from(context);
		mZhifubaoPay = new ZhifubaoPay(context);
		
		for (int j = 0 ; j < orderList.size();j++){
			ProductOrder items = orderList.get(j);
			int num = 0;
			for (int i = 0 ; i < items.getOrderItems().size() ; i++){
				num += items.getOrderItems().get(i).getItemCount();
				items.setTotalnum(num);
			}
		}
	}
	/**
	 * The request runs on the pool so the network call stays off the UI thread. Its JSON goes back
	 * as msg.obj, and handlerzfb processes it on the thread whose Looper it is bound to.
	 */
	private void getproductpayzhifubao(final String orderNos) {
		
		ThreadPool.executorService.execute( 
				new Runnable(){
					public void run() {
						String json = GsonUtil.getJson(
								productpayzhifub+orderNos,context);
						Message msg = new Message();
						msg.obj = json;
						handlerzfb.sendMessage(msg);
					}
				});
	}
	/**
	 * Turns the pay-info JSON into a zhifubaopay object and passes its pay string to ZhifubaoPay
	 * together with mHandler, so the payment outcome is delivered to mHandler.
	 */
	private Handler handlerzfb = new Handler() {
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			zhifubaopay mZhifubaopay = GsonUtil.getzhifubaopay(json);
			System.out.println("66666666111:"+msg.obj);
			payInfo = mZhifubaopay.getPayInfo();
			mZhifubaoPay.getzhifupay(mHandler,payInfo);
		}
	};
	/**
	 * Takes two message kinds. showdialog's worker posts what 54 with a Bundle in obj. What 63
	 * carries a result string for PayResult and is never sent from inside this class.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("null")
		public void handleMessage(Message msg) {
			// The row is removed only when the returned order carries the same order number that
			// was sent. The row is found by that order number; position is only printed. Any parse
			// failure or null order number is caught and only printed, so the list stays as it
			// was.
			if (msg.what == 54) {
				Bundle b = new Bundle();
				b = (Bundle) msg.obj;
				String json = b.getString("json");
				String orderNo=b.getString("orderNo");
				int position=b.getInt("position");
				System.out.println("orderpaying:"+json+"orderNo:"+orderNo+"position:"+position);
				try {
					ProductOrder mProductOrder=GsonUtil.getProductOrderFromJson(json);
					if (mProductOrder.getOrderNo().equals(orderNo)) {
						for (int i = 0; i < orderList.size(); i++) {
							if (orderNo.equals(orderList.get(i).getOrderNo())) {
								// Calling break right after remove avoids walking indices that
								// shifted; notifyDataSetChanged then redraws the shortened list.
								orderList.remove(i);
								notifyDataSetChanged();
								break;
							}
						}
					}
				} catch (Exception e) {
					System.out.println("999999999999"+e);
				}
			}
			if (msg.what == 63) {
				
				// Only a toast follows, whatever the status; the paid order's row stays in the
				// list.
				PayResult payResult = new PayResult((String) msg.obj);
				System.out.println("kkkkkkk:"+msg.obj);
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// resultStatus 为“9000”代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
				} else {
					// "8000"代表支付结果确认中
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();

					} else {
						// 其他值判断为支付失败
						Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
						

					}
				}
			}
		}
	};
	@Override
	public int getCount() {
		// Row count equals the order count; orderList must be non-null.
		return orderList.size() == 0 ? 0 : orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift whenever a row is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final List<ProductOrderItem> childList = orderList.get(position).getOrderItems();
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.activity_orderpaying_list_item,
				null);
		if (view != null) {
			this.view = inflater.inflate(R.layout.activity_sure_popupwindow, null);
			// These popup views are filled per row, but the popup only appears through
			// showPopupwindow, using the layout from the latest call.
			final TextView zhifuprice = (TextView) this.view.findViewById(R.id.zhifuprice);
			TextView sure = (TextView) this.view.findViewById(R.id.sure);
			TextView cancel = (TextView) this.view.findViewById(R.id.cancel);
			TextView qq = (TextView) this.view.findViewById(R.id.QQ);
			TextView t1 = (TextView) view.findViewById(R.id.t1);
			TextView t2 = (TextView) view.findViewById(R.id.t2);
			TextView totalnum = (TextView) view.findViewById(R.id.t6);
			TextView totalyunfei = (TextView) view.findViewById(R.id.t7);
			TextView totlaprice = (TextView) view.findViewById(R.id.t8);
			ListView listViewChild = (ListView) view.findViewById(R.id.listView_child);
			RelativeLayout shopDetail = (RelativeLayout) view.findViewById(R.id.shopDetail);
			TextView deleteOrder = (TextView) view.findViewById(R.id.deleteOrder);
			TextView pay = (TextView) view.findViewById(R.id.textview_pay);
			final ProductOrder item = orderList.get(position);
			if (item != null) {
				String shopName = null;
				// A null or 0 belongShop shows the platform label; any other value, such as 12,
				// shows getBelongShopName().
				if (item.getBelongShop()==null||item.getBelongShop()==0) {
					shopName = "平台商城";
				}else{
					if (item.getBelongShop()!=null) {
						shopName = item.getBelongShopName();
					}
				}

				t1.setText(shopName);
				t2.setText("待付款");
				totalyunfei.setText("￥"+item.getYunfeiAmount());
				totlaprice.setText(""+item.getGoodsAmount());
				totalnum.setText("共"+item.getTotalnum()+"件商品");
				zhifuprice.setText(item.getGoodsAmount()+"元");
				qq.setText( item.getBuyerTelno()+"");
				sure.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View arg0) {
					}
					
				});
				cancel.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View arg0) {
						popupWindow.dismiss();
					}
					
				});
				shopDetail.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int temp;
						// Only null is blocked here, so a belongShop of 0 still opens
						// ShopInfoActivity with shopid "0".
						if(item.getBelongShop() != null){
							temp = item.getBelongShop();
						}else{
							Toast.makeText(context, "平台店铺不提供跳转", Toast.LENGTH_SHORT).show();
							return;
						}
						Intent intent = new Intent(context,
								ShopInfoActivity.class);
						intent.putExtra("shopid", temp+"");
						context.startActivity(intent);
					}
				});
				deleteOrder.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Position is passed along, but the row is later removed by order number.
						showdialog("删除订单",position,item.getOrderNo());
					}

					
				});
				pay.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						getproductpayzhifubao(item.getOrderNo());
					}
				});
				// Any item click opens the detail of the whole order; this position parameter
				// shadows the row's position.
				listViewChild.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					
					@Override
					public void onItemClick(AdapterView<?> adapterV, View v, int position,
							long id) {
						String temp = item.getOrderNo();
						Intent intent = new Intent(context,
								OrderDetailActivity.class);
						intent.putExtra("temp", temp);
						context.startActivity(intent);
					}
					
				});
			}
				
			if (listViewChild != null) {
				OrderListChildAdapter listChildAdapter = new OrderListChildAdapter(
						context, childList,orderList.get(position).getYunfeiAmount()+"",orderList.get(position).getGoodsAmount()+"");
				listViewChild.setAdapter(listChildAdapter);
			}
		}
		return view;
	}

	/**
	 * setCancelable(false) means only the buttons close the dialog. "确认" is registered as the
	 * negative button and "取消" as the positive one, so their placement follows the platform's
	 * order for those roles. On confirm, a worker sends the cancel request and posts what 54 with
	 * the JSON, position and order number packed in a Bundle.
	 */
	private void showdialog(String str,final int position,final String orderNo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.create();
		View v = inflater.inflate(R.layout.dialog_main_info, null);
		TextView tv = (TextView) v.findViewById(R.id.textdialogtitle);
		tv.setText(str);
		builder.setCancelable(false);
		builder.setView(v);

		builder.setNegativeButton("确认",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						ThreadPool.executorService.execute( 
								new Runnable() {
									public void run() {
										String json = GsonUtil.getJson(myorderCancel+orderNo, context);
										Message msg = new Message();
										Bundle b = new Bundle();
										b.putString("json", json);
										b.putInt("position", position);
										b.putString("orderNo", orderNo);
										msg.what = 54;
										msg.obj = b;
										mHandler.sendMessage(msg);
										System.out.println("result="+deleteOrderUrl+orderNo);
									}

								});
					}
				});
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.show();
	}
	/**
	 * Wraps the popup layout from the latest getView call in a focusable, wrap-content popup
	 * centred on the window. popupWindow is assigned only here, and the row's cancel button
	 * dismisses it.
	 */
	protected  void showPopupwindow(Context context, View v){
		popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				true);

		popupWindow.showAtLocation(view, Gravity.CENTER,0, 0);

	}
	
	public List<ProductOrder> getOrderList() {
		return orderList;
	}
	/**
	 * Swaps the list reference without notifyDataSetChanged, so the caller must notify afterwards.
	 */
	public void setOrderList(List<ProductOrder> orderList) {
		this.orderList = orderList;
	}
}
