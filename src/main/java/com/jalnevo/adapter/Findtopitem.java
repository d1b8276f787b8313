/*
 * Feeds a list of topic entries from one Findproductitem, each shown as a name and a wide image.
 * getView prefers the entry's topic image and falls back to the linked item's image. Both URLs are
 * loaded through xUtilsImageLoader after toUtf8String percent-encodes characters above 255.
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
import ygxx.owen.show.utils.xUtilsImageLoader;
import ygxx.owen.ssh.bean.Findproductitem;
import ygxx.owen.ssh.bean.Findproductitem2;
import ygxx.owen.testbean.GetWindows;

public class Findtopitem extends BaseAdapter {
	private Findproductitem mFindproductitem;
	private LayoutInflater inflater;
	private ImageLoader mLoader;
	private GetWindows mGetWindows;
	private Context context;
	private  xUtilsImageLoader mXUtilsImageLoader;

	public Findtopitem(Findproductitem m,Context context) {
		mFindproductitem = m;
		this.context=context;
		inflater = LayoutInflater.from(context);
		mLoader=ImageLoader.getInstance(context);
		mGetWindows=new GetWindows(context);
		mXUtilsImageLoader = xUtilsImageLoader.getInstance(context);
	}

	@Override
	public int getCount() {
		int count=0;
		try {
			// Any failure reading the items, such as a null list, is swallowed and reported as
			// zero rows.
			if(mFindproductitem.getItems().size()!=0)
			{
				count=mFindproductitem.getItems().size();			
			}
		} catch (Exception e) {
		}
		return count;
		
	}

	@Override
	public Object getItem(int position) {
		return mFindproductitem.getItems().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the entry's own id rather than its position.
		return mFindproductitem.getItems().get(position).getId();
	}
	

	@SuppressWarnings("deprecation")
	public View getView(final int position, View contentview, ViewGroup parent) {
		ViewHolder vh;
		if (contentview == null) {
			vh = new ViewHolder();
			contentview = inflater.inflate(R.layout.activity_shoptow_item, null);
			vh.tv = (TextView) contentview.findViewById(R.id.testtopview);
			vh.img = (ImageView) contentview.findViewById(R.id.imgtopview);
			contentview.setTag(vh);
		} else {

			vh = (ViewHolder) contentview.getTag();
		}
		// A missing item or name blanks the text instead of leaving a recycled row's old name.
		try {
			vh.tv.setText(mFindproductitem.getItems().get(position).getItem().getName().trim());
		} catch (Exception e) {
			vh.tv.setText("");
		}
		vh.img.setLayoutParams(mGetWindows.getImParams(mGetWindows.getWidth()-10,2.5));
		try {
			Findproductitem2 topicItem = mFindproductitem.getItems().get(position);
			// The literal string "null" is treated like an absent image.
			if(topicItem.getTopicItemImage()!=null&&!topicItem.getTopicItemImage().equals("")&&!topicItem.getTopicItemImage().equals("null"))
			{
				String weburl =  toUtf8String(topicItem.getTopicItemImage());
				mXUtilsImageLoader.display( vh.img,weburl);			
			}else
			{
				String weburl =  toUtf8String(topicItem.getItem().getImagePath());
				mXUtilsImageLoader.display( vh.img,weburl);	
			}				
		} catch (Exception e) {
			try {
				// fall back to the item's own image
				String weburl =  toUtf8String(mFindproductitem.getItems().get(position).getItem().getImagePath());
				mXUtilsImageLoader.display( vh.img,weburl);	
			} catch (Exception e2) {
			}
		}			
		return contentview;
	}

	class ViewHolder {
		TextView tv;
		ImageView img;
	}
	/**
	 * Keeps chars 0 to 255 as they are and replaces every other char by the percent-encoded hex of
	 * its UTF-8 bytes. For example, U+20AC gives bytes -30, -126, -84, which become 226, 130, 172
	 * after adding 256, producing "%E2%82%AC". Multi-byte UTF-8 bytes are all at least 0x80, so
	 * each escape has two hex digits. Spaces and other ASCII chars are not escaped.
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
					if (k < 0) k += 256;
					sb.append("%" + Integer.toHexString(k).toUpperCase());
				}
			}
		}
		return sb.toString();
		}
}
