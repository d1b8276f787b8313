/*
 * Displays orders requested with searPayStatus=0 and searOrderStatus=1 as a list that grows page
 * by page when the line_more row is tapped. The view is inflated once and reused. onResume fetches
 * page 1 on a ThreadPool worker, which hands the JSON to mHandler. There it is parsed, and the
 * adapter is rebuilt for page 1 or extended for later pages. When the current page is not the
 * last, the row's text, enabled state and visibility are restored from the label saved at inflate
 * time.
 */
package com.jalnevo.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortaro.liulaole.R;
import com.jalnevo.adapter.OrderPayingListAdapter;

import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.PageSupport;
import ygxx.owen.ssh.bean.ProductOrder;
import ygxx.owen.testbean.ToastShow;

/**
 * 待付款
 */
public class MyorderTobepaidList extends Fragment {

	private View mLayout;
	private ListView order_list;
	private String myOrderListUrl = ProductShowConfig.getInstance().getContextPath() + ProductShowConfig.getInstance().getMyOrderListPath();
	
	private RelativeLayout line_more;
	private TextView more;
	/**
	 * Label read from the layout on first inflate; it is put back whenever more pages remain after
	 * the row showed the end text.
	 */
	private CharSequence moreText;
	private ToastShow toast;
	OrderPayingListAdapter listadapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept in mLayout, so initview and moreText are set only once per
		// fragment instance.
		if (mLayout == null) {  
			mLayout= inflater.inflate(R.layout.activity_order_viewpager_all, null);
			initview();
		}  
		ViewGroup v = (ViewGroup) mLayout.getParent();  
		if (v != null)  
			v.removeView(mLayout);  
        return mLayout; 
		
	}
	
	private void initview() {
		toast = new ToastShow(getActivity());
		more = (TextView) mLayout.findViewById(R.id.text_more);
		moreText = more.getText();
		line_more = (RelativeLayout) mLayout.findViewById(R.id.line_more);
		order_list = (ListView) mLayout.findViewById(R.id.order_list);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Starting again at page 1 on every resume rebuilds the adapter, so returning to the
		// fragment shows fresh rows instead of appended copies.
		productorderall(1);
		System.out.println("tttdddtdtdtdtdt");
	}
	
	private void productorderall(final int page)
	{
		ThreadPool.executorService.execute(new Runnable() {
			@Override
			public void run() {
				String json = GsonUtil.getJson(myOrderListUrl + "?searPayStatus=0" + "&searOrderStatus=1" + "&page=" + page, getActivity());
				Message msg = new Message();
				msg.obj = json;
				// The handler runs on its own looper thread, where the list and row may be changed
				// safely.
				mHandler.sendMessage(msg);
			}
		});
	}
	
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			final PageSupport<ProductOrder> productOrderListFromJson = GsonUtil.getProductOrderListFromJson(json);
			try {
				PageSupport<ProductOrder> pageS = productOrderListFromJson; 
				if(pageS.getResult()!=null){
					List<ProductOrder> orderList = pageS.getResult();
					// Example: totalSize 25 and pageSize 10 give (25 + 9) / 10 = 3. A pageSize of 0
					// throws and is silently caught.
					final int pageNum = Math.max(1, (pageS.getTotalSize() + pageS.getPageSize() - 1) / pageS.getPageSize());
					int curNum = pageS.getCurPage();
					
					// Page 1 discards earlier rows; later pages append, and the last branch covers
					// a later page arriving before any adapter exists.
					if(curNum == 1)
					{
						listadapter = new OrderPayingListAdapter(getActivity(), orderList);
						order_list.setAdapter(listadapter);
					}else if(listadapter !=null){
						listadapter.getOrderList().addAll(orderList);
						listadapter.notifyDataSetChanged();
					}else{
						listadapter = new OrderPayingListAdapter(getActivity(), orderList);
						order_list.setAdapter(listadapter);
					}
					// Example: at page 3 of 3 the row is hidden; after a resume reload where page
					// 1 of 3 arrives, the else branch shows it again with the saved label.
					if(curNum == pageNum)
					{
						more.setText("已加载完");
						line_more.setEnabled(false);
						line_more.setVisibility(View.GONE);
						toast.setToast("已加载完");
					}else{
						more.setText(moreText);
						line_more.setEnabled(true);
						line_more.setVisibility(View.VISIBLE);
					}
					// Set anew after each response so a tap reads the latest pageS and pageNum,
					// and asks for the next page only while one remains.
					line_more.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(pageS.getCurPage() + 1 <=pageNum)
							{
								productorderall(pageS.getCurPage()+1);
							}
						}
					});
			
				}else{
					// No result list means nothing more to load, so the row is hidden just as at
					// the last page.
					more.setText("已加载完");
					line_more.setEnabled(false);
					line_more.setVisibility(View.GONE);
					toast.setToast("已加载完");
				}

			} catch (Exception e) {
				
			}
			
		}
	};
	
 }
