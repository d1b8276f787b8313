/*
 * Renders a user's coupons, one row each, with name, validity dates, discount, minimum order
 * amount, shop image and a platform-or-shop tag. The type passed at construction picks the styling
 * for every row. Types 2 and 3 use the hui border and guoqi colour plus a hasbeenused or expired
 * stamp, while any other value uses the active styles. setProductList swaps the backing list, and
 * notifyDataSetChanged is needed for rows to redraw.
 */
package com.jalnevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortaro.liulaole.R;

import java.text.SimpleDateFormat;
import java.util.List;

import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.show.utils.ToUtf8String;
import ygxx.owen.show.utils.xUtilsImageLoader;
import ygxx.owen.ssh.bean.MyCouponitem;

public class MyCouponAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater mInflater;
	private ImageLoader mImageLoader;
	private xUtilsImageLoader xUtilsImageLoader_2;
	/**
	 * Date pattern used for both ends of the validity range shown in each row.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private List<MyCouponitem> myCouponitems;
	/**
	 * Values compared against the constructor's type: 2 selects the used-coupon stamp and 3 the
	 * expired stamp.
	 */
	private static int MYCOUPONTYPEUSER=2;
	private static int MYCOUPONTYPEOVERDUE=3;
	private int type;
	
	public MyCouponAdapter(Context context,List<MyCouponitem> myCouponitems,int type)
	{
		this.context=context;
		this.type=type;
		this.myCouponitems=myCouponitems;
		mInflater = LayoutInflater.from(context);
		mImageLoader=ImageLoader.getInstance(context);
		xUtilsImageLoader_2=xUtilsImageLoader.getInstance(context);
	}
	@Override
	public int getCount() {
		// A null list yields zero rows, but getItem and getView still index the list directly.
		return myCouponitems!=null?myCouponitems.size():0;
	}

	@Override
	public Object getItem(int position) {
		return myCouponitems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View connectView, ViewGroup parent) {
		ViewHolder vh;
		if (connectView == null) {
			vh = new ViewHolder();
			connectView = mInflater.inflate(R.layout.activity_mycoupon_list_item, null);
			vh.shopicon=(ImageView)connectView.findViewById(R.id.mycoupon_img_shopicon);
			vh.shopName=(TextView)connectView.findViewById(R.id.mycoupon_text_shopname);
			vh.suericon=(ImageView)connectView.findViewById(R.id.mycoupon_img_2);
			vh.userCondition=(TextView)connectView.findViewById(R.id.mycoupon_text_youhuiinfo);
			vh.userTime=(TextView)connectView.findViewById(R.id.mycoupon_text_time);
			vh.youhuiPrice=(TextView)connectView.findViewById(R.id.mycoupon_text_youhuiprice);
			vh.coupontype=(TextView)connectView.findViewById(R.id.mycoupon_text_mycoupontype);
			vh.myrelativeLayout1=(RelativeLayout)connectView.findViewById(R.id.relativeLayout1);
			connectView.setTag(vh);
		} else {

			vh = (ViewHolder) connectView.getTag();
		}
		System.out.println("dsaaaaaaaaaaaaaaaaa:"+myCouponitems.get(position).getCouponName());
		try {	
			// Discount, minimum amount and image all come from the nested coupon. When it is null
			// those fields are blanked and the row falls into the shop-coupon branch below.
			boolean hasCoupon=myCouponitems.get(position).getCoupon()!=null;
			vh.shopName.setText(""+myCouponitems.get(position).getCouponName());
			// The validity text needs both dates; if either is null the field is cleared so a
			// recycled row does not keep old dates.
			vh.userTime.setText(myCouponitems.get(position).getCouponStartDate()!=null&&myCouponitems.get(position).getCouponEndDate()!=null?"有效期间 "+sdf.format(myCouponitems.get(position).getCouponStartDate())+"至"+sdf.format(myCouponitems.get(position).getCouponEndDate()):"");
			vh.youhuiPrice.setText(hasCoupon?"¥"+myCouponitems.get(position).getCoupon().getYouhuiAmount():"");
			vh.userCondition.setText(hasCoupon?"满"+myCouponitems.get(position).getCoupon().getOrderAmount()+"使用":"");
			if(hasCoupon)
				xUtilsImageLoader_2.display(vh.shopicon, ToUtf8String.toUtf8String(myCouponitems.get(position).getCoupon().getImageUrl()));		
			else
				vh.shopicon.setImageDrawable(null);
			// shop id 0 marks a platform coupon
			if(hasCoupon&&myCouponitems.get(position).getCoupon().getBelongShopId()==0)
			{
				// Used and expired coupons share the same tag, text and header colours and differ
				// only in the stamp drawable.
				if(type==MYCOUPONTYPEUSER||type==MYCOUPONTYPEOVERDUE)
				{
					vh.coupontype.setBackground(context.getResources().getDrawable(R.drawable.activity_mycoupon_bishi_biankuang_hui));
					vh.coupontype.setTextColor(context.getResources().getColor(R.color.mycoupon_guoqi));
					vh.myrelativeLayout1.setBackgroundColor(context.getResources().getColor(R.color.mycoupon_guoqi));
					if(type==MYCOUPONTYPEUSER)
					{						
						vh.suericon.setVisibility(View.VISIBLE);
						vh.suericon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hasbeenused));
					}else
					{
						vh.suericon.setVisibility(View.VISIBLE);
						vh.suericon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.expired));						
					}		
				
				}else
				{
					vh.coupontype.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.activity_mycoupon_bishi_biankuang_red));
					vh.coupontype.setTextColor(context.getResources().getColor(R.color.mycoupon_shiyong));					
					vh.myrelativeLayout1.setBackgroundColor(context.getResources().getColor(R.color.mycoupon_shiyong));					
				}				
				// Padding is applied after the background because a background drawable can
				// replace the view's padding with its own.
				vh.coupontype.setPadding(10, 3, 10, 3);
				vh.coupontype.setText(context.getString(R.string.mycoupon_type_pingtai));
			}else
			{
				// Reached for shop coupons and for items without a nested coupon. The styling
				// mirrors the platform branch, but active coupons get the bule border and nooverle
				// colour.
				if(type==MYCOUPONTYPEUSER||type==MYCOUPONTYPEOVERDUE)
				{
					vh.coupontype.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.activity_mycoupon_bishi_biankuang_hui));
					vh.myrelativeLayout1.setBackgroundColor(context.getResources().getColor(R.color.mycoupon_guoqi));
					vh.coupontype.setTextColor(context.getResources().getColor(R.color.mycoupon_guoqi));
					if(type==MYCOUPONTYPEUSER)
					{						
						vh.suericon.setVisibility(View.VISIBLE);
						vh.suericon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hasbeenused));
					}else
					{
						vh.suericon.setVisibility(View.VISIBLE);
						vh.suericon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.expired));						
					}	
				}else
				{
					vh.coupontype.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.activity_mycoupon_bishi_biankuang_bule));
					vh.myrelativeLayout1.setBackgroundColor(context.getResources().getColor(R.color.mycoupon_nooverle));
					vh.coupontype.setTextColor(context.getResources().getColor(R.color.mycoupon_nooverle));					
				}				
				vh.coupontype.setPadding(10, 3, 10, 3);
				vh.coupontype.setText(context.getString(R.string.mycoupon_type_shopping));
			}			
					
		} catch (Exception e) {
		}	
		return connectView;
	}
	
	 class ViewHolder {
			ImageView shopicon;
			TextView shopName;
			TextView userCondition;
			TextView youhuiPrice;
			TextView userTime;
			TextView coupontype;
			RelativeLayout myrelativeLayout1;
			ImageView suericon;
		}

		public List<MyCouponitem> getMycoupon() {
			return myCouponitems;
		}

		/**
		 * Only replaces the reference; getCount follows the new list on the next layout.
		 */
		public void setProductList(List<MyCouponitem> myCouponitems) {
			this.myCouponitems = myCouponitems;
		}

	
	
}
