/*
 * Binds a list of favorite products to grid cells, reusing each inflated cell through a ViewHolder
 * kept in the view's tag. One flag, set with setisShow, decides whether every cell shows its check
 * marker. When the flag is off, getView also clears the chosen state of each item it draws. Both
 * list getters return the same list the caller passed in, so item changes made through them are
 * seen by the adapter on the next redraw.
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
import ygxx.owen.show.utils.ToUtf8String;
import ygxx.owen.show.utils.xUtilsImageLoader;
import ygxx.owen.ssh.bean.ProductUserFavorite;

public class ProductCollectGridViewAdapter extends BaseAdapter {
	 
	/**
	 * Held by reference and read on every call, so count and contents always reflect the caller's
	 * current list.
	 */
	List<ProductUserFavorite> productDetailList;
	Context context;
	ImageLoader imageloader;
	xUtilsImageLoader mXUtilsImageLoader;
	/**
	 * Off by default, so markers start hidden and choices are reset as cells are drawn.
	 */
	private boolean isShowCheck=false;
	LayoutInflater inflater;
	/**
	 * The inflater and both loaders are fetched once here, so getView does no per-row setup.
	 */
	public ProductCollectGridViewAdapter(Context context,
			List<ProductUserFavorite> productDetailList) {
		this.context = context;
		this.productDetailList = productDetailList;
		inflater=LayoutInflater.from(context);
		imageloader = ImageLoader.getInstance(context);
		mXUtilsImageLoader = xUtilsImageLoader.getInstance(context);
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
		
		// The position doubles as the id, so an item's id changes when items before it are
		// removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// A null convertView means a new cell: inflate it and cache its child views in a holder;
		// otherwise reuse the holder stored in the tag.
		if (convertView==null) {
			vh=new ViewHolder();
			convertView=inflater.inflate(R.layout.activity_collect_product_gridview_item, null);
			vh.productCheck = (ImageView) convertView.findViewById(R.id.mycollect_img_product);
			vh.productIcon=(ImageView) convertView.findViewById(R.id.imageView1);
			vh.productName=(TextView) convertView.findViewById(R.id.textView1);
			vh.productPrice=(TextView) convertView.findViewById(R.id.textView2);
			convertView.setTag(vh);
		}else {
			vh=(ViewHolder) convertView.getTag();
		}
		
		// The icon address is passed through ToUtf8String before the loader fetches it.
		mXUtilsImageLoader.display(vh.productIcon, ToUtf8String.toUtf8String(productDetailList
				.get(position).getItemIcon()));
		
		System.out.println("dddddddddddddsaaa:"+getisShow());
		
		if (getisShow()) {
			System.out.println("dddddddddddddsaaa:"+getisShow());
		vh.productCheck.setVisibility(View.VISIBLE);
		}
		else{
			vh.productCheck.setVisibility(View.GONE);
			// Hiding the marker also clears the item's choice, so turning the flag back on shows
			// those items as unchosen.
			productDetailList.get(position).setChoose(false);
		}
		// Runs after the reset above, so a cell drawn with markers hidden is always unselected.
		vh.productCheck.setSelected(productDetailList.get(position).isChoose());
		vh.productName.setText(productDetailList
		.get(position).getItemName());
		
		vh.productPrice.setText(""+productDetailList
				.get(position).getItemPrice());
		
		return convertView;
	}
	
	public void setisShow(boolean isShowr){
		isShowCheck =isShowr;
	};
	public boolean getisShow(){
		
		return isShowCheck;
	};

	public List<ProductUserFavorite> getShopDetailList() {
		return productDetailList;
	}
	public List<ProductUserFavorite> getProductDetailList(){
		return productDetailList;
		
	}
	/**
	 * Cached in the cell's tag so findViewById runs only when a cell is first inflated.
	 */
	class ViewHolder{
		
		ImageView productIcon, productCheck;
		TextView productName, productPrice;
	}
}
