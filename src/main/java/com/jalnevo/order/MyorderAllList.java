/*
 * Fragment that lists all of the user's orders page by page. productorderall fetches a page on a
 * pool thread and posts the JSON to mHandler, which either sends the user to login or fills the
 * list. Page 1 replaces the adapter, and later pages append to it. A "more" row gets a new
 * listener with each reply and asks for the next page until the last one is shown.
 */
package com.jalnevo.order;

import android.content.Intent;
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
import com.jalnevo.adapter.OrderListAdapter;
import com.jalnevo.yg_liulaole_login.LoginActivity;

import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.PageSupport;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.ProductOrder;
import ygxx.owen.testbean.ToastShow;

public class MyorderAllList extends Fragment {

	private RelativeLayout line_more;
	private TextView more;
	private ListView order_list;
	private OrderListAdapter listadapter;
	private int index;
	private ToastShow toast;
	public static String instance=null;
	private String myOrderListUrl = ProductShowConfig.getInstance()
			.getContextPath()
			+ ProductShowConfig.getInstance().getMyOrderListPath();
	private View mLayout;

	@Override
	public View onCreateView(LayoutInflater lf, ViewGroup group,
			Bundle savedInstanceState) {
		// The inflated layout is kept across view recreation. Detaching it from its old parent
		// lets it be returned again without an IllegalStateException for a view that already has a
		// parent.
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
        // This is set to a non-null string each time the layout is first built.
        instance="1233";
		toast = new ToastShow(getActivity());
		more = (TextView) mLayout.findViewById(R.id.text_more);
		line_more = (RelativeLayout) mLayout.findViewById(R.id.line_more);
		order_list = (ListView) mLayout
				.findViewById(R.id.order_list);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Each resume reloads from page 1, which replaces the adapter and discards pages loaded
		// earlier.
		productorderall(1);
	}
	public void stop(){
		getActivity().finish();
	}
	private void productorderall(final int page) {
		ThreadPool.executorService.execute(new Runnable() {
			@Override
			public void run() {
				// The request runs off the calling thread, and the raw reply is handed to
				// mHandler.
				String urlRequest = myOrderListUrl + "?page=" + page;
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
			ProductErr item = GsonUtil.getProductErrFromJson(json);
			try {
				/*********** 跳转登录 **********/
				System.out.println(json);
				// Error 10001 opens login the first time. index is never reset, so a second such
				// reply, even after logging in, closes the host activity.
				if (item.getErrcode() == 10001) {
					index += 1;
					if (index > 1) {
						getActivity().finish();
					} else {
						Intent intent=new Intent(getActivity(),
								LoginActivity.class);
						startActivity(intent);
					}

				} else {
					final PageSupport<ProductOrder> pageS = GsonUtil
							.getProductOrderListFromJson(json);
					System.out.println("tttdddddd:"+json);
					if (pageS.getResult() != null) {
						List<ProductOrder> orderList = pageS.getResult();
						// Page count rounds up, e.g. 25 orders at 10 per page give 3 and 20 give 2.
						// A zero page size throws and the reply is dropped.
						int pageNum = (pageS.getTotalSize() - 1)
								/ pageS.getPageSize() + 1;
						int curNum = pageS.getCurPage();
						if(curNum==1){
							listadapter = new OrderListAdapter(
								getActivity(), orderList);
						order_list.setAdapter(listadapter);
						
						}else{
							if (listadapter != null) {
								listadapter.getOrderList().addAll(orderList);
								listadapter.notifyDataSetChanged();
							} else {
								listadapter = new OrderListAdapter(
										getActivity(), orderList);
								order_list.setAdapter(listadapter);
							}
						}
						
						// On the last page the more row is hidden and disabled. Otherwise it keeps
						// whatever state it already had.
						if (curNum == pageNum) {
							toast.setToast("已加载完");
							more.setText("已加载完");
							line_more.setEnabled(false);
							line_more.setVisibility(View.GONE);
						}
						line_more.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The listener captures this reply's pageS, so each click asks for
								// the page after the most recently loaded one.
								if (pageS.getCurPage() + 1 <= pageNum) {
									productorderall(pageS.getCurPage() + 1);

								}
							}
						});

					} else {
						// A reply without results is treated as the end of the list.
						more.setText("已加载完");
						line_more.setEnabled(false);
						line_more.setVisibility(View.GONE);
						toast.setToast("已加载完");
					}

				}
			} catch (Exception e) {

			}
		};

	};
}
