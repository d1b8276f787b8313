/*
 * Shows all of the user's orders in a pull-to-refresh list: pulling down reloads page 1 and
 * pulling up fetches the next page. Each fetch runs on ThreadPool and hands the JSON to mHandler.
 * The handler first checks it for errcode 10001, which sends the user to LoginActivity or closes
 * the host activity; otherwise it parses the JSON as a page of orders. Page 1 rebuilds the
 * NewOrderListAdapter and later pages are appended. The refresh listener is rebuilt after every
 * response so it works from that response's page numbers.
 */
package com.jalnevo.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dortaro.liulaole.R;
import com.jalnevo.adapter.NewOrderListAdapter;
import com.jalnevo.yg_liulaole_login.LoginActivity;

import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.PageSupport;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.ProductOrder;
import ygxx.owen.testbean.ToastShow;

/**
 * 全部订单
 */
public class NewMyOrderAllList extends Fragment {
	private View layout;
	private PullToRefreshListView mListView;
	private String myOrderListUrl = ProductShowConfig.getInstance()
			.getContextPath()
			+ ProductShowConfig.getInstance().getMyOrderListPath();
	private ToastShow toast;
	private NewOrderListAdapter listadapter;
	/**
	 * Count of 10001 responses received in a row; any other response sets it back to 0.
	 */
	private int index;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (layout == null) {  
			// Inflated only once and kept in layout, so InitView and the pull mode are set up a
			// single time.
			layout = inflater.inflate(R.layout.activity_orderlistall_view_item, null);
			InitView();
			
		}  
		// Detaching the cached view from its previous parent lets it be returned to a new
		// container.
		ViewGroup v = (ViewGroup) layout.getParent();  
		if (v != null)  
			v.removeView(layout); 
		return layout;
    }
    
	private void InitView(){
		 toast = new ToastShow(getActivity());
		 mListView = (PullToRefreshListView) layout.findViewById(R.id.myorder_listall_view);
         // BOTH enables the pull-down and pull-up gestures; the listener set in mHandler maps them
         // to a page 1 reload and the next page.
         mListView.setMode(PullToRefreshBase.Mode.BOTH);
   }
	
	@Override
	public void onResume() {
		super.onResume();
		// Resume always reloads page 1, which is also what fetches the list again after returning
		// from LoginActivity.
		productorderall(1);
	}
	
	private void productorderall(final int page)
	{
		ThreadPool.executorService.execute(new Runnable() {
			@Override
			public void run() {
				String json = GsonUtil.getJson(myOrderListUrl + "?page=" + page, getActivity());
				Message msg = new Message();
				msg.obj = json;
				mHandler.sendMessage(msg);
			}
		});
	}
	
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// A response can arrive after the fragment is detached; getActivity() is then null,
			// and everything below depends on it.
			if (getActivity() == null) {
				return;
			}
			String json = (String) msg.obj;
			// Every response is first read as an error object; only when it lacks errcode 10001 is
			// it parsed as a page of orders.
			ProductErr item = GsonUtil.getProductErrFromJson(json);
			System.out.println(json);
			// index is reset by any other response. The first 10001 opens LoginActivity. A second
			// one in a row finishes the host activity, for example when the resume after returning
			// from login still gets 10001.
			if(item!=null&&item.getErrcode()==10001){
				index++;
				if(index>1){
					getActivity().finish();
				}else{
					Intent intent = new Intent(getActivity(),LoginActivity.class);
					startActivity(intent);
				}
			}else {
				index = 0;
				final PageSupport<ProductOrder> productOrderListFromJson = GsonUtil.getProductOrderListFromJson(json);
				try {
					PageSupport<ProductOrder> pageS = productOrderListFromJson;
					System.out.println("tttdddddd:" + json);
					List<ProductOrder> orderList = pageS.getResult();
					// No floor here: totalSize 0 and pageSize 10 give (0 + 9) / 10 = 0, so a
					// pull-up on page 1 takes the end branch because 0 > 1 is false.
					final int pageNum = (pageS.getTotalSize() + pageS.getPageSize() - 1) / pageS.getPageSize();
					int curNum = pageS.getCurPage();
					// The pull indicator is cleared as soon as an order response arrives, before
					// the list is updated.
					mListView.onRefreshComplete();
					// A null result throws here and lands in the catch, which shows the same
					// no-orders toast.
					if (pageS.getResult().size() == 0) {
						toast.setToast("暂无订单");
					}
					if (curNum == 1) {
						listadapter = new NewOrderListAdapter(getActivity(), orderList, 1);
						mListView.setAdapter(listadapter);
					} else if (listadapter != null) {
						listadapter.getOrderList().addAll(orderList);
						listadapter.notifyDataSetChanged();
					} else {
						listadapter = new NewOrderListAdapter(getActivity(), orderList, 1);
						mListView.setAdapter(listadapter);
					}
					// Replaced after each response so both gestures use the page numbers captured
					// from that response.
					mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
						@Override
						public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
							productorderall(1);
						}
						@Override
						public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
							// curNum and pageNum come from the response that set this listener; at
							// page 2 of 3 a pull-up fetches page 3.
							if (pageNum > curNum) {
								productorderall(pageS.getCurPage() + 1);
							} else {
								// With no page left, the indicator is cleared after 1000 ms
								// instead of at once.
								mListView.postDelayed(new Runnable() {
									@Override
									public void run() {
										mListView.onRefreshComplete();
									}
								}, 1000);
								toast.setToast("加载完了");
							}
						}
					});
				} catch (Exception e) {
					// Any failure while handling the page still ends the pull animation, so the
					// list does not stay in its refreshing state.
					mListView.onRefreshComplete();
					toast.setToast("暂无订单");
					System.out.println("全部订单:" + e);
				}
			}

		}
	};

    }
