/*
 * Feeds a grid of shops, where each cell shows a shop image and name from a Findproductitem3.
 * getView reuses cells through a ViewHolder and sizes the image from half the width that
 * GetWindows reports, with a 1.53 factor. It passes the image path through ToUtf8String and then
 * loads it with xUtilsImageLoader.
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

import java.util.List;

import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.show.utils.ToUtf8String;
import ygxx.owen.show.utils.xUtilsImageLoader;
import ygxx.owen.ssh.bean.Findproductitem3;
import ygxx.owen.testbean.GetWindows;

/**
 * 今日专卖店适配器
 */
public class TodayShopAdapter extends BaseAdapter{
	List<Findproductitem3> list;
	LayoutInflater layoutInflater;
	ImageLoader imageLoader;
	xUtilsImageLoader xUtilsLoader;
	private Context context;
	private GetWindows mGetWindows;

	public TodayShopAdapter(Context context, List<Findproductitem3> todayShopItem) {
		this.context=context;
		list = todayShopItem;
		layoutInflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance(context);
		xUtilsLoader = xUtilsImageLoader.getInstance(context);
		mGetWindows = new GetWindows(context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero cells.
		int i = 0;
		try {
			if (list != null)
				i = list.size();
		} catch (Exception e) {
		}
		return i;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if(convertView == null){
			vh = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.activity_shop_gridviewthree_item, null);
			vh.icon = (ImageView) convertView.findViewById(R.id.ItemImage2);
			vh.title = (TextView) convertView.findViewById(R.id.ItemText2);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		// The size is applied again on every bind, since recycled cells reuse the same ImageView.
		vh.icon.setLayoutParams(mGetWindows.getImParams(mGetWindows.getWidth()/2, 1.53));
		// Failures while loading the image or setting the name are swallowed, and the cell keeps
		// whatever it showed before.
		try {
			xUtilsLoader.display(vh.icon,ToUtf8String.toUtf8String(list.get(position).getImagePath()));
		} catch (Exception e) {
		}

		try {
			vh.title.setText(list.get(position).getShopName());
		} catch (Exception e) {
		}
		return convertView;
	}
	
	// 图片地址为空时返回true，否则返回false
	private boolean noTopicImage(String icon){
		
		// Treats the literal text "null" as a missing address, along with null and empty strings,
		// so "null" returns true.
		if(icon != null && !icon.equals("") && !icon.equals("null")){
			return false;
		}
		return true;
		
	}
	
	class ViewHolder{
		ImageView icon;
		TextView title;
	}
}
