/*
 * Lists the items of one order, one row per ProductOrderItem, showing each item's name, measures,
 * count, unit price and icon. The freight and total strings are fixed at construction and shown
 * unchanged on every row, so the 合计 field holds the order's goods amount rather than a per-item
 * figure.
 */
package com.jalnevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortaro.liulaole.R;

import java.math.BigDecimal;
import java.util.List;

import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.ssh.bean.ProductOrderItem;

public class OrderListChildAdapter extends BaseAdapter {
	Context context;
	List<ProductOrderItem> childList;
	String yunfeiprice,jiage;
	
	public OrderListChildAdapter(Context context,
			List<ProductOrderItem> childList,String yu,String total) {
		this.context = context;
		this.childList = childList;
		this.yunfeiprice=yu;
		
		
		this.jiage=total;
		
	}


	@Override
	public int getCount() {
		// A null childList counts as empty, so no rows are requested for it.
		return childList == null ? 0 : childList.size();
	}

	@Override
	public Object getItem(int position) {
		return (childList == null )? null : childList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageLoader imageloader = ImageLoader.getInstance(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view;
		// Each call inflates a new row; convertView is not reused.
		view = inflater.inflate(R.layout.activity_order_list_child_item, null);

		if (view != null) {
			ImageView icon = (ImageView) view.findViewById(R.id.icons);
//			金额（合计--单价）
			TextView priceOne = (TextView) view.findViewById(R.id.t4);
			TextView priceAll = (TextView) view.findViewById(R.id.t8);
			TextView name = (TextView) view.findViewById(R.id.t3);
			TextView count = (TextView) view.findViewById(R.id.t5);
			TextView count2 = (TextView) view.findViewById(R.id.t6);
			TextView yunfei = (TextView) view.findViewById(R.id.t7);
			TextView measure = (TextView) view.findViewById(R.id.measure);
			
			ProductOrderItem item = childList.get(position);
			if (item != null) {
				
				yunfei.setText("￥"+yunfeiprice+"");
				measure.setText(item.getMeasures());
				count.setText("x" + item.getItemCount() + "");
				count2.setText("共" + item.getItemCount() + "件商品");
				
				BigDecimal p1 = new BigDecimal(item.getItemCount());
				BigDecimal p2 = item.getItemPrice();
				
				
				p1.multiply(p2).doubleValue();
			
				
				priceOne.setText(item.getItemPrice()+"");
				// Shows the order-level total passed in, not this item's count times its price.
				priceAll.setText(jiage);
			
				name.setText(item.getItemName());
				imageloader.DisplayImage(item.getItemIcon(), icon);
			}
		}
		return view;
	}
}
