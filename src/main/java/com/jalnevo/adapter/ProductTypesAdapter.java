/*
 * Binds a list of categories to grid cells through a view holder. Each icon url passes through
 * ToUtf8String before it goes to the image loader. The loader is fetched once in the constructor
 * and shared by every cell.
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

import ygxx.owen.show.utils.ToUtf8String;
import ygxx.owen.show.utils.xUtilsImageLoader;
import ygxx.owen.ssh.bean.Findproductitem3;

/**
 * Home category grid: one cell per category with its icon and name.
 */
public class ProductTypesAdapter extends BaseAdapter {
	List<Findproductitem3> list;
	LayoutInflater layoutInflater;
	xUtilsImageLoader xUtilsLoader;

	public ProductTypesAdapter(Context context, List<Findproductitem3> list) {
		this.list = list;
		layoutInflater = LayoutInflater.from(context);
		// The loader is fetched once here rather than on each bind.
		xUtilsLoader = xUtilsImageLoader.getInstance(context);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// A new cell is inflated only when there is no view to reuse; its views are cached in the
		// tag.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.activity_producttypes_item, null);
			vh.icon = (ImageView) convertView.findViewById(R.id.producttypes_icon);
			vh.title = (TextView) convertView.findViewById(R.id.producttypes_name);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		try {
			// An exception from the url conversion or the display call leaves the cell with no
			// icon.
			xUtilsLoader.display(vh.icon, ToUtf8String.toUtf8String(list.get(position).getIconImage()));
		} catch (Exception e) {
			// Clearing the icon keeps a reused cell from showing the previous category's icon.
			vh.icon.setImageDrawable(null);
		}
		// The name is set on every bind, so reused cells show the current item.
		vh.title.setText(list.get(position).getName());
		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView title;
	}
}
