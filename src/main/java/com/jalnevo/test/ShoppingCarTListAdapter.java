/*
 * Builds one list row per shop, each holding a nested ListView driven by
 * ShoppingCarListChildAdapter for that shop's cart items. getView inflates a new row every time,
 * so selection and edit state live on the ProductShoppingCar objects (isSelect, show) rather than
 * on views. The nested list is refreshed by setting its adapter again. Shop checkboxes are tallied
 * in counts, which switches the fragment's select-all on when every shop is checked and off when
 * any shop is unchecked.
 */
package com.jalnevo.test;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortaro.liulaole.R;
import com.jalnevo.yg_liulaole_activity.ShopInfoActivity;

import java.util.List;

import ygxx.owen.ssh.bean.ProductShop;
import ygxx.owen.ssh.bean.ProductShoppingCar;

public class ShoppingCarTListAdapter extends BaseAdapter {
	ShoppingCarTActivity context;
	Context context2;
	List<ProductShop> shops;
	boolean isEdit = false;
	boolean selectAll = false;
	int cheese2 = -1;
	LayoutInflater inflater;
    /**
     * Number of checked shop rows, kept within 0 to shops.size().
     */
    public int counts = 0;
    int carSize = 0;
	public ShoppingCarTListAdapter(ShoppingCarTActivity context,Context context2, 
			List<ProductShop> shops) {
		this.context = context;
		this.context2 = context2;
		this.shops = shops;
		inflater = LayoutInflater.from(context2);
		// Total item count over all shops, passed to every child adapter; e.g. shops with 2 and 3
		// items give 5.
		for (int i = 0; i < shops.size(); i++) {
			carSize = shops.get(i).getCarItems().size() + carSize;
		}
	}

	public int getCount() {
		
		return shops.size();
	}

	public Object getItem(int position) {
		
		return shops.get(position);
	}

	public long getItemId(int position) {
		
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final List<ProductShoppingCar> child = shops.get(position).getCarItems();
		// convertView is ignored, so each call builds a fresh row and all state must come from the
		// data objects.
		View view = inflater.inflate(R.layout.activity_shoppingcar_list_item,
				null);
		TextView shopName = (TextView) view.findViewById(R.id.t1);
		RelativeLayout shopDetail = (RelativeLayout) view.findViewById(R.id.shopDetail);
		final ImageView edit = (ImageView)view.findViewById(R.id.editnum);
		final ListView listViewChild = (ListView) view.findViewById(R.id.listview_child);
		final ImageButton checkGroup = (ImageButton) view
				.findViewById(R.id.check);
		if (shops.get(position) != null) {
			// Id 0 is the platform's own shop; a missing or empty name falls back to 其他商店.
			if (shops.get(position).getId() == 0) {
				shopName.setText("平台");
			} else if (shops.get(position).getBelongShopName() == null
					|| shops.get(position).getBelongShopName().equals("")) {
				shopName.setText("其他商店");
			} else {
				shopName.setText(""
						+ shops.get(position).getBelongShopName());
			}
		final ShoppingCarListChildAdapter listChildAdapter = new ShoppingCarListChildAdapter(context, context2, child, shops,checkGroup,shopDetail,carSize);
				listViewChild.setAdapter(listChildAdapter);
		// While the fragment-wide select-all flag is on, it overrides each item's isSelect on every
		// redraw of the row.
		if (selectAll) {
			checkGroup.setSelected(true);
			counts = shops.size();
            for (int i = 0; i < child.size(); i++) {
            	child.get(i).setisSelect(true);
			}
            listViewChild.setAdapter(listChildAdapter);
		} else {
			if (!selectAll) {
				checkGroup.setSelected(false);
	            listViewChild.setAdapter(listChildAdapter);
			} 
			
		}
		// Adapter-wide edit mode overrides every item's show flag on each redraw, which undoes any
		// per-shop edit toggle made below.
		if (isEdit) {
			edit.setSelected(true);
			for (int i = 0; i < child.size(); i++) {
				child.get(i).setShow(true);
			}
			listViewChild.setAdapter(listChildAdapter);
		} else {
			edit.setSelected(false);
			for (int i = 0; i < child.size(); i++) {
				child.get(i).setShow(false);
			}
			listViewChild.setAdapter(listChildAdapter);
		}
		
		shopDetail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens ShopInfoActivity with the id as a string extra; the platform row (id 0)
				// only shows a toast.
				if(shops.get(position).getId() != 0){
					int temp = shops.get(position).getId();
					Intent intent = new Intent(context2,ShopInfoActivity.class);
					intent.putExtra("shopid", new String(temp+""));
					context.startActivity(intent);
				}else{
					Toast.makeText(context2, "平台店铺不提供跳转", Toast.LENGTH_LONG).show();
				}
			}
		});
		
			edit.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Toggles the show flag for this shop's items only.
						if (edit.isSelected()) {
							edit.setSelected(false);
							for (int i = 0; i < child.size(); i++) {
								child.get(i).setShow(false);
							}
						} else {
							edit.setSelected(true);
							for (int i = 0; i < child.size(); i++) {
								child.get(i).setShow(true);
							}
						}
						listViewChild.setAdapter(listChildAdapter);
					}
				});
			checkGroup.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Unchecking clears the fragment's select-all; checking raises counts and sets
					// select-all once it equals shops.size(), e.g. with 3 shops and counts at 2,
					// the third check lifts counts to 3 and lights image2.
					if (checkGroup.isSelected()) {
						checkGroup.setSelected(false);
						context.setChoose2(false);
						if (counts > 0) {
							counts--;
						}
						context.chooseT2();
						for (int i = 0; i < child.size(); i++) {
							child.get(i).setisSelect(false);
						}
					} else {
						checkGroup.setSelected(true);
						if (counts < shops.size()) {
							counts++;
						}
						if (counts == shops.size()) {
							context.setChoose2(true);
							context.chooseT2();
						}
						for (int i = 0; i < child.size(); i++) {
							child.get(i).setisSelect(true);
						}
					}
					listViewChild.setAdapter(listChildAdapter);
				}
			});
		}
		return view;
	}

	
	public boolean isEdit() {
		return isEdit;
	}

	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	public boolean isSelectAll() {
		return selectAll;
	}

	public void setSelectAll(boolean selectAll) {
		// Only a change from on to off clears counts and every item's isSelect; turning it on just
		// sets the flag, and items are marked at the next getView.
		if (this.selectAll && !selectAll) {
			counts = 0;
			for (int i = 0; i < shops.size(); i++) {
				List<ProductShoppingCar> items = shops.get(i).getCarItems();
				for (int j = 0; j < items.size(); j++) {
					items.get(j).setisSelect(false);
				}
			}
		}
		this.selectAll = selectAll;
	}

	public int getCheese2() {
		return cheese2;
	}

	public void setCheese2(int cheese2) {
		this.cheese2 = cheese2;
	}
}
