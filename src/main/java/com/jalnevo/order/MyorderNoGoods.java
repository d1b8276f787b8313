/*
 * Lists orders requested with searOrderStatus=4, one server page at a time, in a fragment whose
 * view is inflated once and reused. onResume fetches page 1 on a ThreadPool worker, and the worker
 * sends the raw JSON through mHandler. The handler parses it into a PageSupport and then either
 * rebuilds the adapter for page 1 or appends a later page to it. The line_more row is the only
 * trigger for further pages. It is hidden once the current page reaches the computed page count or
 * the result is null.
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
import com.jalnevo.adapter.OrderReceivingListAdapter;

import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.PageSupport;
import ygxx.owen.ssh.bean.ProductOrder;
import ygxx.owen.testbean.ToastShow;

/**
 * 待收货
 */
public class MyorderNoGoods extends Fragment{

	private View mLayout;
	private ListView order_list;
	private String myOrderListUrl = ProductShowConfig.getInstance()
			.getContextPath()
			+ ProductShowConfig.getInstance().getMyOrderListPath();
	private RelativeLayout line_more;
	private TextView more;
	private ToastShow toast;
	OrderReceivingListAdapter listadapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is cached in mLayout, so initview and its findViewById lookups run only on the
		// first inflate.
		if (mLayout == null) {
			mLayout = inflater.inflate(R.layout.activity_order_viewpager_all,
					null);
			initview();
		}
		// A cached view may still be attached to the container it was returned to before, and must
		// be detached or adding it again fails.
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
		// Each resume reloads page 1, which replaces the adapter rather than appending to it, so
		// rows are not duplicated.
		productorderall(1);
	}

	private void productorderall(final int page) {
		ThreadPool.executorService.execute(new Runnable() {
			@Override
			public void run() {
				String json = GsonUtil.getJson(myOrderListUrl
						+ "?searOrderStatus=4" + "&page=" + page, getActivity());
				// Views may only be changed on mHandler's thread, so the JSON is carried there in
				// msg.obj instead of being handled on the worker.
				Message msg = new Message();
				msg.obj = json;
				mHandler.sendMessage(msg);
			}
		});
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			final PageSupport<ProductOrder> productOrderListFromJson = GsonUtil
					.getProductOrderListFromJson(json);
			try {
				PageSupport<ProductOrder> pageS = productOrderListFromJson;
				if (pageS.getResult() != null) {
					List<ProductOrder> orderList = pageS.getResult();
					// Example: totalSize 25, pageSize 10 gives (25 + 9) / 10 = 3. A pageSize of 0
					// throws here and lands in the empty catch.
					final int pageNum = Math.max(1, (pageS.getTotalSize()
							+ pageS.getPageSize() - 1) / pageS.getPageSize());
					int curNum = pageS.getCurPage();

					// Page 1 starts a fresh list; a later page is appended to the existing
					// adapter, or starts one if none exists yet.
					if (curNum == 1) {
						listadapter = new OrderReceivingListAdapter(
								getActivity(), orderList);
						order_list.setAdapter(listadapter);
					} else if (listadapter != null) {
						listadapter.getOrderList().addAll(orderList);
						listadapter.notifyDataSetChanged();
					} else {
						listadapter = new OrderReceivingListAdapter(
								getActivity(), orderList);
						order_list.setAdapter(listadapter);
					}
					// With totalSize 0 the Math.max floor makes pageNum 1, so an empty first page
					// also hides the row.
					if (curNum == pageNum) {
						more.setText("已加载完");
						line_more.setEnabled(false);
						line_more.setVisibility(View.GONE);
						toast.setToast("已加载完");
					}
					// The listener is replaced on each response so it captures the newest pageS
					// and pageNum; on page 2 of 3 a click requests page 3.
					line_more.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (pageS.getCurPage() + 1 <= pageNum) {
								productorderall(pageS.getCurPage() + 1);
							}
						}
					});

				} else {
					// A null result list is treated the same as reaching the last page.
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
