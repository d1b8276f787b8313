/*
 * Shows orders awaiting review, one row per order with a nested list of its items. The constructor
 * first stores each order's total item count on the order itself by summing getItemCount over its
 * items. getView then inflates a new row, fills shop name, status, freight, goods amount and that
 * count, and hands the order's items to an OrderListChildAdapter. Tapping the shop opens its page,
 * tapping add-comment opens AddCommentActivity, and tapping any item opens the order's detail; the
 * last two pass the order number under the extra "temp".
 */
package com.jalnevo.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.jalnevo.test.AddCommentActivity;
import com.jalnevo.test.OrderDetailActivity;
import com.jalnevo.yg_liulaole_activity.ShopInfoActivity;

import java.util.List;

import ygxx.owen.ssh.bean.ProductOrder;
import ygxx.owen.ssh.bean.ProductOrderItem;

public class OrderAppraisingListAdapter extends BaseAdapter {

	Context context;
	List<ProductOrder> orderList;


	public OrderAppraisingListAdapter(Context context,
			List<ProductOrder> orderList) {
		this.context = context;
		this.orderList = orderList;
		

		// This loop changes the caller's ProductOrder objects directly. For items with counts 2
		// and 3, totalnum becomes 5 and the row shows 共5件商品. An order with no items gets no
		// setTotalnum call and keeps whatever count it already had.
		for (int j = 0; j < orderList.size(); j++) {
			ProductOrder items = orderList.get(j);
			int num = 0;
			for (int i = 0; i < items.getOrderItems().size(); i++) {
			

				num = num
						+ items.getOrderItems().get(i).getItemCount();
				items.setTotalnum(num);
			}
		}
	
	}

	@Override
	public int getCount() {
		System.out.println("666666666:" + orderList.size());
		return orderList.size();
		
	}

	@Override
	public Object getItem(int position) {
		return orderList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final List<ProductOrderItem> childList = orderList.get(position)
				.getOrderItems();
		// A fresh row is inflated on every call and convertView is not reused, so each bind builds
		// its own listeners and child adapter.
		final View view = LayoutInflater.from(context).inflate(
				R.layout.activity_orderappraising_list_item, null);
		if (view != null) {
			TextView t1 = (TextView) view.findViewById(R.id.t1);// 店名
			TextView t2 = (TextView) view.findViewById(R.id.t2);// 状态
			TextView totalnum = (TextView) view.findViewById(R.id.t6);// 总数
			TextView totalyunfei = (TextView) view.findViewById(R.id.t7);
			TextView totlaprice = (TextView) view.findViewById(R.id.t8);// 总价
			TextView addComment=(TextView) view.findViewById(R.id.addcomment);//追加评论
			RelativeLayout shopDetail = (RelativeLayout) view
					.findViewById(R.id.shopDetail);//查看店铺详情
			ListView listViewChild = (ListView) view
					.findViewById(R.id.listView_child);// 子listview

			final ProductOrder item = orderList.get(position);

			if (item != null) {

				String shopName = null;
				// A null or zero shop id is shown as the platform mall; any other id shows the
				// order's own shop name.
				if (item.getBelongShop() == null
						|| item.getBelongShop() == 0) {
					shopName = "平台商城";
				} else {
					if (item.getBelongShop() != null)
						shopName = item.getBelongShopName();
				}
				t1.setText(shopName);
				t2.setText("待评价");
				totalyunfei.setText("￥"+item.getYunfeiAmount());
				totlaprice
						.setText("" + item.getGoodsAmount());
				totalnum.setText("共" + item.getTotalnum() + "件商品");
				
				shopDetail.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// shop id 0 stands for the platform shop, which has no page of its own
						if(item.getBelongShop()!=null && item.getBelongShop()!=0){
							int temp=item.getBelongShop();
							Intent intent=new Intent(context, ShopInfoActivity.class);
							intent.putExtra("shopid", ""+temp);
							context.startActivity(intent);
						}else{
							Toast.makeText(context, "平台店铺不提供跳转", Toast.LENGTH_SHORT).show();
						}
						
					}
				});
				
				addComment.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						String temp=item.getOrderNo();
						Intent intent=new Intent(context, AddCommentActivity.class);
						intent.putExtra("temp", temp);
						context.startActivity(intent);
					}
				});
				
				// Whichever child item is tapped, the same order detail opens. The inner position
				// parameter shadows the outer one and is not used.
				listViewChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adapterV, View v,
							int position, long id) {
						String temp = item.getOrderNo();
						Intent intent = new Intent(context, OrderDetailActivity.class);
						intent.putExtra("temp", temp);
						context.startActivity(intent);
					}
				});

			}

			if (listViewChild != null) {
				// The child adapter receives the freight and goods amounts as strings built by
				// concatenation, alongside the order's items.
				OrderListChildAdapter listChildAdapter = new OrderListChildAdapter(
						context, childList, orderList.get(position)
								.getYunfeiAmount()
								+ "", orderList.get(position).getGoodsAmount()
								+ "");
				listViewChild.setAdapter(listChildAdapter);
			}

		}

		return view;
	}

	public List<ProductOrder> getOrderList() {
		return orderList;
	}

	/**
	 * Replaces the list without recomputing totalnum, so orders in the new list show the count
	 * they already carry.
	 */
	public void setOrderList(List<ProductOrder> orderList) {
		this.orderList = orderList;
	}

}
