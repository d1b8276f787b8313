/*
 * Lists a user's favourites with icon and name, plus an optional check mark per row for
 * multi-selection. setisShow toggles the check marks. Each ProductUserFavorite carries its own
 * choose flag, which a tap flips and the next row redraw turns into the check's selected state.
 * The list is exposed and replaceable through getProductDetailList and setProductDetailList.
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
import ygxx.owen.ssh.bean.ProductUserFavorite;

public class NewMyCollectionAdapter extends BaseAdapter {
	private ImageLoader mImageLoader;
	private LayoutInflater mInflater;
	private List<ProductUserFavorite> shopList;
	private boolean isShowCheck=false;
	private Context context;
	public NewMyCollectionAdapter(Context context,List<ProductUserFavorite> p)
	{
		this.context=context;
		shopList=p;
		mImageLoader=ImageLoader.getInstance(context);
		mInflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		int count=0;
		try {
			// A null list counts as zero rows, and exceptions while counting are swallowed the
			// same way.
			if(shopList!=null&&!shopList.equals("")&&!shopList.equals("null"))
			{
				count=shopList.size();
			}
		} catch (Exception e) {
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return shopList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View connectView, ViewGroup parent) {
		ViewHolder vh;
		if (connectView == null) {
			vh = new ViewHolder();
			connectView = mInflater.inflate(R.layout.activity_shoplist_listview_item, null);
			vh.shopicon = (ImageView) connectView.findViewById(R.id.productinfo_shopicon);
			vh.shopname = (TextView) connectView.findViewById(R.id.productinfo_shopname);
			vh.shopcheck = (ImageView) connectView.findViewById(R.id.productinfo_check);
			vh.shopaddress = (TextView) connectView.findViewById(R.id.productinfo_shopaddress);
			connectView.setTag(vh);
		} else {
			vh = (ViewHolder) connectView.getTag();
		}
			// Hiding the check marks clears the choose flag only for rows as they are bound, so
			// items never redrawn keep their flag.
			if(getisShow())
			{
				vh.shopcheck.setVisibility(View.VISIBLE);
			}else
			{
				vh.shopcheck.setVisibility(View.GONE);
				shopList.get(position).setChoose(false);
			}
		try {						
			vh.shopcheck.setSelected(shopList.get(position).isChoose());
			mImageLoader.DisplayImage(shopList.get(position).getItemIcon(), vh.shopicon);
			vh.shopname.setText(shopList.get(position).getItemName());
			// The address line is always cleared.
			vh.shopaddress.setText("");
			// A new listener per bind captures the current position, so a recycled view never
			// toggles the item it showed before.
			vh.shopcheck.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// Flips the flag and redraws the list so setSelected picks up the new state.
					shopList.get(position).setChoose(!shopList.get(position).isChoose());
					NewMyCollectionAdapter.this.notifyDataSetChanged();											
				}
			});
		} catch (Exception e) {
		}
		return connectView;
	}
	/**
	 * Does not notify; visible rows change only when a redraw next binds them through getView.
	 */
	public void setisShow(boolean p)
	{
		this.isShowCheck=p;
	}
	public boolean getisShow()
	{
		return isShowCheck;
	}	
	 class ViewHolder {
		ImageView shopicon;
		TextView shopname;
		TextView shopconnect;
		TextView shopaddress;	
		ImageView shopcheck;		
		int position;
	}

	public List<ProductUserFavorite> getProductDetailList() {
		return shopList;
	}

	public void setProductDetailList(List<ProductUserFavorite> productDetailList) {
		this.shopList = productDetailList;
	}

}
