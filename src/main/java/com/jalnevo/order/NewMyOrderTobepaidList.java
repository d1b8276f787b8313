/*
 * Shows this user's orders that have searPayStatus 0 and searOrderStatus 1 in a pull-to-refresh
 * list, requesting one page at a time. A pool thread runs productorderall's request and passes the
 * reply string to mHandler, which checks for error code 10001 before parsing a PageSupport page. A
 * page-1 reply rebuilds the adapter, and later pages are appended to it. Each parsed reply also
 * installs a new refresh listener, so pull-down reloads page 1 and pull-up fetches the next page
 * only after at least one page has arrived.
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

public class NewMyOrderTobepaidList extends Fragment {
    private View layout;
    private PullToRefreshListView mListView;
    private NewOrderListAdapter listadapter;
    private ToastShow toast;
    /**
     * Assembled once at construction from the configured context path and order-list path; query
     * parameters are added per request.
     */
    private String myOrderListUrl = ProductShowConfig.getInstance().getContextPath()+ ProductShowConfig.getInstance().getMyOrderListPath();
    /**
     * Number of 10001 replies in a row; reset to 0 by any other reply.
     */
    private int index;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation happens once per fragment instance and the same view is reused whenever the
        // fragment's view is recreated.
        if(layout==null){
            layout = inflater.inflate(R.layout.activity_orderlistall_view_item,null);
            InitView();
        }
        // The kept view may still sit in the previous container and must be removed before the
        // framework attaches it again.
        ViewGroup vg = (ViewGroup) layout.getParent();
        if(vg!=null){
            vg.removeView(layout);
        }
        return layout;
    }


    /**
     * Depends on layout already being inflated; enabling both modes lets the list report pull-down
     * and pull-up separately.
     */
    private void InitView() {
        toast=new ToastShow(getActivity());
        mListView= (PullToRefreshListView) layout.findViewById(R.id.myorder_listall_view);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading page 1 on each resume also resets the list to a single page, because a page-1
        // reply replaces the adapter.
        productorderall(1);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Replies arriving after the fragment has detached are ignored, since both branches
            // below use the activity.
            if (getActivity() == null) {
                return;
            }
            String json = (String) msg.obj;
            final ProductErr item = GsonUtil.getProductErrFromJson(json);
            System.out.println(json);
            // An errcode of 10001 opens LoginActivity once. On the next such reply the host
            // activity is finished, unless a non-10001 reply reset index in between.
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
                // A null parse result or missing result list makes the next calls throw, which the
                // catch turns into the empty-list toast.
                PageSupport<ProductOrder> productOrderListFromJson = GsonUtil.getProductOrderListFromJson(json);
                try {
                    final PageSupport<ProductOrder> pageS = productOrderListFromJson;
                    System.out.println("tttdddddd:" + json);
                    final List<ProductOrder> orderList = pageS.getResult();
                    // Example: totalSize 7 and pageSize 10 give (7+10-1)/10 = 1.
                    final int pageNum = (pageS.getTotalSize() + pageS.getPageSize() - 1) / pageS.getPageSize();
                    final int curNum = pageS.getCurPage();
                    // Stops the spinner of the pull that caused this request.
                    mListView.onRefreshComplete();
                    // The toast does not stop processing; an empty first page still installs an
                    // empty adapter.
                    if (pageS.getResult().size()==0){
                        toast.setToast("暂无订单");
                    }
                    if (curNum == 1) {    //第一页
                        listadapter = new NewOrderListAdapter(getActivity(), orderList,2);
                        mListView.setAdapter(listadapter);
                    } else {
                        // Appends later pages to the list returned by the adapter and redraws it.
                        if (listadapter != null) {
                            listadapter.getOrderList().addAll(orderList);
                            listadapter.notifyDataSetChanged();
                        } else {
                            listadapter = new NewOrderListAdapter(getActivity(), orderList,2);
                            mListView.setAdapter(listadapter);
                        }
                    }
                    // Rebound after every parsed page so the pull-up check uses this reply's page
                    // count and page number.
                    mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                        @Override
                        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                            productorderall(1);
                        }
                        @Override
                        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                            // Example: with totalSize 25 and pageSize 10, pageNum is 3, so curNum
                            // 1 or 2 requests the next page and curNum 3 does not.
                            if (pageNum > curNum) {
                                productorderall(pageS.getCurPage() + 1);
                            } else {
                                // No request goes out here, so no reply would end the pull; it is
                                // completed after one second.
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
                    toast.setToast("暂无订单");
                    System.out.println("全部订单:" + e);
                }
            }
        }
    };
    /**
     * 查看全部订单请求
     * 待支付
     */
    private void productorderall(final int page) {
        // The pool thread performs the network request, and the JSON returns to the handler as the
        // message's obj.
        ThreadPool.executorService.execute(new Runnable() {
            @Override
            public void run() {
                String json = GsonUtil.getJson(myOrderListUrl + "?searPayStatus=" + 0 +
                		"&searOrderStatus=" + 1+"&page=" + page, getActivity());
                Message msg = new Message();
                msg.obj = json;
                mHandler.sendMessage(msg);
            }
        });
    }
}
