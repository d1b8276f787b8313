/*
 * Binds favorite shops to grid cells and shows per-item selection markers driven by the static
 * MyCollectActivity.isSelect flag. Each getView call inflates a new cell and ignores convertView.
 * Of the two markers, right_f marks an unchosen item and right_t a chosen one. Leaving selection
 * mode hides both markers and clears each drawn item's choice.
 */
package com.jalnevo.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortaro.liulaole.R;

import java.util.List;

import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.ssh.bean.ProductUserFavorite;

public class ShopCollectGridViewAdapter extends BaseAdapter {
	
	List<ProductUserFavorite> productDetailList;
	Context context;
	/**
	 * Fetched again inside getView on each call, not in the constructor.
	 */
	ImageLoader imageloader;

	public ShopCollectGridViewAdapter(Context context,
			List<ProductUserFavorite> productDetailList) {
		this.context = context;
		this.productDetailList = productDetailList;
	}

	@Override
	public int getCount() {
		return productDetailList.size();
	}

	@Override
	public Object getItem(int position) {
		return productDetailList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh layout is inflated on every call, so no cell state carries over between rows.
		LayoutInflater inflater = LayoutInflater.from(context);
		imageloader = ImageLoader.getInstance(context);
		View view = inflater.inflate(
				R.layout.activity_collect_shop_gridview_item, null);
		if (view != null) {
			TextView content = (TextView) view.findViewById(R.id.textView1);
			ImageView image = (ImageView) view.findViewById(R.id.imageView1);
			ImageView right_f = (ImageView) view.findViewById(R.id.right_f);
			ImageView right_t = (ImageView) view.findViewById(R.id.right_t);
			ProductUserFavorite item = productDetailList.get(position);
			if (item != null) {
				content.setText(item.getItemName());
				imageloader.DisplayImage(item.getItemIcon(), image);
				// Cases: selecting and unchosen shows right_f; not selecting hides both and clears
				// the choice; selecting and chosen skips both branches and is handled by the check
				// below.
				if (MyCollectActivity.isSelect == true && item.isChoose == false) {
					right_f.setVisibility(View.VISIBLE);
					right_t.setVisibility(View.GONE);
				} else {
					if (MyCollectActivity.isSelect == false) {
						right_f.setVisibility(View.GONE);
						right_t.setVisibility(View.GONE);
						// Drawing cells outside selection mode drops the choices of every item
						// drawn.
						item.isChoose = false;
					}
				}
				// Comes after the reset, so outside selection mode isChoose is already false and
				// both markers stay hidden.
				if (item.isChoose == true) {
					right_t.setVisibility(View.VISIBLE);
					right_f.setVisibility(View.GONE);
				}
			}
		}
		return view;
	}

	/**
	 * Both getters return the caller's list itself, so the caller can read the choices made in
	 * this adapter.
	 */
	public List<ProductUserFavorite> getShopDetailList() {
		return productDetailList;
	}
	
	public List<ProductUserFavorite> getProductDetailList(){
		return productDetailList;
		
	}
}
