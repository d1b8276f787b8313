/*
 * Fills a grid of liked products from a Findproductitem, one cell per entry of getItems(). Each
 * cell shows an icon, a name and a price with a fixed prefix. Cells cache their views in a
 * ViewHolder. Image URLs pass through ToUtf8String.toUtf8String before xUtilsImageLoader displays
 * them. When a step fails, a fallback runs instead of aborting the bind. A static helper
 * percent-encodes chars above 255.
 */
package com.jalnevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dortaro.liulaole.R;

import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.show.utils.ToUtf8String;
import ygxx.owen.show.utils.xUtilsImageLoader;
import ygxx.owen.ssh.bean.Findproductitem;
import ygxx.owen.ssh.bean.Findproductitem2;
import ygxx.owen.testbean.GetWindows;

public class ProductsLikeGridAdapter extends BaseAdapter {
	private Context context;
	private Findproductitem list;
	private LayoutInflater mInflater;
	private xUtilsImageLoader mXUtilsImageLoader;
	private GridView lv_main_books;
	private DisplayImageOptions options;
	private ImageLoader mImageLoader;
	private GetWindows mGetWindows;

	public ProductsLikeGridAdapter(Context context, Findproductitem list,
			GridView lv_main_books) {
		super();
		this.lv_main_books = lv_main_books;
		this.context = context;
		this.list = list;
		mInflater = LayoutInflater.from(context);
		mXUtilsImageLoader = xUtilsImageLoader.getInstance(context);
		mGetWindows=new GetWindows(context);
		mImageLoader=ImageLoader.getInstance(context);
	}

	@Override
	public int getCount() {
		try {
		// A null items list throws inside the ternary, and the catch turns that into 0 cells.
		return list != null ? list.getItems()
				.size() : 0;
		} catch (Exception e) {
			return 0;
		}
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
	public View getView(final int position, View contentView, ViewGroup parent) {
		final ViewHolder vh;
		if (contentView == null) {
			vh = new ViewHolder();
			contentView = mInflater.inflate(R.layout.activity_miantabone_cainxh,
					null);
			vh.layout = (LinearLayout) contentView.findViewById(R.id.maintabone_lay);
			vh.productIcon = (ImageView) contentView.findViewById(R.id.miantabone_producticon);
			vh.productName = (TextView) contentView.findViewById(R.id.miantabone_productname);
			vh.productPrice = (TextView) contentView.findViewById(R.id.miantabone_productprice);
			contentView.setTag(vh);
		} else {
			vh = (ViewHolder) contentView.getTag();
		}
		
		// This runs on every bind, so a recycled cell always gets the size computed by GetWindows
		// from half of getWidth() with factor 1.0.
		vh.productIcon.setLayoutParams(mGetWindows.getImParams(mGetWindows.getWidth()/2, 1.0));
		System.out.println("ddsaaaaaaaaaa:"+list.getItems());
		// With a null items list nothing is bound, so a recycled cell keeps whatever it showed
		// before.
		if(list.getItems()!=null){
			try {

				// The topic image is used unless it is null, empty or the literal "null";
				// otherwise the nested item's image path is used.
				if(list.getItems().get(position).getTopicItemImage()==null||list.getItems().get(position).getTopicItemImage().equals("")||list.getItems().get(position).getTopicItemImage().equals("null")){
					mXUtilsImageLoader.display(vh.productIcon, ToUtf8String.toUtf8String(list.getItems().get(position).getItem().getImagePath()));
				}else {
					mXUtilsImageLoader.display(vh.productIcon, ToUtf8String.toUtf8String(list.getItems().get(position).getTopicItemImage()));
				}
			} catch (Exception e) {
				// Any exception above is retried once with the nested item's image path. If that
				// throws as well, for example because getItem() is null, the icon keeps its
				// current image.
				try {
					mXUtilsImageLoader.display(vh.productIcon, ToUtf8String.toUtf8String(list.getItems().get(position).getItem().getImagePath()));
				} catch (Exception e2) {
				}
			}
			
			try {
				vh.productName.setText(list.getItems()
						.get(position).getItem().getName());
				vh.productPrice.setText("\uffe5"+list.getItems().get(position).getItem().getPrice());
			} catch (Exception e) {
				// On failure the name is cleared and the price shows only its prefix, so a
				// recycled cell never keeps another product's text.
				vh.productName.setText("");
				vh.productPrice.setText("\uffe5");
			}
		}

		return contentView;
	}
	
	private boolean isScrolling;

	/**
	 * Unboxes the Boolean, so passing null throws NullPointerException.
	 */
	public void setScrolling(Boolean isScrolling) {
		this.isScrolling = isScrolling;
	}

	public boolean getScrolling() {
		return isScrolling;
	}
	class ViewHolder {
		LinearLayout layout;
		ImageView productIcon;
		TextView productName, productPrice;
	}
	
	   /**
	    * Keeps chars 0 to 255 unchanged and percent-encodes every other char as its UTF-8 bytes; a
	    * null s throws NullPointerException.
	    */
	   public static String toUtf8String(String s){   
	       StringBuffer sb = new StringBuffer();   
	       for (int i=0;i<s.length();i++){   
	           char c = s.charAt(i);   
	           if (c >= 0 && c <= 255){sb.append(c);}   
	           else{   
	               byte[] b;   
	               try { b = String.valueOf(c).getBytes("utf-8");}   
	               catch (Exception ex) {   
	                   System.out.println(ex);   
	                   b = new byte[0];   
	               }   
	               for (int j = 0; j < b.length; j++) {   
	                   int k = b[j];   
	                   // Java bytes are signed, so 256 is added to negatives. For example, U+4E2D
	                   // encodes to bytes E4 B8 AD; E4 arrives as -28, becomes 228 and is written
	                   // as %E4, giving %E4%B8%AD. These bytes are all 0x80 or above, so each one
	                   // yields two hex digits.
	                   if (k < 0) k += 256;   
	                   sb.append("%" + Integer.toHexString(k).toUpperCase());   
	               }   
	           }   
	       }   
	       return sb.toString();   
	    } 

}
