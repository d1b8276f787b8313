/*
 * Shows top-level product categories, each row holding a GridView of its child category names.
 * Names are padded with nulls to a multiple of 4. A category with more than 8 children starts
 * collapsed, and its grid shows only 8 cells, the eighth drawn as an expand arrow. The
 * per-category ischeckEight flags are shared between the outer adapter, each
 * AllClassifitionChildAdapter and the grid click listener. Clicking the arrow sets the flag and
 * refreshes, while clicking a name opens ProductInfoClassifyActivity with that child's id under
 * "categoryid".
 */
package com.jalnevo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortaro.liulaole.R;
import com.jalnevo.yg_liulaole_activity.ProductInfoClassifyActivity;

import java.util.List;

import ygxx.owen.ssh.bean.ProductTypes;

public class AllClassificationAdapter extends BaseAdapter {
	private Context context;
	private List<ProductTypes> typeList;
	private LayoutInflater  mInflater;
	private boolean[] ischeckEight;
	public AllClassificationAdapter(Context context,List<ProductTypes> typeList)
	{
		this.context=context;
		this.typeList=typeList;
		mInflater = LayoutInflater.from(context); 
		// typeList must be non-null here. A flag is true (show everything) unless the category has
		// more than 8 children; a null child list throws, which is caught and treated as true.
		ischeckEight=new boolean[typeList.size()];
		for(int i=0;i<this.typeList.size();i++)
		{
			try{
				if(this.typeList.get(i).getChildren().size()>8)
				{
					this.ischeckEight[i]=false;
				}
				else{
					this.ischeckEight[i]=true;
				}
			}catch(Exception e)
			{
				this.ischeckEight[i]=true;
			}
		}
	}
	@Override
	public int getCount() {
		System.out.println("typeList.size()"+typeList.size());
		int i=0;
		try {
			// A null list yields 0 rows; otherwise the count is the list size.
			if(typeList == null || typeList.equals("") || typeList.equals("null")) {
				i=0;
		}
			else {
				i=typeList.size();
			}
		} catch (Exception e) {
		}
		return i;
	}

	@Override
	public Object getItem(int position) {
		return typeList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View connectView, ViewGroup arg2) {
		ViewHolder vh = null;
		if(connectView == null) {
			connectView = mInflater.inflate(R.layout.activity_allclassification_items, null);
			vh = new ViewHolder();
			vh.classifyName=(TextView) connectView.findViewById(R.id.allclassification_text_name);
			vh.classifyProduct=(GridView) connectView.findViewById(R.id.allclassification_gridview_product);
			vh.allclassificationLay=(LinearLayout) connectView.findViewById(R.id.allclassification_lay);
		    
			connectView.setTag(vh);
			} else {
				vh = (ViewHolder) connectView.getTag();
			}
		String[] name=null;
		try {
			// Pads the name array up to a multiple of 4. For example, 10 children gives 10 % 4 =
			// 2, yu = 2, and 12 slots; 8 children gives exactly 8; and any count of 4 or fewer
			// gives 4 slots.
			if(typeList.get(position).getChildren().size()>4)
			{
				if(typeList.get(position).getChildren().size()%4==0)
				{
					 name=new String[typeList.get(position).getChildren().size()];
				}
				else{
					int mm=typeList.get(position).getChildren().size();
					 int yu=4-typeList.get(position).getChildren().size()%4;
					 name=new String[mm+yu];
				}
			}
			else{
				 name=new String[4];
			}
			System.out.println("uuuuuuuuuuuu:"+typeList.get(position).getChildren().size()/4+":"+name.length);
			// Slots past the real child count stay null and show as blank grid cells.
			for(int i=0;i<name.length;i++){
				if(i<typeList.get(position).getChildren().size()){
					name[i]=typeList.get(position).getChildren().get(i).getName();
				}else{
					name[i]=null;
				}
			}
		} catch (Exception e) {
		}
		
		// A null child list throws inside the try above and leaves name null, so this hides the
		// whole row.
		if(typeList.get(position).getChildren() == null) {
			vh.allclassificationLay.setVisibility(View.GONE);
		} else {
			vh.allclassificationLay.setVisibility(View.VISIBLE);
			vh.classifyName.setText(typeList.get(position).getName());
		}
		// A new child adapter is built on every bind, so it always takes the current expand flag
		// for this category.
		vh.classifyProduct.setAdapter(new AllClassifitionChildAdapter(context,name, ischeckEight[position]));
		vh.classifyProduct.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v,
					int positions, long arg3) {
				try {
					Intent intent=new Intent(context, ProductInfoClassifyActivity.class);
					// An expanded category opens the tapped child directly. In a collapsed one,
					// cell 7 (the arrow) sets the flag and refreshes, so the row rebinds showing
					// all cells. Tapping a padding cell throws in get(positions), which is caught,
					// so nothing opens.
					if(ischeckEight[position]){
				    intent.putExtra("categoryid", typeList.get(position).getChildren().get(positions).getId()); 
					context.startActivity(intent);
					}
					else if(positions==7){
						notifyDataSetChanged();
						ischeckEight[position]=true;
					} 
					else{
				    intent.putExtra("categoryid", typeList.get(position).getChildren().get(positions).getId()); 
					context.startActivity(intent);
					}
				} catch (Exception e) {
				}
			}
		});
		return connectView;
	}
	/**
	 * Caches a category row's views in the row's tag, so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView classifyName;
		GridView classifyProduct;
		LinearLayout allclassificationLay;
		}
	class ViewHolders
	{
		TextView productName;
	}
	private class AllClassifitionChildAdapter extends BaseAdapter{
		private Context context;
		private String[] name;
		private LayoutInflater  mInflaters;
		private boolean ischeck;
		private List<ProductTypes> typeListchild;
		public	AllClassifitionChildAdapter(Context context,String[] name,boolean ischeck)
		{
			this.context=context;
			this.name=name;
			mInflaters = LayoutInflater.from(context);
			this.ischeck=ischeck;
		}
		@Override
		public int getCount() {
			int i=0;
			try {
				if(name == null || name.equals("") || name.equals("null")) {
					i=0;
			}
				else {
					if(!ischeck){
					if(name.length>8){
						i=8;
					}
					else{
						i=name.length;
					}
					}
					else{
						i=name.length;
					}
			}
			} catch (Exception e) {
			}
			return i;
		}

		@Override
		public Object getItem(int position) {
			return name[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View connectView, ViewGroup arg2) {
			ViewHolders vhs = null;
			if(connectView == null) {
				connectView = mInflaters.inflate(R.layout.activity_allclasstion_itemchilds, null);
				vhs = new ViewHolders();
				vhs.productName=(TextView) connectView.findViewById(R.id.allcalssify_text_productname);
				 connectView.setTag(vhs);
				} else {
					vhs = (ViewHolders) connectView.getTag();
				}
			if(!ischeck){
			if(name.length>8){
			// the eighth cell becomes the expand arrow
			if(position==7){
				Drawable drawable = context.getResources().getDrawable(R.drawable.xiala);
				 drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					vhs.productName.setText("");
					vhs.productName.setCompoundDrawables(null, null, drawable, null);
			}
			else if(position<=7){
				vhs.productName.setText(name[position]);
			}
			}
			else{
				vhs.productName.setText(name[position]);
			}
			}
			else
			{
				vhs.productName.setText(name[position]);
			}
			return connectView;
		}
			
	}
	
}
