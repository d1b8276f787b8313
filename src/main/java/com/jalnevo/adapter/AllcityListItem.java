/*
 * Shows one TextView per Platform, listing each platform's name, and reuses rows through a
 * ViewHolder stored in the row's tag.
 */
package com.jalnevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortaro.liulaole.R;

import java.util.List;

import ygxx.owen.ssh.bean.Platform;

public class AllcityListItem extends BaseAdapter{
	private Context context;
	private List<Platform> mPlatforms;
	private LayoutInflater  mInflater;
	public AllcityListItem(Context context,List<Platform> mPlatforms)
	{
		this.context=context;
		this.mPlatforms=mPlatforms;
		mInflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		int i=0;
		try {
			// A null list gives a count of 0 instead of throwing.
			if(mPlatforms!=null){
				i=mPlatforms.size();
			}
		} catch (Exception e) {
		}
		return i;
	}
	@Override
	public Object getItem(int position) {
		return mPlatforms.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View contenview, ViewGroup arg2) {
		ViewHolder vh=null;
		// Only a fresh row inflates the layout and looks up its TextView; a recycled row reads its
		// holder back from the tag.
		if(contenview==null){
			vh=new ViewHolder();
			contenview=mInflater.inflate(R.layout.activity_allcitylist_item, null);
		vh.address=(TextView) contenview.findViewById(R.id.allcity_location);
		contenview.setTag(vh);
		}
		else {
    	vh=(ViewHolder) contenview.getTag();	
		}
		try{
			 // Concatenating with "" turns a null name into the text "null", while an exception,
			 // such as a null element, falls back to empty text.
			 vh.address.setText(""+mPlatforms.get(position).getPlatformName());
             
		}catch(Exception e){
			vh.address.setText("");
		}
		return contenview;
	}
	class ViewHolder
	{
		TextView  address;
	}
}
