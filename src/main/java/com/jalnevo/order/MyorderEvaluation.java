/*
 * Fragment that lists orders still awaiting a review, page by page. Each fetch runs on a pool
 * thread and posts JSON to mHandler. The handler keeps only orders with isComment 0, replaces the
 * adapter on page 1 and appends on later pages. The more row is shown or hidden based on the page
 * count, its label is restored from the text saved at inflation, and it is disabled while a
 * request is pending.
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
import com.jalnevo.adapter.OrderAppraisingListAdapter;

import java.util.ArrayList;
import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.PageSupport;
import ygxx.owen.ssh.bean.ProductOrder;
import ygxx.owen.testbean.ToastShow;

public class MyorderEvaluation extends Fragment{
	OrderAppraisingListAdapter listadapter;
	private View mLayout;
	private ListView order_list;
	private RelativeLayout line_more;
	private TextView more;
	private CharSequence moreText;
	private ToastShow toast;

	private String myOrderListUrl = ProductShowConfig.getInstance()
			.getContextPath()
			+ ProductShowConfig.getInstance().getMyOrderListPath();

	@Override
	public View onCreateView(LayoutInflater lf, ViewGroup group,
			Bundle savedInstanceState) {
		if (mLayout == null) {
			mLayout = lf.inflate(R.layout.activity_order_viewpager_all, null);
			initview();
		}
		ViewGroup v = (ViewGroup) mLayout.getParent();
		if (v != null) {
			v.removeView(mLayout);
		}

		return mLayout;
	}

	private void initview() {
		toast = new ToastShow(getActivity());
		more = (TextView) mLayout.findViewById(R.id.text_more);
		// The layout's original label is kept so it can be restored once more pages are known to
		// exist.
		moreText = more.getText();
		line_more = (RelativeLayout) mLayout.findViewById(R.id.line_more);
		order_list = (ListView) mLayout
				.findViewById(R.id.order_list);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Each resume reloads from page 1, replacing the adapter.
		productorderall(1);
	}

	private void productorderall(final int page) {
		ThreadPool.executorService.execute(new Runnable() {
			@Override
			public void run() {
				// The server is asked for status 5 orders without a comment, and the handler
				// filters on isComment again on its side.
				String urlRequest = myOrderListUrl + "?searOrderStatus=5&isComment=0"
						+ "&page=" + page;
				String json = GsonUtil.getJson(urlRequest, getActivity());
				Message msg = new Message();
				msg.obj = json;
				mHandler.sendMessage(msg);
			}
		});
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			System.out.println("yuyuyuyu:"+json);
			// Parsing happens inside the try, so an exception thrown here is caught by this
			// handler.
			try {
				final PageSupport<ProductOrder> pageS = GsonUtil
						.getProductOrderListFromJson(json);
				if (pageS.getResult() != null) {
					List<ProductOrder> orderList = pageS.getResult();
					List<ProductOrder> page=new ArrayList<ProductOrder>();
					for (int i = 0; i < orderList.size(); i++) {
						// The filter can leave a page empty. That page is still appended and still
						// counts toward paging.
						if(orderList.get(i).getIsComment()==0){
							page.add(orderList.get(i));
						}
					}
					
					
					
					// For example, 25 orders at 10 per page give 3 pages, and 20 orders give 2.
					int pageNum = (pageS.getTotalSize() + pageS.getPageSize() - 1)
							/ pageS.getPageSize();
					int curNum = pageS.getCurPage();
					if(curNum==1){
						listadapter = new OrderAppraisingListAdapter(
							getActivity(), page);
					order_list.setAdapter(listadapter);
					
					}else{
						if (listadapter != null) {
							listadapter.getOrderList().addAll(page);
							listadapter.notifyDataSetChanged();
						} else {
							listadapter = new OrderAppraisingListAdapter(
									getActivity(), page);
							order_list.setAdapter(listadapter);
						}
					}
					
					// Using >= also ends paging when curNum exceeds the computed count, or when a
					// total of zero makes pageNum 0, for example (0 + 10 - 1) / 10 = 0.
					if (curNum >= pageNum) {
						more.setText("已加载完");
						line_more.setEnabled(false);
						line_more.setVisibility(View.GONE);
						toast.setToast("已加载完");
					} else {
						// Restoring the saved label and visibility undoes an earlier end-of-list
						// state, for example after a resume reloads page 1.
						more.setText(moreText);
						line_more.setEnabled(true);
						line_more.setVisibility(View.VISIBLE);
					}
					line_more.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (pageS.getCurPage() + 1 <= pageNum) {
								// Disabling the row before the request blocks repeated clicks
								// until the reply sets the row's state again.
								line_more.setEnabled(false);
								productorderall(pageS.getCurPage() + 1);

							}
						}
					});

				} else {
					more.setText("已加载完");
					line_more.setEnabled(false);
					line_more.setVisibility(View.GONE);
					toast.setToast("已加载完");
				}

				
			} catch (Exception e) {
				// Re-enabling the row lets the user retry after a failed parse or page
				// computation.
				line_more.setEnabled(true);
				toast.setToast("加载失败");
			   
			}
		};

	};

}
