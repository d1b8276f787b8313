/*
 * Handles counting and row reuse for any item type; getView asks the subclass's getText for the
 * text of each bound item.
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

/**
 * One text row per item, in the platform list's row layout; subclasses say which text.
 */
public abstract class TextRowAdapter<T> extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * A null list counts as empty in getCount.
	 */
	private List<T> list;

	public TextRowAdapter(Context context, List<T> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
	}

	/** The text shown for one item. */
	protected abstract String getText(T item);

	@Override
	public int getCount() {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView name;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_citylist, null);
			name = (TextView) convertView.findViewById(R.id.listcityname);
			// The row has just one view, so the TextView itself is the tag instead of a holder.
			convertView.setTag(name);
		} else {
			name = (TextView) convertView.getTag();
		}
		// getText runs on every bind, so a row always shows its item's current text.
		name.setText(getText(list.get(position)));
		return convertView;
	}
}
