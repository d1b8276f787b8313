package com.example.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dortaro.liulaole.R;

import java.util.List;

/**
 * The sorted platform list: one row per platform, with its section letter shown above the first
 * row of each section.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
	private List<SortModel> list;
	private LayoutInflater mInflater;

	public SortAdapter(Context context, List<SortModel> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
	}

	/** Shows another (for example filtered) list. */
	public void updateListView(List<SortModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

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
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder vh;
		if (view == null) {
			vh = new ViewHolder();
			view = mInflater.inflate(R.layout.activity_sortlist_item, null);
			vh.catalog = (TextView) view.findViewById(R.id.catalog);
			vh.title = (TextView) view.findViewById(R.id.title);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		if (position == getPositionForSection(getSectionForPosition(position))) {
			vh.catalog.setVisibility(View.VISIBLE);
			vh.catalog.setText(list.get(position).getSortLetters());
		} else {
			vh.catalog.setVisibility(View.GONE);
		}
		vh.title.setText(list.get(position).getName());
		return view;
	}

	/** The section (the letter's char) of the row at this position. */
	@Override
	public int getSectionForPosition(int position) {
		return list.get(position).getSortLetters().charAt(0);
	}

	/** The first row of the section (a letter's char), or -1 when no row has that letter. */
	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			if (list.get(i).getSortLetters().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	class ViewHolder {
		TextView catalog;
		TextView title;
	}
}
