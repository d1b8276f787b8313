/*
 * Shows a fixed menu of icon-and-label rows from two parallel int arrays, recycling rows through a
 * ViewHolder kept in the view's tag.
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

public class MainPageMessageAdapter extends BaseAdapter {
    private int [] messageIcon;
    private int [] messageConect;
    private Context context;
    private LayoutInflater mInflater;
	public MainPageMessageAdapter(Context context,int [] messageIcon,int [] messageConect) {
		this.context=context;
		this.messageIcon=messageIcon;
		this.messageConect=messageConect;
		mInflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// Row count comes from the label array alone, so messageIcon must be at least as long or
		// its lookups fail.
		return messageConect.length;
	}
	@Override
	public Object getItem(int position) {
		return messageConect[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View conectView, ViewGroup parent) {
		ViewHolder vh;
		if (conectView == null) {
			vh = new ViewHolder();
			conectView = mInflater.inflate(R.layout.activity_maintab_message, null);
			vh.icon = (ImageView) conectView.findViewById(R.id.maintabicon);
			vh.Name = (TextView) conectView.findViewById(R.id.maintabname);
			conectView.setTag(vh);
		} else {
			vh = (ViewHolder) conectView.getTag();
		}
		try {
			// Both arrays hold resource ids: messageIcon entries are drawables, and messageConect
			// entries go to the setText(int) overload as string resources. Any lookup failure
			// blanks the label only.
			vh.icon.setBackgroundDrawable(context.getResources().getDrawable(messageIcon[position]));
			vh.Name.setText(messageConect[position]);
		} catch (Exception e) {
			vh.Name.setText("");
		}	
		return conectView;		
	}
	
	 class ViewHolder
	 {
		 ImageView icon;
		 TextView  Name;
	 }
}
