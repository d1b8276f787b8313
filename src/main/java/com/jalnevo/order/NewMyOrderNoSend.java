/*
 * Fetches orders matching orderStatuString=1,3 and searPayStatus=1 from the getMyOrdersListPath
 * endpoint and shows them in a pull-to-refresh list. A pool thread downloads one page, and
 * mHandler receives the JSON. On errcode 10001, mHandler sends the user to LoginActivity, or
 * finishes the activity on a repeat. Otherwise it treats the JSON as a page of orders, replacing
 * the adapter for page 1 and appending for later pages. Pull-down and onResume restart at page 1,
 * and pull-up walks forward page by page.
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

public class NewMyOrderNoSend extends Fragment {

    /**
     * Unlike the other two order fragments, it is built from getMyOrdersListPath, concatenated
     * once at construction.
     */
    private String myOrdersListUrl = ProductShowConfig.getInstance().getContextPath() + ProductShowConfig.getInstance().getMyOrdersListPath();
    //跳转登录次数
    private int index;
    private PullToRefreshListView mListView;
    private NewOrderListAdapter listadapter;
    private ToastShow toast;

    /**
     * Inflated on first use and reused afterwards, so its list and adapter survive onCreateView
     * being called again.
     */
    private View layout;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (layout == null) {
            layout = inflater.inflate(R.layout.activity_orderlistall_view_item, null);
            InitView();
        }
        // A view can have only one parent in Android, so the cached layout is first removed from
        // any earlier container.
        ViewGroup viewGroup = (ViewGroup) layout.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(layout);
        }
        return layout;
    }

    private void InitView() {
        toast = new ToastShow(getActivity());
        mListView = (PullToRefreshListView) layout.findViewById(R.id.myorder_listall_view);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including the return from LoginActivity, requests page 1 again.
        productorderall(1);
    }

    private void productorderall(final int page) {
        ThreadPool.executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The status list 1,3 is sent as one comma-separated parameter. Only the page
                // number varies, and the JSON is forwarded to mHandler without parsing.
                String json = GsonUtil.getJson(myOrdersListUrl + "?orderStatuString=1,3" + "&searPayStatus=1"+"&page=" + page, getActivity());
                Message message = new Message();
                message.obj = json;
                mHandler.sendMessage(message);
            }
        });

    }

    /**
     * Bound to the Looper of the thread creating the fragment, so view updates happen on that
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops here when the fragment is detached, so neither branch touches a missing
            // activity.
            if (getActivity() == null) {
                return;
            }
            String json = (String) msg.obj;
            ProductErr item = GsonUtil.getProductErrFromJson(json);
            System.out.println(json);
            if (item != null && item.getErrcode() == 10001) {
                index = index + 1;
                // index is reset by any other response, so a second 10001 response in a row
                // finishes the host activity instead of opening LoginActivity again.
                if (index > 1) {
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            } else {
                index = 0;
                PageSupport<ProductOrder> pageProductOrder = GsonUtil.getProductOrderListFromJson(json);
                try {
                    final PageSupport<ProductOrder> pageS = pageProductOrder;
                    System.out.println("tttdddddd:" + json);
                    List<ProductOrder> result = pageS.getResult();
                    // Integer division rounded up: totalSize 25 with pageSize 10 gives (25 + 9) / 10 =
                    // 3. pageSize 0 throws ArithmeticException, handled by the catch below.
                    final int pageNum = (pageS.getTotalSize() + pageS.getPageSize() - 1) / pageS.getPageSize();
                    final int curNum = pageS.getCurPage();

                    mListView.onRefreshComplete();
                    if (pageS.getResult().size() == 0) {
                        toast.setToast("暂无订单");
                    }
                    // Page 1 swaps in a fresh adapter, while later pages extend getOrderList and
                    // notify. This fragment always passes 3 as the adapter's third argument.
                    if (curNum == 1) {
                        listadapter = new NewOrderListAdapter(getActivity(), result, 3);
                        mListView.setAdapter(listadapter);
                    } else if (listadapter != null) {
                        listadapter.getOrderList().addAll(result);
                        listadapter.notifyDataSetChanged();
                    } else {
                        listadapter = new NewOrderListAdapter(getActivity(), result, 3);
                        mListView.setAdapter(listadapter);
                    }

                    mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                        @Override
                        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                            productorderall(1);
                        }

                        @Override
                        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                            // For example, totalSize 25 at pageSize 10 gives pageNum 3, so pulls
                            // from pages 1 and 2 fetch more, and a pull on page 3 only shows the
                            // end toast.
                            if (pageNum > curNum) {
                                productorderall(pageS.getCurPage() + 1);
                            } else {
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
}
