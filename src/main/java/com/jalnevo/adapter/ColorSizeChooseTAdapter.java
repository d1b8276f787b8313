/*
 * Binds each ProductMeasurement to a grid cell, reading its isSelect flag for both the text's
 * selected state and the cell background. The adapter keeps no selection of its own. To change the
 * choice, isSelect has to be changed on the items and the grid refreshed.
 */
package com.jalnevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortaro.liulaole.R;

import java.util.List;

import ygxx.owen.ssh.bean.ProductMeasurement;

/**
 * The values of one spec (a colour, a size...) as a grid of cells; the chosen one, flagged by
 * isSelect, is drawn selected.
 */
public class ColorSizeChooseTAdapter extends BaseAdapter {
	private Context context;
	/**
	 * This is the caller's list object; changes to it show after notifyDataSetChanged.
	 */
	private List<ProductMeasurement> list;
	private LayoutInflater mInflater;

	public ColorSizeChooseTAdapter(Context context, List<ProductMeasurement> list) {
		this.context = context;
		this.list = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid.
		return list == null ? 0 : list.size();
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
	public View getView(int position, View connectView, ViewGroup parent) {
		ViewHolder vh;
		// A new cell is inflated only when there is no view to reuse; its views are cached in the
		// tag.
		if (connectView == null) {
			connectView = mInflater.inflate(R.layout.activity_allclasstion_itemchild, null);
			vh = new ViewHolder();
			vh.name = (TextView) connectView.findViewById(R.id.allcalssify_text_productname);
			vh.back = (LinearLayout) connectView.findViewById(R.id.allcalssify_lin_productname);
			connectView.setTag(vh);
		} else {
			vh = (ViewHolder) connectView.getTag();
		}
		ProductMeasurement item = list.get(position);
		vh.name.setText(item.getMeasureName());
		// The selected state drives any selected-state colours defined for the text.
		vh.name.setSelected(item.isSelect);
		// Both branches set the background, so a reused cell never keeps the frame of a cell that
		// was chosen before.
		vh.back.setBackgroundDrawable(item.isSelect ? context.getResources().getDrawable(R.drawable.comment_img) : null);
		return connectView;
	}

	class ViewHolder {
		TextView name;
		LinearLayout back;
	}
}
