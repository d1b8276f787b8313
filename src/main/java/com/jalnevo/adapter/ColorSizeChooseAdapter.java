/*
 * Builds one list row per product measure group, showing the group's name above a grid of its
 * measurements backed by a ColorSizeChooseTAdapter. A tap in a grid updates the selection held by
 * the owning ProductInfoActivity through getMeasureId() and getproducttype(). It then flags the
 * tapped measurement and refreshes that grid.
 */
package com.jalnevo.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dortaro.liulaole.R;
import com.jalnevo.yg_liulaole_activity.ProductInfoActivity;

import java.util.List;

import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.ssh.bean.ProductMeasure;
import ygxx.owen.ssh.bean.ProductMeasurement;

public class ColorSizeChooseAdapter extends BaseAdapter {
	List<ProductMeasure> list;
	ProductInfoActivity context;
	LayoutInflater layoutInflater;
	GridView gridView;
	ImageLoader imageLoader;
	public ColorSizeChooseAdapter(ProductInfoActivity context,
			List<ProductMeasure> list) {
		super();
		this.context = context;
		this.list = list;
		layoutInflater = LayoutInflater.from(this.context);
		imageLoader = ImageLoader.getInstance(context);
	}

	@Override
	public int getCount() {
		return list.size();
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
		final List<ProductMeasurement> child = list.get(position)
				.getMeasureTypeList();
		// Every call inflates a fresh row and ignores convertView, so each bind gets its own grid,
		// child adapter and click listener tied to this position's child list.
		convertView = layoutInflater.inflate(R.layout.activity_color_size_listview_item, null);
		TextView title = (TextView) convertView.findViewById(R.id.ItemText3);
		gridView = (GridView) convertView.findViewById(R.id.gridview);
		// A transparent selector (colour 0) hides the grid's built-in press highlight, leaving the
		// isSelect flag as the visible selection state.
		gridView.setSelector(new ColorDrawable(0));
		if (list.get(position) != null) {			
			title.setText(list.get(position).getMeasureTypeName());				
			final ColorSizeChooseTAdapter listChildAdapter = new ColorSizeChooseTAdapter(context, child);
			gridView.setAdapter(listChildAdapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterV, View v,
						int position, long id) {
					int M=child.get(position).getId();
					// Every id of this group goes through remove before the clicked id is added;
					// doing the add first would let this loop take it out again.
					for (ProductMeasurement j : child) context.getMeasureId().remove(j.getId());
					context.getMeasureId().add(M);
					context.getproducttype();
					ProductMeasurement jd = (ProductMeasurement) adapterV.getItemAtPosition(position);
					ProductMeasurement zj = child.get(position);
					// only the clicked measurement stays selected
					for (ProductMeasurement j : child) {
						if (zj == j) {
							zj.isSelect = true;
						}else {
							j.isSelect = false;
						}
					}
					((BaseAdapter)adapterV.getAdapter()).notifyDataSetChanged();
				}
			});
		}
		return convertView;
	}


}
