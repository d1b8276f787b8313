/*
 * Backs a list of product comments. Each row shows the commenter's name, the comment text, the
 * comment time and a fixed user-head icon. getView inflates a row once, caches its four child
 * views in a ViewHolder stored as the view's tag, and rebinds those cached views each time the row
 * is recycled.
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

import java.text.SimpleDateFormat;
import java.util.List;

import ygxx.owen.ssh.bean.ProductComment;

public class ProductInfo_CommentAdapter extends BaseAdapter {

	private Context context;
	private List<ProductComment> commentList;
	private LayoutInflater mInflater;
	/**
	 * One formatter shared by all rows, giving a 24-hour timestamp with seconds; SimpleDateFormat
	 * keeps internal state, and here it is only used from getView.
	 */
	private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 

	/**
	 * The list must be non-null here because its size is logged; the adapter holds the caller's
	 * list by reference.
	 */
	public ProductInfo_CommentAdapter(Context context,
			List<ProductComment> commentList) {
		super();
		this.context = context;
		this.commentList = commentList;
		mInflater = LayoutInflater.from(context);
		System.out.println("wwwwww:"+commentList.size());
	}

	@Override
	public int getCount() {
		// A null list, possible after setCommentList(null), reports zero rows.
		return commentList != null ? commentList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return commentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View conentView, ViewGroup parent) {
		final ViewHolder mViewHolder;
		// A null view means no recycled row is available; only then is the holder created, and
		// recycled rows reuse the one in their tag.
		if (conentView == null) {
			conentView = mInflater.inflate(
					R.layout.activity_productinfo_comment_item, null);
			mViewHolder = new ViewHolder();
			mViewHolder.userConnect = (TextView) conentView
					.findViewById(R.id.productinfocomment_text_userconnet);
			mViewHolder.usericon = (ImageView) conentView
					.findViewById(R.id.productinfocomment_img_usericon);
			mViewHolder.userName = (TextView) conentView
					.findViewById(R.id.productinfocomment_text_userName);
			mViewHolder.usertitme = (TextView) conentView
					.findViewById(R.id.productinfocomment_text_usertime);
			conentView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) conentView.getTag();
		}
		// Binding stops at the first exception, for example a null comment time passed to format.
		// Fields set before that point show new values; the time is then cleared and the default
		// icon shown, so a recycled row does not keep the previous comment's time and icon.
		try {
			mViewHolder.userName.setText(commentList.get(position)
					.getCommentUserName());
			mViewHolder.userConnect.setText(commentList.get(position)
					.getComment());
			mViewHolder.usertitme.setText(sdf.format(commentList.get(position)
					.getCommentTime()));
			mViewHolder.usericon.setImageDrawable(context
					.getResources().getDrawable(R.drawable.user_head));
		} catch (Exception e) {
			e.printStackTrace();
			mViewHolder.usertitme.setText("");
			mViewHolder.usericon.setImageResource(R.drawable.user_head);
		}
		return conentView;
	}

	public List<ProductComment> getCommentList() {
		return commentList;
	}

	/**
	 * Replaces the reference only; the caller must call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setCommentList(List<ProductComment> commentList) {
		this.commentList = commentList;
	}

	class ViewHolder {
		TextView userName, userConnect, usertitme;
		ImageView usericon;
	}
}
