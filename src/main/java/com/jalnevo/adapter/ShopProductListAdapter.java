/*
 * Binds each ProductItem to a cell through a view holder. The icon's size is set on each bind from
 * the GetWindows helper, its image goes through ToUtf8String to the shared loader, and the price
 * gets a currency sign. The list is the caller's own object, handed back by getProductList, so
 * pages are appended to it in place.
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
import ygxx.owen.ssh.bean.ProductItem;
import ygxx.owen.testbean.GetWindows;

/**
 * Product grid of the shop and product-list screens: image, name and price per cell. Later pages
 * are appended through getProductList().
 */
public class ShopProductListAdapter extends BaseAdapter {
	private List<ProductItem> productList;
	private LayoutInflater mInflater;
	private xUtilsImageLoader mXUtilsImageLoader;
	private GetWindows mGetWindows;

	public ShopProductListAdapter(Context context, List<ProductItem> productList) {
		this.productList = productList;
		mInflater = LayoutInflater.from(context);
		mXUtilsImageLoader = xUtilsImageLoader.getInstance(context);
		mGetWindows = new GetWindows(context);
	}

	/**
	 * This returns the held list itself; items added to it appear after notifyDataSetChanged.
	 */
	public List<ProductItem> getProductList() {
		return productList;
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid.
		return productList == null ? 0 : productList.size();
	}

	@Override
	public Object getItem(int position) {
		return productList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder vh;
		// A new cell is inflated only when there is no view to reuse; its three views are cached
		// in the tag.
		if (contentView == null) {
			vh = new ViewHolder();
			contentView = mInflater.inflate(R.layout.activity_miantabone_cainxh, null);
			vh.productIcon = (ImageView) contentView.findViewById(R.id.miantabone_producticon);
			vh.productName = (TextView) contentView.findViewById(R.id.miantabone_productname);
			vh.productPrice = (TextView) contentView.findViewById(R.id.miantabone_productprice);
			contentView.setTag(vh);
		} else {
			vh = (ViewHolder) contentView.getTag();
		}
		// The layout params are rebuilt on every bind from half of mGetWindows.getWidth() and 1.0,
		// so new and reused cells get the same size.
		vh.productIcon.setLayoutParams(mGetWindows.getImParams(mGetWindows.getWidth() / 2, 1.0));
		ProductItem item = productList.get(position);
		try {
			// An exception from the url conversion or the display call leaves the cell with no
			// image.
			mXUtilsImageLoader.display(vh.productIcon, ToUtf8String.toUtf8String(item.getImagePath()));
		} catch (Exception e) {
			// Clearing the image keeps a reused cell from showing the previous product's image.
			vh.productIcon.setImageDrawable(null);
		}
		vh.productName.setText(item.getName());
		vh.productPrice.setText("\uffe5" + item.getPrice());
		return contentView;
	}

	class ViewHolder {
		ImageView productIcon;
		TextView productName, productPrice;
	}
}
