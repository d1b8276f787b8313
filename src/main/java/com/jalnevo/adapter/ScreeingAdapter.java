/*
 * Builds a filter panel in which each ProductScreeItem becomes a group row with a header and an
 * inner grid of options parsed from its attribute value. The constructor parses the options into
 * mScreeingItemss, whose index matches the group position. getView wires header clicks to the
 * collapse flags in showhist and option clicks to change. change updates the selection and
 * rebuilds the key and value strings. Each click triggers notifyDataSetChanged, which rebinds the
 * rows and gives each grid a new child adapter over the shared option list.
 */
package com.jalnevo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortaro.liulaole.R;

import java.util.ArrayList;
import java.util.List;

import ygxx.owen.ssh.bean.ProductScreeItem;
import ygxx.owen.ssh.bean.ScreeingItem;

public class ScreeingAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private List<ProductScreeItem> mProductScreeItems;
	private boolean[] showhist;
	private ScreeingItem[] mScreeingItems;
	List<List<ScreeingItem>> mScreeingItemss = new ArrayList<List<ScreeingItem>>();
	/**
	 * Scratch list for the group being parsed; after the constructor it points at the last group's
	 * options.
	 */
	List<ScreeingItem> mScreeingItem;
	/**
	 * Comma-joined ids and names of the selected options, written by change, for example "5,7" and
	 * "B,C".
	 */
	public String key,value;
	public ScreeingAdapter(Context context,
			List<ProductScreeItem> mProductScreeItems) {
		super();
		this.context = context;
		this.mProductScreeItems = mProductScreeItems;
		mInflater = LayoutInflater.from(context);
		mScreeingItems = new ScreeingItem[mProductScreeItems.size()];
		// Exactly one option list is added per group, even an empty one, so
		// mScreeingItemss.get(position) lines up with the group positions.
		for (int i = 0; i < mProductScreeItems.size(); i++) {// 赋值showhist，显示具体筛选项名称
			// Reallocated on each pass, so it ends with one false entry per group, where false
			// means expanded; with no groups it stays null.
			showhist = new boolean[mProductScreeItems.size()];
			mScreeingItem = new ArrayList<ScreeingItem>();
			if (mProductScreeItems.get(i).getAttrValue() != null
					&& !mProductScreeItems.get(i).getAttrValue().equals("")
					&& !mProductScreeItems.get(i).getAttrValue().equals("null")) {

				String[] type = mProductScreeItems.get(i).getAttrValue()
						.split("\uff0c");
				// When the escaped separator yields at most one part, the ASCII comma is tried:
				// "a,b" first gives ["a,b"] and then ["a","b"].
				if (type.length <= 1) {
					type = mProductScreeItems.get(i).getAttrValue()
							.split(",");
				}
				try {
					for (int j = 0; j < type.length; j++) {
						ScreeingItem mItem = new ScreeingItem();
						mItem.setName(type[j]);
						mItem.setSelect(false);
						// Every option carries its group's id, and change relies on this to keep
						// one selection per group.
						mItem.setId(mProductScreeItems.get(i).getId());
						mScreeingItem.add(mItem);
					}
				} catch (Exception e) {
				}
			}
			mScreeingItemss.add(mScreeingItem);
		}
	}

	@Override
	public int getCount() {
		int i = 0;
		try {
			if (mProductScreeItems == null || mProductScreeItems.equals("")
					|| mProductScreeItems.equals("null")) {
				i = 0;
			} else {
				i = mProductScreeItems.size();
			}
		} catch (Exception e) {
		}
		return i;
	}

	@Override
	public Object getItem(int position) {
		return mProductScreeItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View connectView,
			ViewGroup parent) {
		final ViewHolder vh;

		if (connectView == null) {
			vh = new ViewHolder();
			connectView = mInflater.inflate(R.layout.activity_screeing_item,
					null);
			vh.imgMore = (ImageView) connectView
					.findViewById(R.id.screeing_type_more);
			vh.typeName = (TextView) connectView
					.findViewById(R.id.screeing_type);
			vh.mGridView = (GridView) connectView
					.findViewById(R.id.screeing_gridview_type);
			vh.typeRel = (RelativeLayout) connectView
					.findViewById(R.id.screeing_type_rel);
			connectView.setTag(vh);
		} else {
			vh = (ViewHolder) connectView.getTag();
		}
		vh.typeName.setText("" + mProductScreeItems.get(position).getAttrShowName());
		
		// Groups flagged as selected get the highlight drawable as their grid selector.
		if (mProductScreeItems.get(position).isSelect()) {
			vh.mGridView.setSelector(context.getResources()
					.getDrawable(R.drawable.comment_img));
		}// 判断gridview子项是否被经筛选过包含点击事件，点击时背景则会变

		vh.typeRel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles collapse for this group; the redraw re-runs getView, which hides or
				// shows the grid.
				showhist[position] = !showhist[position];//布尔值的取反
				notifyDataSetChanged();
			}
		});

		// A true flag hides the grid and shows the collapsed arrow; the initial false leaves every
		// group expanded.
		if (showhist[position]) {//判断布尔值的真假

			vh.mGridView.setVisibility(View.GONE);
			vh.imgMore.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.downts));
		} else {
			vh.imgMore.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.ups));
			vh.mGridView.setVisibility(View.VISIBLE);
		}
		vh.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {   //item点击事件的处理

			@Override
			public void onItemClick(AdapterView<?> adapterV, View v,
					int positions, long id) {
				ScreeingItem mItem = (ScreeingItem) adapterV
						.getItemAtPosition(positions);			
				System.out.println("mGridView:"+mItem.getName()+":"+mItem.isSelect());
				// change updates the shared option objects, and the redraw rebuilds the grid
				// adapters so the new selection shows.
				change(mItem.getId(),mItem.getName());
				notifyDataSetChanged();
			}
		});
		// A new child adapter is created on every bind, backed by the same option list, so
		// selections survive row recycling.
		vh.mGridView
				.setAdapter(new ScreeingChildAdapter(context, mScreeingItemss
						.get(position)));
		return connectView;
	}

	class ScreeingChildAdapter extends BaseAdapter { //创建内部类adapter
		private List<ScreeingItem> type;
		private Context context;
		private LayoutInflater mInflaters;

		public ScreeingChildAdapter(Context context, List<ScreeingItem> type) {
			this.type = type;
			this.context = context;
			mInflaters = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			int i = 0;
			try {
				if (type == null || type.equals("") || type.equals("null")) {
					i = 0;
				} else {
					i = type.size();
				}
			} catch (Exception e) {
			}
			return i;
		}

		@Override
		public Object getItem(int position) {
			return type.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View connectView,
				ViewGroup parent) {
			final ViewHolders vhs;
			if (connectView == null) {
				connectView = mInflaters.inflate(
						R.layout.activity_allclasstion_itemchild, null);
				vhs = new ViewHolders();
				vhs.productName = (TextView) connectView
						.findViewById(R.id.allcalssify_text_productname);
				vhs.productBack = (LinearLayout) connectView
						.findViewById(R.id.allcalssify_lin_productname);
				// The background is captured at inflation so unselected options can return to the
				// layout's own look.
				vhs.defaultBack = vhs.productBack.getBackground();
				connectView.setTag(vhs);
			} else {
				vhs = (ViewHolders) connectView.getTag();
			}

			try {
				vhs.productName.setText(type.get(position).getName());
				vhs.productName.setSelected(type.get(position).isSelect());
				System.out.println("tttttttttttt:"+type.get(position).isSelect());
				 if(type.get(position).isSelect()){//判断是否被选中
					 vhs.productBack.setBackgroundDrawable(context
					 .getResources().getDrawable(R.drawable.comment_img));
				} else {
					vhs.productBack.setBackgroundDrawable(vhs.defaultBack);
				}
			} catch (Exception e) {
			}

			return connectView;
		}

	}

	/**
	 * Clears every option's selection but leaves key and value as they were.
	 */
	public void setreset() {
		for (int i = 0; i < mScreeingItemss.size(); i++) {
			for (int j = 0; j < mScreeingItemss.get(i).size(); j++) {
				mScreeingItemss.get(i).get(j).setSelect(false);
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Walks every option. One whose name equals name flips its selection, even in another group;
	 * otherwise one sharing the id is cleared, so each group keeps at most one selected option.
	 * Selected ids and names are joined in group order. Example: group 5 has A selected and B, and
	 * group 7 has C selected; clicking B clears A, selects B, and leaves key "5,7" and value
	 * "B,C".
	 */
	public void change(int id,String name) {
		StringBuffer sbkey = new StringBuffer();
		StringBuffer sbvalue = new StringBuffer();
		for (int i = 0; i < mScreeingItemss.size(); i++) {
			for (int j = 0; j < mScreeingItemss.get(i).size(); j++) {
				 if(name.equals(mScreeingItemss.get(i).get(j).getName())){
					if (mScreeingItemss.get(i).get(j).isSelect()) {
						mScreeingItemss.get(i).get(j).setSelect(false);
					} else {
						mScreeingItemss.get(i).get(j).setSelect(true);
					}
				}else if(id==mScreeingItemss.get(i).get(j).getId()) {
					mScreeingItemss.get(i).get(j).setSelect(false);
				}
				if (mScreeingItemss.get(i).get(j).isSelect()) {
					sbkey.append(mScreeingItemss.get(i).get(j).getId());
					sbkey.append(",");
					
					sbvalue.append(mScreeingItemss.get(i).get(j).getName());
					sbvalue.append(",");
					System.out.println("ddddddddddd:"+sbkey.toString());
				} 
				// Recomputed after each option, dropping the trailing comma. While nothing is
				// selected, substring(0, -1) throws and both become empty; if there are no options
				// at all, key and value keep their old values.
				try {
					key = sbkey.toString().substring(0,sbkey.length() - 1);
					value = sbvalue.toString().substring(0,sbvalue.length() - 1);
				} catch (Exception e) {
					key="";
					value="";
				}
			}
		}
	}

	class ViewHolder {//对gridview提供支持的类
		ImageView imgMore;
		TextView typeName;
		GridView mGridView;
		RelativeLayout typeRel;
	}
	class ViewHolders{//对内部Grid提供支持的类
		TextView productName;
		LinearLayout productBack;
		Drawable defaultBack;
	}
}
