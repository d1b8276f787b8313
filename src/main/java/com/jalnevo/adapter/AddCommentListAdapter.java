/*
 * A list adapter over order items for adding comments, with helpers that send data to the server.
 * getView only touches the ImageLoader singleton and the inflater, then returns the convertView it
 * was given. uplodeshow and upbase64 run their HTTP calls on the shared ThreadPool and post the
 * reply to mHandler as a Message (what 25 and 62), and mHandler's handleMessage is empty. The
 * getters return the fields productids and commenttypes, plus the trimmed text of edtcontent.
 */
package com.jalnevo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Random;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.show.utils.Jsonutil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.ProductOrderItem;

public class AddCommentListAdapter extends BaseAdapter {
	Context context;
	List<ProductOrderItem> childList;
	float rating1,rating2,rating3,rating4;
	ImageView upicon1,upicon2,upicon3,upicon4,upicon5;
	LinearLayout goodComment,betterComment,badComment;
	ImageButton image_good,image_better,image_bad;
	TextView text_good,text_better,text_bad;
	EditText edtcontent;
	RatingBar ratingBar1, ratingBar2,ratingBar3,ratingBar4;
	String upbase=ProductShowConfig.getInstance().getContextPath()+ProductShowConfig.getInstance().getUpbase64();
	private int commenttypes;
	private Jsonutil mJsonutil;
	String modifyMemberInforUrl = ProductShowConfig.getInstance()
			.getContextPath() + ProductShowConfig.getInstance().getModifyMemberInforPath();
	public AddCommentListAdapter(Context context, List<ProductOrderItem> list2) {
		this.context = context;
		this.childList = list2;
		mJsonutil=new Jsonutil();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, and getItem likewise returns null.
		return childList == null ? 0 : childList.size();
	}

	@Override
	public Object getItem(int position) {
		return childList == null ? null : childList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	private int productids;
	private String comments;
	public int getproductIds()//获得商品id
	{
		return productids;
	}
	public String getcomments()//获得评论
	{
		return edtcontent.getText().toString().trim();
	}
	public int getcommentTypes()//获得评论类型
	{
		return commenttypes;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageLoader.getInstance(context);
		LayoutInflater.from(context);
		return convertView;
	}

	private Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
		}
	};
	/**
	 * 这里是随机产生字符串的
	 */
	public String getRandomString(int length) {
		// Each character is drawn uniformly from these 36 letters and digits, so length 30 gives a
		// 30-character name and length 0 or less gives "".
		String base = "abcdefghijklmnopqrstuvwxyz0123456789";
		Random random = new Random();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			int number = random.nextInt(base.length());
			sb.append(base.charAt(number));
		}
		return sb.toString();
	}
	private void uplodeshow(final String icons)//最后更新的网络数据
	{
		// The request runs off the UI thread, and its reply is handed back through mHandler with
		// what = 25.
		ThreadPool.executorService.execute(new Runnable() {
			
			@Override
			public void run() {
				// icons is appended to the query string as it is, without URL encoding.
				String GetStringUrl=GsonUtil.getJson(modifyMemberInforUrl+"?user.userIcon="+icons,context);
				Message msg=new Message();
				msg.what=25;
				msg.obj=GetStringUrl;
				System.out.println("uyyyyyyyyyyyyyddd:"+GetStringUrl);
				mHandler.sendMessage(msg);
			}
		});
	}
	
	private void upbase64(final String icons)//最后更新的网络数据
	{
		ThreadPool.executorService.execute(new Runnable() {
			
			@Override
			public void run() {
				// The upload is posted with a fresh random 30-character name, so repeated uploads
				// of the same data get different names.
				String GetStringUrl=GsonUtil.getJsonpost(upbase,mJsonutil.getparameters(getRandomString(30),icons));
				Message msg=new Message();
				// Drops the first and last character of the reply; for example, a quoted reply
				// "abc" (with the quotes) becomes abc.
				String url=GetStringUrl.substring(1,GetStringUrl.length()-1);
				msg.obj=url;
				msg.what=62;
				System.out.println("uiiiiiiii:"+url);
				System.out.println("uiiiiiiii1111:"+GetStringUrl);
				mHandler.sendMessage(msg);
			}
		});
	}
	
	
// 将图片转化为base64字符串
	private String BitmapChange(Bitmap bitmap) {
		// A null bitmap returns "" with no encoding; if an exception occurs before encoding, "" is
		// also returned.
		String btmStr="";
		if(bitmap==null)
		{
			return btmStr;
		}
		ByteArrayOutputStream bos;
		try {
			bos = new ByteArrayOutputStream();
			// The bitmap is compressed as JPEG at quality 90, and Base64.DEFAULT then wraps the
			// encoded text with line breaks.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
			bos.flush();
			bos.close();
			btmStr = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return btmStr;
	}

}
