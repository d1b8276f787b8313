/*
 * Backs a shopping-cart list of ProductShop entries. getView inflates a cart row once and caches
 * its checkbox, delete button and text views in a ViewHolder kept as the view's tag. On each bind
 * it only clears the spec text, so the other views keep the layout's content.
 */
package com.jalnevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dortaro.liulaole.R;

import java.util.ArrayList;
import java.util.List;

import ygxx.owen.ssh.bean.ProductShop;

public class ShopCarAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Replaced by the constructor argument, which may be null; getCount then reports 0.
	 */
	private List<ProductShop> mShops=new ArrayList<ProductShop>();
	public ShopCarAdapter(Context context,List<ProductShop> mShops) {
		super();
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.mShops = mShops;
	}

	@Override
	public int getCount() {
		return mShops != null ? mShops.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mShops.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		final ViewHolder mViewHolder;
		if (contentView==null) {
			mViewHolder=new ViewHolder();
			contentView=mInflater.inflate(R.layout.activity_shopcar_item, null);
			mViewHolder.productAdd=(TextView) contentView.findViewById(R.id.shopcar_text_productadd);
			mViewHolder.productBox=(CheckBox) contentView.findViewById(R.id.shopcar_checkbox_shopconnext);
			mViewHolder.productDel=(Button) contentView.findViewById(R.id.shopcar_button_shopcarcondel);
			mViewHolder.productGuige=(TextView) contentView.findViewById(R.id.shopcar_text_productguige);
			mViewHolder.productJian=(TextView) contentView.findViewById(R.id.shopcar_text_productdel);
			mViewHolder.productName=(TextView) contentView.findViewById(R.id.shopcar_text_productname);
			mViewHolder.productNum=(TextView) contentView.findViewById(R.id.shopcar_text_productnum);
			mViewHolder.productPrice=(TextView) contentView.findViewById(R.id.shopcar_text_productprice);
			mViewHolder.productsaleNum=(TextView) contentView.findViewById(R.id.shopcar_text_productslasenum);
			// The holder records the position the row was first created for, and getView reads the
			// item through this stored index rather than its position argument.
			mViewHolder.position=position;
			contentView.setTag(mViewHolder);
		}else {
			mViewHolder=(ViewHolder) contentView.getTag();
		}
		ProductShop shop=mShops.get(mViewHolder.position);
		mViewHolder.productGuige.setText("");
		
		return contentView;
	}
	class ViewHolder {
		CheckBox shopBox,productBox;
		int position;
		TextView shopName,productName,productGuige,productsaleNum,productNum,productPrice,productAdd,productJian;
		Button productDel;
	}
}
