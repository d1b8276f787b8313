/*
 * Shows orders fetched from the getMyOrdersListPath address with orderStatuString=1,3 and
 * searPayStatus=1, paging through them with taps on the line_more row. The fragment keeps one
 * inflated view across onCreateView calls. onResume asks a ThreadPool worker for page 1, and the
 * worker passes the JSON string to mHandler for parsing and all view updates. Page 1 rebuilds an
 * OrderDeliveringListAdapter and later pages are added to it. The row hides itself at the last
 * page or when the result is null.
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
import com.jalnevo.adapter.OrderDeliveringListAdapter;

import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.PageSupport;
import ygxx.owen.ssh.bean.ProductOrder;
import ygxx.owen.testbean.ToastShow;

/**
 * 待发货
 */
public class MyorderNoSend extends Fragment{

	private View mLayout;
	private ListView order_list;
	private String myOrderListUrl = ProductShowConfig.getInstance().getContextPath() + ProductShowConfig.getInstance().getMyOrderListPath();
	/**
	 * Base address for every request this fragment sends; productorderall appends the query string
	 * and page number to it.
	 */
	private String myOrdersListUrl = ProductShowConfig.getInstance().getContextPath() + ProductShowConfig.getInstance().getMyOrdersListPath();
	
	private RelativeLayout line_more;
	private TextView more;
	private ToastShow toast;
	OrderDeliveringListAdapter listadapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initview runs only when mLayout is first inflated; later calls hand back the same view
		// and widgets.
		if (mLayout == null) {  
			mLayout= inflater.inflate(R.layout.activity_order_viewpager_all, null);
			initview();
		}  
		// Removing the cached view from its old parent lets the framework attach it to the new
		// container.
		ViewGroup v = (ViewGroup) mLayout.getParent();  
		if (v != null)  
			v.removeView(mLayout);  
        return mLayout; 
		
	}
	
	private void initview() {
		toast = new ToastShow(getActivity());
		more = (TextView) mLayout.findViewById(R.id.text_more);
		line_more = (RelativeLayout) mLayout.findViewById(R.id.line_more);
		order_list = (ListView) mLayout.findViewById(R.id.order_list);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		productorderall(1);
	}
	
	private void productorderall(final int page)
	{
		ThreadPool.executorService.execute(new Runnable() {
			@Override
			public void run() {
				String json = GsonUtil.getJson(myOrdersListUrl + "?orderStatuString=1,3" + "&searPayStatus=1" +"&page=" + page, getActivity());
				System.out.println("qqqqqqqq:" + myOrdersListUrl + "?orderStatuString=1,3&payStatus=1" +"&page=" + page);
				// The worker must not touch views, so the result is passed in msg.obj to be parsed
				// and shown on mHandler's thread.
				Message msg = new Message();
				msg.obj = json;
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
					// Rounds up: totalSize 0 and pageSize 10 give (0 + 9) / 10 = 0, which Math.max
					// lifts to 1, so a single empty page counts as the last.
					final int pageNum = Math.max(1, (pageS.getTotalSize() + pageS.getPageSize() - 1) / pageS.getPageSize());
					int curNum = pageS.getCurPage();
					
					// Page 1 replaces the adapter, so the reload on resume starts the list over
					// instead of adding to it.
					if(curNum == 1)
					{
						listadapter = new OrderDeliveringListAdapter(getActivity(), orderList);
						order_list.setAdapter(listadapter);
					}else if(listadapter !=null){
						listadapter.getOrderList().addAll(orderList);
						listadapter.notifyDataSetChanged();
					}else{
						listadapter = new OrderDeliveringListAdapter(getActivity(), orderList);
						order_list.setAdapter(listadapter);
					}
					if(curNum == pageNum)
					{
						more.setText("已加载完");
						line_more.setEnabled(false);
						line_more.setVisibility(View.GONE);
						toast.setToast("已加载完");
					}
					// Set again after every response so a tap uses this page's numbers; at page 3
					// of 3 the check fails and nothing is requested.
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
					// No result list is handled like the last page: the row is hidden and the end
					// text is shown.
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
