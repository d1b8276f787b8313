/*
 * Shows product images as square cells as wide as the screen. Each cell's ImageView is cached in a
 * ViewHolder on the reused view, and the image path is run through ToUtf8String before
 * xUtilsImageLoader displays it.
 */
package com.jalnevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dortaro.liulaole.R;

import java.util.List;

import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.show.utils.ToUtf8String;
import ygxx.owen.show.utils.xUtilsImageLoader;
import ygxx.owen.ssh.bean.ProductImageItem;

public class ProductDetailImageAdapter extends BaseAdapter {
	List<ProductImageItem> list;
	Context context;
	LayoutInflater layoutInflater;

	ImageLoader imageLoader;
	xUtilsImageLoader xUtilsImageLoader_2;
	/**
	 * The default display width in pixels, read once at construction and never updated afterwards.
	 */
	int width;
	public ProductDetailImageAdapter(Context context,
			List<ProductImageItem> list) {
		this.context = context;
		this.list = list;
		layoutInflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance(context);
		xUtilsImageLoader_2 = xUtilsImageLoader.getInstance(context);
		
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so an empty adapter is drawn instead of a crash.
		System.out.println("listyujian:" + (list == null ? 0 : list.size()));
		int i=0;
		try {
			if (list != null) {
				i=list.size();
			}
		} catch (Exception e) {
		}
		return i;
	}

	@Override
	public Object getItem(int position) {
		// The list must be non-null here, since getItem does no null check.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The ImageView is looked up once per inflated view and then taken from the tag whenever
		// Android passes the view back for reuse.
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = layoutInflater.inflate(
					R.layout.activity_gridview_detail_image_item, null);
			
			// 获取到布局中的图片显示控件
			vh.Icon = (ImageView) convertView.findViewById(R.id.ImageBanner); 
			
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		
		// 加载显示图片
		
		LinearLayout.LayoutParams imParams = new LinearLayout.LayoutParams(width,width);
		vh.Icon.setLayoutParams(imParams);

		// Any exception from converting the path or starting the load is swallowed, so one bad
		// entry leaves its cell without a new image but does not stop the list from drawing.
		try {
			xUtilsImageLoader_2.display(vh.Icon,
			ToUtf8String.toUtf8String(list.get(position).getImagePath()));
		} catch (Exception e) {
		}
		
		return convertView;
	}

	class ViewHolder {
		ImageView Icon;
	}
}
