/*
 * Shows orders awaiting receipt as list rows, each with a nested item list, a logistics link and a
 * confirm-receipt action. The constructor writes each order's total item count into the caller's
 * list. Confirming receipt opens a dialog, and its positive button sends the state change on
 * ThreadPool. The reply goes to mHandler with the JSON in obj and the order number in the message
 * data, and on success the row is removed. mHandler is field-initialised without a Looper, so the
 * adapter must be constructed on a thread that has one.
 */
package com.jalnevo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortaro.liulaole.R;
import com.jalnevo.test.LogisticsDetailActivity;
import com.jalnevo.test.OrderDetailActivity;
import com.jalnevo.yg_liulaole_activity.ShopInfoActivity;

import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.ProductOrder;
import ygxx.owen.ssh.bean.ProductOrderItem;

public class OrderReceivingListAdapter extends BaseAdapter {
	/**
	 * This is the caller's list object, and rows are removed from it in place.
	 */
	List<ProductOrder> orderList;
	LayoutInflater inflater;
	Context context;
	/**
	 * Built once at construction; showdialog appends the order number as an "?orderNo=" query.
	 */
	String modifyOrderStateUrl = ProductShowConfig.getInstance().getContextPath() + ProductShowConfig.getInstance().getModifyOrderStatePath();
	
	/**
	 * orderList and every order's item list must be non-null. For item counts 1 and 4 the stored
	 * total ends at 5, and an order with no items is left unchanged.
	 */
	public OrderReceivingListAdapter(Context context,
			List<ProductOrder> orderList) {
		this.context = context;
		this.orderList = orderList;
		inflater = LayoutInflater.from(context);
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
	 * The message data carries the order number of the row to remove. Any errMsg other than
	 * "success" is ignored without feedback. errMsg must be non-null.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			ProductErr mProductErr=GsonUtil.getProductErrFromJson(json);
			// The toast and notifyDataSetChanged run after the loop even if no row matched, for
			// example when the order was already removed.
			if (mProductErr.getErrMsg().equals("success")) {
				String orderNo = msg.getData().getString("orderNo");
				for (int i = 0; i < orderList.size(); i++) {
					if (orderNo != null && orderNo.equals(orderList.get(i).getOrderNo())) {
						orderList.remove(i);
						break;
					}
				}
				Toast.makeText(context, "收货成功",Toast.LENGTH_SHORT).show();
				notifyDataSetChanged();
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
		// Ids are positions and shift when a row is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final List<ProductOrderItem> childList = orderList.get(position).getOrderItems();
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.activity_orderreceiving_list_item,
				null);
		if (view != null) {
			TextView logistics = (TextView) view.findViewById(R.id.textview_logistics);
			TextView t1 = (TextView) view.findViewById(R.id.t1);
			TextView t2 = (TextView) view.findViewById(R.id.t2);
			TextView totalnum = (TextView) view.findViewById(R.id.t6);
			TextView totalyunfei = (TextView) view.findViewById(R.id.t7);
			TextView totlaprice = (TextView) view.findViewById(R.id.t8);
			ListView listViewChild = (ListView) view.findViewById(R.id.listView_child);
			RelativeLayout shopDetail = (RelativeLayout) view.findViewById(R.id.shopDetail);
			TextView sureOrder = (TextView) view.findViewById(R.id.sureOrder);
			final ProductOrder item = orderList.get(position);
			if (item != null) {
				String shopName = null;
				// A null or 0 belongShop shows the platform label; otherwise the shop's own name
				// is shown.
				if (item.getBelongShop() == null || item.getBelongShop() == 0) {
					shopName = "平台商城";
				} else {
					if (item.getBelongShop() != null) {
						shopName = item.getBelongShopName();
					}
				}

				t1.setText(shopName);
				t2.setText("待收货");
				totalyunfei.setText("￥"+item.getYunfeiAmount());
				totlaprice.setText(""+item.getGoodsAmount());
				totalnum.setText("共" + item.getTotalnum() + "件商品");
				shopDetail.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int temp;
						// Only a null belongShop is blocked; 0 still navigates with shopid "0".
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
				sureOrder.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only the order number is passed, because the reply handler finds the row
						// by that number.
						showdialog(item.getOrderNo());
					}
				});
				logistics.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								LogisticsDetailActivity.class);
						// LogisticsDetailActivity receives the order number under the key
						// "myorderkuaidi".
						intent.putExtra("myorderkuaidi", item.getOrderNo());
						context.startActivity(intent);
					}
				});
				// Clicking any item opens the detail of the whole order.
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
	 * "取消" just closes the dialog. "确定" sends the receipt-confirmation request, and the reply
	 * removes the row of this order.
	 */
	private void showdialog(final String OrderNo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View v = inflater.inflate(R.layout.dialog_main_info, null);
		TextView tv = (TextView) v.findViewById(R.id.textdialogtitle);
		tv.setText("确认收货");
		builder.setView(v);
		builder.setNegativeButton("取消",null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ThreadPool.executorService.execute( new Runnable() {
					public void run() {
						// For an order "A1" the request goes to modifyOrderStateUrl +
						// "?orderNo=A1".
						String json = GsonUtil.getJson(modifyOrderStateUrl+"?orderNo="+OrderNo, context);
						System.out.println("+++++:"+modifyOrderStateUrl+"?orderNo="+OrderNo);
						Message msg = new Message();
						msg.obj = json;
						// getData() creates the Bundle when the message has none, so the order
						// number travels beside the JSON in obj and the handler can read both.
						msg.getData().putString("orderNo", OrderNo);
						mHandler.sendMessage(msg);
					}

				});
			}
		});
		builder.show();
	}
	public List<ProductOrder> getOrderList() {
		return orderList;
	}
	/**
	 * Swaps the list reference without notifying, so the caller must call notifyDataSetChanged.
	 */
	public void setOrderList(List<ProductOrder> orderList) {
		this.orderList = orderList;
	}
	
}
