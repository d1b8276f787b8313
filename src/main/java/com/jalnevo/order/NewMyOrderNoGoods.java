/*
 * Lists orders requested with searOrderStatus=4 and searPayStatus=1 in a pull-to-refresh view,
 * showing every returned row without filtering. Page 1 is loaded on each resume and on pull-down,
 * and pull-up loads the following page until the server's page count is reached. The fetch runs on
 * ThreadPool.executorService and hands the JSON to mHandler. mHandler either drives the login
 * redirect on errcode 10001 or builds and extends the shared NewOrderListAdapter. The index and
 * listadapter fields carry state from one response to the next.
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

public class NewMyOrderNoGoods  extends Fragment {

    private String myOrderListUrl = ProductShowConfig.getInstance().getContextPath() + ProductShowConfig.getInstance().getMyOrderListPath();
    //跳转登录次数
    private int index;
    private PullToRefreshListView mListView;
    private NewOrderListAdapter listadapter;
    private ToastShow toast;

    /**
     * Kept after the first inflation so that the same view tree, list and adapter come back when
     * the fragment's view is recreated.
     */
    private View layout;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (layout == null) {
            layout = inflater.inflate(R.layout.activity_orderlistall_view_item, null);
            InitView();
        }
        // Android allows a view only one parent, so a layout left in an old container is removed
        // from it before it is returned again.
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
        // Fires again when the activity comes back from LoginActivity, so a successful login
        // triggers a fresh page-1 request.
        productorderall(1);
    }

    private void productorderall(final int page) {
        ThreadPool.executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The page number is the only part that changes, so page 3 gives a URL ending
                // &page=3. The response string reaches mHandler as is.
                String json = GsonUtil.getJson(myOrderListUrl + "?searOrderStatus=4"+ "&searPayStatus=1"+"&page=" + page, getActivity());
                Message message = new Message();
                message.obj = json;
                mHandler.sendMessage(message);
            }
        });

    }

    /**
     * The handler takes the Looper of the constructing thread, so list and toast updates run
     * there, not on the pool thread that sent the message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String json = (String) msg.obj;
            ProductErr item = GsonUtil.getProductErrFromJson(json);
            System.out.println(json);
            if (item != null && item.getErrcode() == 10001) {
                // Here the activity check sits inside the login branch, where both finish() and
                // the Intent need the activity.
                if (getActivity() == null) return;
                index = index + 1;
                // index is reset by any other response, so the first 10001 response opens
                // LoginActivity and a second one in a row finishes the host activity.
                if (index > 1) {
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            } else {
                index = 0;
                // A null parse result makes getResult() throw NullPointerException, which lands in
                // the catch together with a zero pageSize.
                PageSupport<ProductOrder> pageProductOrder = GsonUtil.getProductOrderListFromJson(json);
                try {
                    final PageSupport<ProductOrder> pageS = pageProductOrder;
                    System.out.println("tttdddddd:" + json);
                    List<ProductOrder> result = pageS.getResult();
                    // Integer division rounded up, e.g. totalSize 25 and pageSize 10 give 3 pages. A
                    // pageSize of 0 throws ArithmeticException and falls into the catch below.
                    final int pageNum = (pageS.getTotalSize() + pageS.getPageSize() - 1) / pageS.getPageSize();
                    final int curNum = pageS.getCurPage();

                    mListView.onRefreshComplete();
                    System.out.println("dddddddddddddddd:" + pageS.getResult());

                    // Counts the rows exactly as returned, because this fragment does not filter
                    // them.
                    if (pageS.getResult().size() == 0) {
                        toast.setToast("暂无收货订单");
                    }
                    // On page 1 the adapter is rebuilt, which discards appended rows. Later pages
                    // add to the getOrderList list and refresh it, and 4 is the fixed third
                    // argument here.
                    if (curNum == 1) {
                        listadapter = new NewOrderListAdapter(getActivity(), result, 4);
                        mListView.setAdapter(listadapter);
                    } else if (listadapter != null) {
                        listadapter.getOrderList().addAll(result);
                        listadapter.notifyDataSetChanged();
                    } else {
                        listadapter = new NewOrderListAdapter(getActivity(), result, 4);
                        mListView.setAdapter(listadapter);
                    }

                    // Installed anew after each parsed page, so the captured pageNum, curNum and
                    // pageS always belong to the newest page. No refresh listener exists until one
                    // succeeds.
                    mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                        @Override
                        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                            productorderall(1);
                        }

                        @Override
                        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                            // With pageNum 2 and curNum 2, no request is made. The indicator
                            // closes after 1000 ms and the end-of-list toast shows instead.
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
                    toast.setToast("暂无收货订单");
                    System.out.println("全部订单:" + e);
                }
            }
        }
    };
}
