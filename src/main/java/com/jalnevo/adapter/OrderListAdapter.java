/*
 * Renders a list of ProductOrder records as rows whose visible action panel depends on each
 * order's status, and turns row buttons into background server calls that update the list. Pay,
 * cancel, delete and confirm-receipt clicks start a request on ThreadPool.executorService, which
 * posts the reply as a Message to a Handler. The handlers parse the JSON on the looper of the
 * thread that built the adapter, then edit orderList in place through change() or removal and call
 * notifyDataSetChanged. Payment takes two hops: handlerzfb receives the order's pay info and
 * passes it to ZhifubaoPay, which reports back to mHandler with what 63. payOrderNo is shared
 * between the pay click and that final callback.
 */
package com.jalnevo.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortaro.liulaole.R;
import com.jalnevo.test.AddCommentActivity;
import com.jalnevo.test.LogisticsDetailActivity;
import com.jalnevo.test.OrderDetailActivity;
import com.jalnevo.yg_liulaole_activity.ShopInfoActivity;

import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.PayResult;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.show.utils.ZhifubaoPay;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.ProductOrder;
import ygxx.owen.ssh.bean.ProductOrderItem;
import ygxx.owen.testbean.zhifubaopay;

public class OrderListAdapter extends BaseAdapter {
	/**
	 * Each endpoint is the configured context path joined to a configured path; click handlers
	 * append the order number directly, except modifyOrderStateUrl, which gets it as a ?orderNo=
	 * query.
	 */
	String deleteOrderUrl=ProductShowConfig.getInstance().getContextPath()+ProductShowConfig.getInstance().getDeleteOrderPath();
	String myorderCancel=ProductShowConfig.getInstance().getContextPath()+ProductShowConfig.getInstance().getMyorderCancel();
   String modifyOrderStateUrl=ProductShowConfig.getInstance().getContextPath()+ProductShowConfig.getInstance().getModifyOrderStatePath();
   
   private String productpayzhifub = ProductShowConfig.getInstance().getContextPath() + ProductShowConfig.getInstance().getProductpayzhifub();
 private ZhifubaoPay mZhifubaoPay;
 /**
  * Filled from the server reply in handlerzfb and handed straight to ZhifubaoPay.
  */
 private String payInfo;
 /** The order whose payment is under way; a successful payment moves it to 待发货. */
 private String payOrderNo;

	private LayoutInflater inflater;
	Context context;
	List<ProductOrder> orderList;
	
	private View view;// 支付
	private PopupWindow popupWindow;
	
	/**
	 * Precomputes each order's total item count for the row's 共N件商品 label: for an order whose
	 * items have counts 2 and 3, totalnum ends as 5. setTotalnum runs inside the inner loop, so
	 * this pass leaves an order with no items without a totalnum. A null orderList or null
	 * getOrderItems() throws here.
	 */
	public OrderListAdapter(Activity context, List<ProductOrder> orderList) {
		this.context = context;
		this.orderList = orderList;
		mZhifubaoPay = new ZhifubaoPay(context);
		
		inflater = LayoutInflater.from(context);
		
		for (int j = 0; j < orderList.size(); j++) {
			ProductOrder items = orderList.get(j);
			int num = 0;
			for (int i = 0; i < items.getOrderItems().size(); i++) {
				num += items.getOrderItems().get(i).getItemCount();
				items.setTotalnum(num);
			}
		}
	}
	//修改状态
		private void change(String orderNo,int orderstate){
			// Sets the status of every order whose number equals orderNo and refreshes once per
			// match; an unknown number leaves the list untouched.
			for(int i=0;i<orderList.size();i++){
				ProductOrder mProductOrder = orderList.get(i);
				if(mProductOrder.getOrderNo().equals(orderNo)){
					mProductOrder.setOrderStatus(orderstate);
					notifyDataSetChanged();
				}
			}
		}
		
		/**
		 * 创建支付页面
		 */
		
		private void getproductpayzhifubao(final String orderNos) {
			// Recorded before the request so the later payment callback knows which order to mark;
			// a second pay click before that callback replaces it.
			payOrderNo = orderNos;
			// The request runs off the UI thread; the reply, possibly null, reaches handlerzfb
			// with no what code set.
			ThreadPool.executorService.execute(new Runnable() {
				@Override
				public void run() {
				String json=	GsonUtil.getJson(productpayzhifub+orderNos,context);
					Message msg=new Message();
					msg.obj= json;
					handlerzfb.sendMessage(msg);
				}
			});
		}
		
		/**
		 * new Handler() binds to the looper of the thread that constructs the adapter, so Toasts
		 * and list edits here run there rather than on the pool thread.
		 */
		private Handler handlerzfb = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String json = (String) msg.obj;
				// An empty reply shows 支付失败 and no payment is started.
				if (json == null) {
					Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
					return;
				}
				
				zhifubaopay  mZhifubaopay = GsonUtil.getzhifubaopay(json);
				
				System.out.println("66666666111:"+msg.obj);
				
				payInfo=mZhifubaopay.getPayInfo();
				
				
				// ZhifubaoPay reports its outcome to mHandler, where the what 63 case reads it.
				mZhifubaoPay.getzhifupay(mHandler,payInfo);
			}
		};
		
		/**
		 * Single callback for the background actions, dispatched on msg.what: 63 payment result,
		 * 11111 confirm receipt, 22222 cancel, 33333 delete; other codes are ignored.
		 */
		private Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if(msg.what==63){
				 String json = (String)msg.obj;
				 
				 PayResult payResult = new PayResult((String) msg.obj);
				
				 System.out.println("kkkkkkk:"+msg.obj);
				  // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
					payResult.getResult();
					
					String resultStatus = payResult.getResultStatus();
					
				 // Only status 9000 counts as paid: the order saved in payOrderNo moves to status
				 // 3, shown as 待发货. 8000 only shows a pending toast and leaves the status;
				 // anything else shows failure.
				 if(TextUtils.equals(resultStatus, "9000")){
					 Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
					 
					 change(payOrderNo, 3);
					 notifyDataSetChanged();
					 
				 }else if(TextUtils.equals(resultStatus, "8000")){
					 Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
				 }else{
					 Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
				 }
				 
				
				}else if(msg.what==11111){
					
					//修改收货状态
					Bundle b=new Bundle();
					// The Bundle carries the order number alongside the reply because the reply is
					// only parsed as a ProductErr and does not identify the order.
					b=(Bundle) msg.obj;
					String jsons=b.getString("json");
					String orderNo=b.getString("orderNo");
				  ProductErr mProductErr=GsonUtil.getProductErrFromJson(jsons);
					// Only an errMsg of exactly success sets status 5; a null parse result or any
					// other message changes nothing and shows no toast.
					if(mProductErr!=null&&mProductErr.getErrMsg().equals("success") ){
					change(orderNo+"",5);
					
				  Toast.makeText(context, "收货成功",Toast.LENGTH_SHORT).show();
				  notifyDataSetChanged();
					}

				
				}else if(msg.what==22222){
				//取消订单
					String json = (String) msg.obj;
					System.out.println("qqqqqaaaaaaa:"+json);
					// The order number and its new status both come from the server reply. A reply
					// that fails to parse shows a failure message and the list stays as it was.
					try {
						ProductOrder mOrder = GsonUtil.getProductOrderFromJson(json);
						change(mOrder.getOrderNo(), mOrder.getOrderStatus());
					} catch (Exception e) {
						Toast.makeText(context, "取消失败", Toast.LENGTH_SHORT).show();
					}
			
				}else if(msg.what==33333){
					//删除订单
					Bundle b=new Bundle();
					b=(Bundle) msg.obj;
					String jsons=b.getString("json");
					String deleteOrderNo=b.getString("orderNo");
					
					System.out.println("yyyyyydddddd:"+jsons);
				try {
					ProductErr  mProductErr = GsonUtil.getProductErrFromJson(jsons);
					// A null parse result or null errMsg throws into the catch below, so it shows
					// 删除失败 just like a non-success reply.
					if(mProductErr.getErrMsg().equals("success")){
						
						// Removes by the order number captured when delete was clicked.
						for(int i=0;i<orderList.size();i++){
							// TextUtils.equals accepts null on either side; only the first
							// matching order is removed.
							if(TextUtils.equals(orderList.get(i).getOrderNo(), deleteOrderNo)){
								orderList.remove(i);
								break;
							}
						}
						Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
						notifyDataSetChanged();
						
					}else{
						Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
				}
					
				}
			}
			
		};
	@Override
	public int getCount() {
		return orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when an order is removed.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		List<ProductOrderItem> childList = orderList.get(position).getOrderItems();
		final LayoutInflater inflater = LayoutInflater.from(context);
		// A fresh row is inflated on every call and convertView is ignored, so each call rebuilds
		// the listeners and the child adapter for that row.
		View view = inflater.inflate(R.layout.activity_order_list_item, null);
		
		if (view != null) {
			
			// this.view is replaced on every call, so it holds the popup layout inflated for the
			// most recently built row.
			this.view = inflater.inflate(R.layout.activity_sure_popupwindow,
					null);
			
			TextView zhifuprice = (TextView) this.view
					.findViewById(R.id.zhifuprice);
			TextView sure = (TextView) this.view.findViewById(R.id.sure);
			TextView cancel = (TextView) this.view.findViewById(R.id.cancel);
			TextView qq = (TextView) this.view.findViewById(R.id.QQ);
			TextView t1 = (TextView) view.findViewById(R.id.t1);
			TextView t2 = (TextView) view.findViewById(R.id.t2);
			TextView totalnum = (TextView) view.findViewById(R.id.t6);
			TextView totalyunfei = (TextView) view.findViewById(R.id.t7);
			TextView totlaprice = (TextView) view.findViewById(R.id.t8);
			ListView listViewChild = (ListView) view.findViewById(R.id.listView_child);
			RelativeLayout shopDetail = (RelativeLayout)view.findViewById(R.id.shopDetail);
			//布局
			LinearLayout unpay = (LinearLayout) view.findViewById(R.id.unpay);
			LinearLayout unappraise = (LinearLayout) view.findViewById(R.id.unappraise);
			LinearLayout undeliver = (LinearLayout) view.findViewById(R.id.undeliver);
			LinearLayout unreceive = (LinearLayout) view.findViewById(R.id.unreceive);
			
			//点击
			TextView logistics = (TextView) view.findViewById(R.id.textview_logistics);
			TextView deleteOrder = (TextView) view.findViewById(R.id.deleteOrder);
			TextView textview_logisticsss = (TextView) view.findViewById(R.id.textview_logisticsss);
			TextView sureOrder = (TextView) view.findViewById(R.id.sureorder);
			TextView addComment = (TextView) view.findViewById(R.id.addcomment);
			TextView deliver = (TextView) view.findViewById(R.id.deliver);
			TextView pay = (TextView) view.findViewById(R.id.pay);
			
			final ProductOrder item = orderList.get(position);
			
			if (item != null) {
				String state = null;
				String shopName = null;
				// Each handled case shows one action panel: status 1 splits on the pay-status
				// string, status 5 on isComment. For a status outside 1, 3, 4, 5, 7, or status 5
				// with isComment other than 0 or 1, state stays null and the panels keep their
				// layout defaults.
				if (item.getOrderStatus() ==1) {//未付款
					if(item.getOrderPayStatusStr().equals("未付款")){
					  state = "待付款";
					  unpay.setVisibility(View.VISIBLE);unappraise.setVisibility(View.GONE);undeliver.setVisibility(View.GONE);unreceive.setVisibility(View.GONE);
					}else{//已付款
					  state = "已付款";
					  unpay.setVisibility(View.GONE);unappraise.setVisibility(View.GONE);undeliver.setVisibility(View.VISIBLE);unreceive.setVisibility(View.GONE);
					}
				} else if (item.getOrderStatus() ==3) {//待发货 已付款
					state = "待发货";
					unpay.setVisibility(View.GONE);unappraise.setVisibility(View.GONE);undeliver.setVisibility(View.VISIBLE);unreceive.setVisibility(View.GONE);
				} else if (item.getOrderStatus() ==4) {//发货
					state = "待收货";
					unpay.setVisibility(View.GONE);unappraise.setVisibility(View.GONE);undeliver.setVisibility(View.GONE);unreceive.setVisibility(View.VISIBLE);
				} 
				else if (item.getOrderStatus() ==5) {//收货 
				if(item.getIsComment() ==0){//未评价 收货
					state = "待评价";
					unpay.setVisibility(View.GONE);unappraise.setVisibility(View.VISIBLE);undeliver.setVisibility(View.GONE);unreceive.setVisibility(View.GONE);
				}else if(item.getIsComment() ==1){//评价 已完成
						state = "交易完成";
						unpay.setVisibility(View.GONE);unappraise.setVisibility(View.VISIBLE);
						// The comment panel is reused: its button reads 删除订单, and the click
						// handler below deletes instead of opening the comment screen under the
						// same conditions, isComment 1 or status 7.
						addComment.setText("删除订单");
						undeliver.setVisibility(View.GONE);unreceive.setVisibility(View.GONE);
					 }
				}else if (item.getOrderStatus() ==7) {
					state = "交易关闭";
					unpay.setVisibility(View.GONE);unappraise.setVisibility(View.VISIBLE);
					addComment.setText("删除订单");
					textview_logisticsss.setVisibility(View.GONE);
					undeliver.setVisibility(View.GONE);unreceive.setVisibility(View.GONE);
				}

				// A null or zero belongShop is shown as 平台商城; any other value shows the shop's own
				// name.
				if ((item.getBelongShop() != null) && item.getBelongShop()!= 0 ) {
					if (item.getBelongShop() != null) {
					shopName = item.getBelongShopName();
				} 
					
			}else{
				shopName="平台商城";
			}	
				
				
				
				t1.setText(shopName);
				t2.setText(state);
				totalyunfei.setText("￥" + item.getYunfeiAmount());
				totlaprice.setText(item.getGoodsAmount() + "");
				totalnum.setText("共" + item.getTotalnum() + "件商品");
				
				zhifuprice.setText(item.getGoodsAmount() + " 元");
				qq.setText(item.getBuyerTelno() + "");
				
				//弹出窗口
				// 确定支付
				sure.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						popupWindow.dismiss();
					}
				});
				// 取消支付
				cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						popupWindow.dismiss();
					}
				});
				//pay
				pay.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Starts the two-step payment flow for this row's order.
						getproductpayzhifubao(item.getOrderNo());
						
					}
				});
				shopDetail.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
					   //防止数据为空或0->取到错误数据 跳转 回退到展示界面导致错误 
						   if(item.getBelongShop() != null && !item.getBelongShop().equals("") && item.getBelongShop()!=0){
						  int temp = item.getBelongShop();
						  Intent intent=new Intent(context, ShopInfoActivity.class);
						  intent.putExtra("shopid", temp+"");
						  context.startActivity(intent);
					   }else{
							 Toast.makeText(context, "平台店铺不提供跳转", Toast.LENGTH_SHORT).show();
					   }
					}
												});
				addComment.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Deletion runs when the order is commented or closed; otherwise the
						// button opens AddCommentActivity with the order number in the extra temp.
						if (item.getIsComment() == 1
								|| item.getOrderStatus() == 7) {//删除订单
							ThreadPool.executorService.execute(new Runnable() {
								@Override
								public void run() {
								String json=	GsonUtil.getJson(deleteOrderUrl+item.getOrderNo(),context );
								Message msg=new Message();
								Bundle b=new Bundle();
								msg.what=33333;
								b.putString("json", json);
								// The handler removes this order from orderList once the server
								// reports success.
								b.putString("orderNo", item.getOrderNo());
								
								msg.obj=b;
								mHandler.sendMessage(msg);
								}
							});
							
							
						} else {//添加评两
								String temp = item.getOrderNo();
								Intent intent2 = new Intent(context,
										AddCommentActivity.class);
								intent2.putExtra("temp", temp);
								context.startActivity(intent2);
							}
					
							
					}
				});
				// This link and textview_logisticsss both open LogisticsDetailActivity with the
				// order number under myorderkuaidi.
				logistics.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, LogisticsDetailActivity.class);
						intent.putExtra("myorderkuaidi", item.getOrderNo());
						context.startActivity(intent);
					}
				});
				//提醒发货
					deliver.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only shows a toast; no request is sent.
						Toast.makeText(context, "已提醒店铺，尽快为你发货", Toast.LENGTH_SHORT).show();
						
					}
				});
					
					
					textview_logisticsss.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						ThreadPool.executorService.execute(new Runnable() {
							@Override
							public void run() {
								Intent intent = new Intent(context, LogisticsDetailActivity.class);
								intent.putExtra("myorderkuaidi", item.getOrderNo());
								context.startActivity(intent);
							}
						});
					}
				});	
			deleteOrder.setOnClickListener(new OnClickListener() {//取消订单
					@Override
					public void onClick(View v) {
					 
					 		ThreadPool.executorService.execute(new Runnable() {
					 	 	@Override
							public void run() {
					 	 		
								// The 22222 case parses this reply as a ProductOrder and applies
								// the number and status it carries.
								String json=GsonUtil.getJson(myorderCancel+item.getOrderNo(), context);
								System.out.println("rrrrrrrrrr:"+json);
							  Message msg=new Message();
							  msg.what=22222;
							  msg.obj=json;
							  mHandler.sendMessage(msg);
							}
						});
					
						
					}
				});
				//确认收货
				sureOrder.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					 // Asks for confirmation first; the request is only sent from the dialog's
					 // positive button.
					 showdialog(position, item.getOrderNo());
						
			
					}
				});
				// Any tap on a child item opens OrderDetailActivity for the whole order; the
				// tapped child's position is not used.
				listViewChild
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(
									AdapterView<?> adapterV, View v,
									int position, long id) {
								String temp = item.getOrderNo();
								Intent intent = new Intent(context,OrderDetailActivity.class);
								intent.putExtra("temp", temp);
								context.startActivity(intent);
							}
						});	
			}
			// The child adapter gets this order's freight and goods amount as strings and shows
			// them unchanged on every child row.
			if (listViewChild != null) {
				OrderListChildAdapter listChildAdapter = new OrderListChildAdapter(
						context, childList, orderList.get(position).getYunfeiAmount()+"",
						  orderList.get(position).getGoodsAmount()+"");
			
				listViewChild.setAdapter(listChildAdapter);
			}
			
			

		}	
		return view;
	}

  //确认收货
	private void showdialog(final int position,final String OrderNo) {
		// 取消 closes the dialog with no action; 确定 sends the confirm-receipt request and posts its
		// reply with the order number under what 11111.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View v = inflater.inflate(R.layout.dialog_main_info, null);
		
		TextView tv = (TextView) v.findViewById(R.id.textdialogtitle);
		tv.setText("确认收货");
		
		builder.setView(v);
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ThreadPool.executorService.execute(new Runnable() {	
					@Override
					public void run() {
						String 	json=GsonUtil.getJson(modifyOrderStateUrl+"?orderNo="+OrderNo,context);
						
								
								Bundle mBundle=new Bundle();
								mBundle.putString("json", json);
								mBundle.putString("orderNo", OrderNo);
								Message msg=new Message();
								msg.obj=mBundle;
								msg.what=11111;
								mHandler.sendMessage(msg);
					}
				});

			}
		});
		builder.show();

	}
	protected void showPopupwindow(Context context2, View v) {
		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

	}
	
	public List<ProductOrder> getOrderList() {
		return orderList;
	}

	/**
	 * Replaces the backing list without calling notifyDataSetChanged, so the caller must refresh;
	 * the constructor's totalnum pass is not rerun for the new list.
	 */
	public void setOrderList(List<ProductOrder> orderList) {
		this.orderList = orderList;
	}
}
