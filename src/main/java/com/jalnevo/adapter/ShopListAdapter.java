/*
 * Binds a list of ShopItem records to list rows, showing each shop's icon, name, comma-joined
 * business types and area name. getView reuses recycled rows through a ViewHolder kept as the
 * view's tag, so the child lookups run only when a row is first inflated. When type or area data
 * is empty or throws, it shows placeholder text instead. The backing list can be replaced through
 * setProductList.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.show.utils.ToUtf8String;
import ygxx.owen.show.utils.xUtilsImageLoader;
import ygxx.owen.ssh.bean.ShopItem;
import ygxx.owen.ssh.bean.ShopTypesItem;

/**
 * 商家列表
 */
public class ShopListAdapter extends BaseAdapter {
	private Context context;

	private xUtilsImageLoader mXUtilsImageLoader;

	private LayoutInflater inflater;

	private List<ShopItem> productList;

	private ImageLoader imageloader;
	private String shoptypes;
	private SimpleDateFormat sdf;
	private Date time;

	public ShopListAdapter(Context context, List<ShopItem> productList) {
		super();
		this.context = context;
		this.productList = productList;
		this.imageloader = ImageLoader.getInstance(context);
		this.inflater = LayoutInflater.from(context);
		mXUtilsImageLoader = xUtilsImageLoader.getInstance(context);
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list widget never calls getView or getItem on it.
		if (productList == null || productList.size() == 0)
			return 0;
		return productList.size();
	}

	@Override
	public Object getItem(int position) {
		return productList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means no recycled row is available: inflate one and cache its child
		// views in a holder; otherwise reuse the holder stored in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.activity_shoplist_listview_item, null);
			viewHolder = new ViewHolder();
			viewHolder.shopicon = (ImageView) convertView
					.findViewById(R.id.productinfo_shopicon);
			viewHolder.shopname = (TextView) convertView
					.findViewById(R.id.productinfo_shopname);
			viewHolder.shopconnect = (TextView) convertView
					.findViewById(R.id.productinfo_shopconnect);
			viewHolder.shopaddress = (TextView) convertView
					.findViewById(R.id.productinfo_shopaddress);
			viewHolder.position = position;
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ShopItem product = productList.get(position);
		System.out.println("dddddddd:" + product.getShopName());

		StringBuffer sbTypeName = new StringBuffer();

		try {
			// Joins type names with commas and no trailing separator, e.g. types A, B, C give
			// "A,B,C". A null type list throws, and the catch appends the placeholder instead.
			for (int i = 0; i < product.getShopTypes().size(); i++) {
				if (i == product.getShopTypes().size() - 1) {
					sbTypeName
							.append(product.getShopTypes().get(i).getTypeName());
				} else {
					sbTypeName
							.append(product.getShopTypes().get(i).getTypeName());
					sbTypeName.append(",");
				}
			}
		} catch (Exception e) {
			sbTypeName.append("未设置主营业务");
		}

		if (null != product) {
			System.out.println("devuserdddd:" + product.getShopSmallImg());
			// A missing or empty image path is still passed to the loader as "", so a recycled
			// row's icon is set again rather than keeping the previous shop's image.
			if (product.getShopSmallImg() == null || product.getShopSmallImg().equals("")) {
				mXUtilsImageLoader.display(viewHolder.shopicon, "");
			} else {
				mXUtilsImageLoader.display(viewHolder.shopicon,
						ToUtf8String.toUtf8String(product.getShopSmallImg()));
			}
			viewHolder.shopname.setText("" + product.getShopName());
			// An empty type list leaves the buffer empty, which gets the same placeholder as the
			// exception path.
			if (sbTypeName.toString().equals("")) {
				viewHolder.shopconnect.setText("主营:" + "未设置主营业务");
			} else {
				viewHolder.shopconnect.setText("主营:" + sbTypeName.toString());
			}

			try {
				// A null area name makes the first equals call throw, and the catch below then
				// shows the same placeholder.
				if (product.getBelongAreaName().equals("")
						|| product.getBelongAreaName() == null || product
						.getBelongAreaName().equals("null")) {
					viewHolder.shopaddress.setText("所在地:" + "未填写");
				} else {
					viewHolder.shopaddress.setText("所在地:"
							+ product.getBelongAreaName());
				}
			} catch (Exception e) {
				viewHolder.shopaddress.setText("所在地:" + "未填写");
			}

		}

		return convertView;
	}

	public List<ShopItem> getProductList() {
		return productList;
	}

	/**
	 * Only swaps the reference; callers must call notifyDataSetChanged for the list to redraw.
	 */
	public void setProductList(List<ShopItem> productList) {
		this.productList = productList;
	}

	/**
	 * Caches a row's child views so getView skips the findViewById calls on reuse.
	 */
	private class ViewHolder {

		ImageView shopicon;
		TextView shopname;
		TextView shopconnect;
		TextView shopaddress;
		int position;
	}

}
