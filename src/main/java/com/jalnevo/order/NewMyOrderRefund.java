/*
 * Loads this user's orders whose searPayStatus is 2 into a pull-to-refresh list, one page per
 * request. productorderall fetches a page on ThreadPool and hands the raw JSON string to mHandler.
 * handleMessage either reacts to error code 10001 by opening LoginActivity or parses a PageSupport
 * page into the adapter. After each parsed reply, handleMessage attaches a new refresh listener
 * whose pull-down reloads page 1 and whose pull-up requests the next page, so paging only starts
 * after the first successful reply. The view, adapter and index persist across view recreation for
 * as long as the fragment instance lives.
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

public class NewMyOrderRefund extends Fragment{
    private View layout;
    private PullToRefreshListView mListView;
    private NewOrderListAdapter listadapter;
    /**
     * Built once when the fragment is constructed; each request appends its own query string to
     * it.
     */
    private String myOrderListUrl = ProductShowConfig.getInstance().getContextPath()+ ProductShowConfig.getInstance().getMyOrderListPath();
    private ToastShow toast;
    /**
     * Counts consecutive 10001 replies; any other reply sets it back to 0.
     */
    private int index;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and returned again when the view is recreated, so InitView
        // runs only once per fragment instance.
        if(layout==null){
            layout = inflater.inflate(R.layout.activity_orderlistall_view_item,null);
            InitView();
        }
        // A reused layout can still be attached to its old container, and a view that has a parent
        // cannot be added to another, so it is detached first.
        ViewGroup vg = (ViewGroup) layout.getParent();
        if(vg!=null){
            vg.removeView(layout);
        }
        return layout;
    }

    /**
     * Must run after layout is inflated because it looks the list up inside it; Mode.BOTH enables
     * both pull-down and pull-up gestures.
     */
    private void InitView() {
        toast=new ToastShow(getActivity());
        mListView= (PullToRefreshListView) layout.findViewById(R.id.myorder_listall_view);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onResume() {
        // Every resume reloads page 1, and a page-1 reply replaces the adapter, so pages appended
        // earlier are dropped.
        super.onResume();
        productorderall(1);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // A reply can arrive after the fragment has left its activity; both branches below
            // need the activity.
            if (getActivity() == null) {
                return;
            }
            String json = (String) msg.obj;
            final ProductErr item = GsonUtil.getProductErrFromJson(json);
            System.out.println(json);
            // The first errcode 10001 reply opens LoginActivity. Any later one finishes the host
            // activity, unless a non-10001 reply came in between and reset index.
            if (item!=null&&item.getErrcode()==10001){
                index++;
                if (index>1){
                    getActivity().finish();
                }else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }else {
                index = 0;
                // If parsing yields null or a page without a result, the calls below throw and the
                // catch block shows the empty-list toast.
                PageSupport<ProductOrder> productOrderListFromJson = GsonUtil.getProductOrderListFromJson(json);
                try {
                    final PageSupport<ProductOrder> pageS = productOrderListFromJson;
                    System.out.println("tttdddddd:" + json);
                    final List<ProductOrder> orderList = pageS.getResult();
                    // Example: totalSize 25 and pageSize 10 give (25+9)/10 = 3.
                    final int pageNum = (pageS.getTotalSize() + pageS.getPageSize() - 1) / pageS.getPageSize();
                    final int curNum = pageS.getCurPage();
                    // Ends the refresh animation started by whichever pull triggered this request.
                    mListView.onRefreshComplete();
                    System.out.println("dddddddddddddddd:"+pageS.getResult());
                    // An empty page only shows the toast; the page is still handled below, so an
                    // empty first page installs an empty adapter.
                    if (pageS.getResult().size()==0){
                        toast.setToast("暂无退货/退款订单");
                    }
                    if (curNum == 1) {    //第一页
                        listadapter = new NewOrderListAdapter(getActivity(), orderList,5);
                        mListView.setAdapter(listadapter);
                    } else {
                        if (listadapter != null) {
                            listadapter.getOrderList().addAll(orderList);
                            listadapter.notifyDataSetChanged();
                        } else {
                            listadapter = new NewOrderListAdapter(getActivity(), orderList,5);
                            mListView.setAdapter(listadapter);
                        }
                    }
                    // The listener is replaced on each parsed reply, so its closures always hold
                    // the newest pageNum and curNum.
                    mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                        @Override
                        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                            productorderall(1);
                        }
                        @Override
                        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                            // Example: pageNum 3 and curNum 2 request page 3; at curNum 3 nothing
                            // is requested.
                            if (pageNum > curNum) {
                                productorderall(pageS.getCurPage() + 1);
                            } else {
                                // No request is sent in this case, so no reply would end the pull;
                                // the animation is stopped after one second instead.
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
                    mListView.onRefreshComplete();
                    toast.setToast("暂无退货/退款订单");
                    System.out.println("全部订单:" + e);
                }
            }
        }
    };
    /**
     * 退货退款
     */
    private void productorderall(final int page) {
        // The fetch runs on the shared pool to keep the network call off the UI thread, and its
        // result reaches handleMessage through mHandler.
        ThreadPool.executorService.execute(new Runnable() {
            @Override
            public void run() {
                // This list only filters by searPayStatus 2, with no order-status filter.
                String json = GsonUtil.getJson(myOrderListUrl + "?searPayStatus=" +  2 + "&page=" + page, getActivity());
                Message msg = new Message();
                msg.obj = json;
                mHandler.sendMessage(msg);
            }
        });
    }
}
