/*
 * Binds a list of order line items to rows for an order detail screen, showing each item's name,
 * measure, icon, quantity, unit price, line total and a freight text shared by all rows. The
 * constructor writes each item's line total into the item itself, and getView computes the same
 * total again for display. The order and pay status strings given at construction, together with
 * each item's status, refund number and refund application count, decide whether a row shows a
 * button and which text it carries. Clicking that button starts either RefundApplyActivity or
 * RefundInfoActivity, passing the item's maximum refund amount and freight as extras.
 */
package com.jalnevo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortaro.liulaole.R;
import com.jalnevo.refundandreturngoods.RefundApplyActivity;
import com.jalnevo.refundandreturngoods.RefundInfoActivity;
import com.jalnevo.test.OrderDetailActivity;

import java.math.BigDecimal;
import java.util.List;

import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.ssh.bean.ProductOrderItem;

public class OrderDetailListAdapter extends BaseAdapter {
	Context context;
	List<ProductOrderItem> childList;
	/**
	 * Both status strings are compared with literals by calling equals on them, so each must be
	 * non-null before any row is drawn or clicked.
	 */
	private String orderStatus; 
	private String payStatus;
	/**
	 * Freight text from the last constructor argument, shown unchanged in the t7 view of every
	 * row.
	 */
	private String yunfei;
	
	public OrderDetailListAdapter(Context context, List<ProductOrderItem> childList,String payStatus,String orderStatus,String yujnfei) {
		this.context = context;
		this.childList = childList;
		this.yunfei=yujnfei;
		this.payStatus = payStatus;
		this.orderStatus = orderStatus;
		// Store each item's line total (count * unit price)
		for (int i = 0; i < childList.size(); i++) {
			// The count is narrowed with intValue() before wrapping; for example, count 3 and
			// price 12.50 give 37.50, which is stored as the double 37.5. The caller's item
			// objects are changed in place.
			BigDecimal itemCount=new BigDecimal(childList.get(i).getItemCount().intValue());
			BigDecimal itemPrice = childList.get(i).getItemPrice();
			double total= itemCount.multiply(itemPrice).doubleValue();
		    childList.get(i).setPrice(total);
		}
	}
		
	@Override
	public int getCount() {
		return childList == null ? 0 : childList.size();
	}

	@Override
	public Object getItem(int position) {
		return childList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageLoader imageloader= ImageLoader.getInstance(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		// A fresh row is inflated on every call, replacing the passed convertView. Because the
		// parent is null, the layout params of the XML root are not applied.
		convertView=inflater.inflate(R.layout.activity_order_list_child_item, null);
		 
		if (convertView != null) {
			ImageView icon = (ImageView) convertView.findViewById(R.id.icons);
			TextView priceOne = (TextView) convertView.findViewById(R.id.t4);
			TextView priceAll = (TextView) convertView.findViewById(R.id.t8);
			TextView name = (TextView) convertView.findViewById(R.id.t3);
			TextView count = (TextView) convertView.findViewById(R.id.t5);
			TextView count2 = (TextView) convertView.findViewById(R.id.t6);
			TextView yufei = (TextView) convertView.findViewById(R.id.t7);
			TextView measure = (TextView) convertView.findViewById(R.id.measure);
			final Button btnstate = (Button) convertView.findViewById(R.id.btn_state);
			
            final ProductOrderItem item = childList.get(position);
            // Overwrites a static field of OrderDetailActivity with this row's application count,
            // so the field holds the value from whichever row was drawn last. parseInt throws if
            // the count string is null or not a number.
            OrderDetailActivity.refundApplyTimes = Integer.parseInt(item.getRefundApplyTimes());
            
            if (item != null) {
            	// The button starts hidden and only one of the branches below can show it. A row
            	// that matches none of them keeps it GONE, so it cannot be clicked.
            	btnstate.setVisibility(View.GONE);
            	// Status 1 takes precedence over the order and pay status checks: the button shows
            	// the success text and, when clicked, opens the refund details.
            	if (item.getStatus() == 1) {
					btnstate.setVisibility(View.VISIBLE);
					btnstate.setText(context.getString(R.string.refund_tuikuang_success));
				} else {
		            // orderStatus "1" offers a refund while fewer than 2 applications exist, and
		            // "4" offers a goods return with up to 2. A null refundNo offers a new
		            // application, and a non-null one offers its details (also after the second
		            // application). payStatus "0" never shows a button.
		            if (orderStatus.equals("1") && !payStatus.equals("0") && item.getStatus()==0 && item.getRefundNo() == null && Integer.parseInt(item.getRefundApplyTimes()) < 2) {
		            	btnstate.setText(context.getString(R.string.refund_text));
		            	btnstate.setVisibility(View.VISIBLE);
					} else if (orderStatus.equals("4") && !payStatus.equals("0") && item.getStatus()==0 && item.getRefundNo() == null && Integer.parseInt(item.getRefundApplyTimes()) <= 2) {
						btnstate.setText(context.getString(R.string.refund_goods_text));
						btnstate.setVisibility(View.VISIBLE);
					} else if (orderStatus.equals("1") && !payStatus.equals("0") && item.getStatus()==0 && item.getRefundNo() != null && Integer.parseInt(item.getRefundApplyTimes()) <= 2) {
		            	btnstate.setText(context.getString(R.string.refund_text_xq));
		            	btnstate.setVisibility(View.VISIBLE);
					} else if (orderStatus.equals("4") && !payStatus.equals("0") && item.getStatus()==0 && item.getRefundNo() != null && Integer.parseInt(item.getRefundApplyTimes()) <= 2) {
						btnstate.setText(context.getString(R.string.refund_goods_text_xq));
						btnstate.setVisibility(View.VISIBLE);
					}
		            
				}

                measure.setText(item.getMeasures());
                count.setText("x"+item.getItemCount());
                count2.setText("共"+item.getItemCount()+"件商品");
                // Computes the line total again instead of reading the value set in the
                // constructor. priceOne shows BigDecimal's own string, such as "12.50", while
                // priceAll shows String.valueOf of the double, such as "37.5".
                BigDecimal itemCount=new BigDecimal(item.getItemCount().intValue());
				BigDecimal itemPrice = item.getItemPrice();
				double total= itemCount.multiply(itemPrice).doubleValue();
                priceOne.setText(""+ item.getItemPrice());
                priceAll.setText(new StringBuilder(String.valueOf(total)).toString() );
                yufei.setText(yunfei);
                name.setText(item.getItemName());
                imageloader.DisplayImage(item.getItemIcon(), icon);
			
            }
            
            // The listener captures this row's item and checks the conditions again when clicked,
            // so it acts on the item's state at click time. If no branch matches, the click does
            // nothing.
            btnstate.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (item.getStatus() == 1) {
						Intent intent = new Intent(context,RefundInfoActivity.class);
						intent.putExtra("refundNo",item.getRefundNo());
						intent.putExtra("refundprice",item.getMaxRefundAmount());
						intent.putExtra("refundyunfei",item.getYunfei());
						context.startActivity(intent);
					} else {
						// refundindex tells RefundApplyActivity which kind of request was made: 0
						// under order status "1" and 1 under "4". refundorderno carries the item
						// id.
						if (orderStatus.equals("1") && !payStatus.equals("0") && item.getStatus()==0 && item.getRefundNo() == null && Integer.parseInt(item.getRefundApplyTimes()) <= 2) {
							Intent intent = new Intent(context,RefundApplyActivity.class);
							intent.putExtra("refundprice",item.getMaxRefundAmount());
							intent.putExtra("refundindex",0);
							intent.putExtra("refundyunfei",item.getYunfei());
							intent.putExtra("refundorderno",item.getId());
							context.startActivity(intent);
						} else if (orderStatus.equals("4") && !payStatus.equals("0") && item.getStatus()==0 && item.getRefundNo() == null && Integer.parseInt(item.getRefundApplyTimes()) <= 2) {
							Intent intent = new Intent(context,RefundApplyActivity.class);
							intent.putExtra("refundprice",item.getMaxRefundAmount());
							intent.putExtra("refundindex",1);
							intent.putExtra("refundyunfei",item.getYunfei());
							intent.putExtra("refundorderno",item.getId());
							context.startActivity(intent);
						} else if (orderStatus.equals("1") && !payStatus.equals("0") && item.getStatus()==0 && item.getRefundNo() != null && Integer.parseInt(item.getRefundApplyTimes()) <= 2) {
							Intent intent = new Intent(context,RefundInfoActivity.class);
							intent.putExtra("refundNo",item.getRefundNo());
							intent.putExtra("refundprice",item.getMaxRefundAmount());
							intent.putExtra("refundyunfei",item.getYunfei());
							context.startActivity(intent);
						} else if (orderStatus.equals("4") && !payStatus.equals("0") && item.getStatus()==0 && item.getRefundNo() != null && Integer.parseInt(item.getRefundApplyTimes()) <= 2) {
							Intent intent = new Intent(context,RefundInfoActivity.class);
							intent.putExtra("refundNo",item.getRefundNo());
							intent.putExtra("refundprice",item.getMaxRefundAmount());
							intent.putExtra("refundyunfei",item.getYunfei());
							context.startActivity(intent);
						}
					}
				}
			});
           
		}
		
		// Returns the row built above, never the recycled view that was passed in.
		return convertView;
	}

}
