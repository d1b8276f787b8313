/*
 * Fills a list of liked products from a Findproductitem. Each row shows an image, the name, the
 * price with a fixed currency prefix and the sale count with a fixed suffix. Images go through the
 * ImageLoader instance obtained at construction. getView inflates a fresh row on every call and
 * does not reuse convertView.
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

import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.ssh.bean.Findproductitem;
import ygxx.owen.ssh.bean.Findproductitem2;
import ygxx.owen.ssh.bean.Findproductitem3;

public class ProductsLikeAdapter extends BaseAdapter {
	Context context;
	Findproductitem list;
	ImageLoader imageloader;
	
	public ProductsLikeAdapter(Context context, Findproductitem list) {
		this.context = context;
		this.list = list;
		imageloader = ImageLoader.getInstance(context);
	}

	@Override
	public int getCount() {
		// Any exception while reading the items, such as getItems() returning null, leaves the
		// count at 0.
		int i=0 ;
		System.out.println("listssssssss:"+list);
		try {
			if(list==null||list.equals("")||list.equals("null")){
				i=0;
			}else {
				i=	list.getItems().size();
			}
		} catch (Exception e) {
		}
		return i;
	}

	@Override
	public Object getItem(int position) {
		return list.getItems().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call, so there is no view holder.
		View view = LayoutInflater.from(context).inflate(R.layout.activity_shop_page_list_item, null);
		if (view != null) {
			TextView content = (TextView) view.findViewById(R.id.textView1);
			TextView price = (TextView) view.findViewById(R.id.textView2);
			TextView number = (TextView) view.findViewById(R.id.textView3);
			TextView view1 = (TextView) view.findViewById(R.id.textView4);
			ImageView image = (ImageView) view.findViewById(R.id.imageView1);
			
			Findproductitem3 item = list.getItems().get(position).getItem();
			
			try {
				// The topic image is used unless it is null, empty or the literal text "null";
				// only then is the product's own image path used.
				if(list.getItems().get(position).getTopicItemImage()==null||list.getItems().get(position).getTopicItemImage().equals("")||list.getItems().get(position).getTopicItemImage().equals("null")){
					imageloader.DisplayImage(item.getImagePath(), image);
				}else {
					imageloader.DisplayImage(list.getItems().get(position).getTopicItemImage(), image);
				}

				// If item is null and there is no topic image, item.getImagePath() above throws,
				// the catch swallows it, and the texts keep the layout's defaults.
				if (item != null) {
					content.setText(item.getName());
					price.setText("\uffe5"+item.getPrice());
					number.setText(item.getSaleCount() + "\u4eba\u4ed8\u6b3e");
				}
			} catch (Exception e) {
			}
		}
		return view;
	}

}
