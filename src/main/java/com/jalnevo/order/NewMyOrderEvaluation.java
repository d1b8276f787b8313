/*
 * Shows a pull-to-refresh list of orders fetched with searOrderStatus=5 and isComment=0, and keeps
 * only entries whose isComment is 0. onResume and pull-down request page 1, and pull-up requests
 * the next page. Each request runs on ThreadPool.executorService and posts the raw JSON to
 * mHandler, which parses it and updates the views. An errcode of 10001 opens LoginActivity, and a
 * repeat finishes the host activity. Any other response is parsed as a page of orders, which
 * either replaces the shared adapter or is appended to it.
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

import java.util.ArrayList;
import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.PageSupport;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.ProductOrder;
import ygxx.owen.testbean.ToastShow;

public class NewMyOrderEvaluation extends Fragment {

    private String myOrderListUrl = ProductShowConfig.getInstance().getContextPath() + ProductShowConfig.getInstance().getMyOrderListPath();
    //跳转登录次数
    private int index;
    private PullToRefreshListView mListView;
    private NewOrderListAdapter listadapter;
    private ToastShow toast;

    /**
     * Inflated only once and then reused by later onCreateView calls, so the list view, toast and
     * adapter persist across view recreation.
     */
    private View layout;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (layout == null) {
            layout = inflater.inflate(R.layout.activity_orderlistall_view_item, null);
            InitView();
        }
        // A reused layout can still be attached to the container from an earlier call, and Android
        // allows only one parent per view, so it is detached before being returned.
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
        productorderall(1);
    }

    private void productorderall(final int page) {
        ThreadPool.executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread. The JSON is passed to mHandler unparsed, so all parsing
                // and view work happen in handleMessage; for example, page 2 ends the URL with
                // &page=2.
                String json = GsonUtil.getJson(myOrderListUrl + "?searOrderStatus=5&isComment=0" + "&page=" + page, getActivity());
                Message message = new Message();
                message.obj = json;
                mHandler.sendMessage(message);
            }
        });

    }

    /**
     * Built without a Looper argument, so it binds to the Looper of the thread that constructs the
     * fragment, and handleMessage runs there rather than on the pool thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() == null) {
                return;
            }
            String json = (String) msg.obj;
            ProductErr item = GsonUtil.getProductErrFromJson(json);
            System.out.println(json);
            // The same JSON is first read as an error object. A null result or any code other than
            // 10001 falls through to the order-list branch.
            if (item != null && item.getErrcode() == 10001) {
                index = index + 1;
                // index is reset by any non-10001 response, so the first 10001 response opens the
                // login screen and a second one in a row finishes the host activity.
                if (index > 1) {
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            } else {
                index = 0;
                PageSupport<ProductOrder> pageProductOrder = GsonUtil.getProductOrderListFromJson(json);
                // If the list parser returns null, getResult() throws NullPointerException, so
                // parse failures and a zero pageSize both end in the catch, which closes the
                // indicator and shows a toast.
                try {
                    final PageSupport<ProductOrder> pageS = pageProductOrder;
                    System.out.println("tttdddddd:" + json);
                    List<ProductOrder> list2 = pageS.getResult();
                    // The filter runs on every page, so a page of 10 with 3 commented orders adds
                    // 7 rows, and the empty-toast check counts only the kept rows.
                    List<ProductOrder> result1 = new ArrayList<ProductOrder>();
                    for (int i = 0; i < list2.size(); i++) {
                        if (list2.get(i).getIsComment() == 0) {
                            result1.add(list2.get(i));
                        }
                    }

                    // Page count is (totalSize + pageSize - 1) / pageSize with integer division, e.g.
                    // 25 orders at 10 per page give 34 / 10 = 3. A pageSize of 0 throws
                    // ArithmeticException, which ends in the catch below.
                    final int pageNum = (pageS.getTotalSize() + pageS.getPageSize() - 1) / pageS.getPageSize();
                    final int curNum = pageS.getCurPage();

                    mListView.onRefreshComplete();
                    if (result1.size() == 0) {
                        toast.setToast("暂无评价订单");
                    }
                    // Page 1 always replaces the adapter. A later page is appended to the list
                    // from getOrderList, or starts a new adapter if none exists yet. Every adapter
                    // here gets 5 as its third argument.
                    if (curNum == 1) {
                        listadapter = new NewOrderListAdapter(getActivity(), result1, 5);
                        mListView.setAdapter(listadapter);
                    } else if (listadapter != null) {
                        listadapter.getOrderList().addAll(result1);
                        listadapter.notifyDataSetChanged();
                    } else {
                        listadapter = new NewOrderListAdapter(getActivity(), result1, 5);
                        mListView.setAdapter(listadapter);
                    }
                    // The listener is replaced after each successful response, so pageNum and
                    // curNum always belong to the newest page. Until the first success, no
                    // listener is set.
                    mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                        @Override
                        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                            productorderall(1);
                        }

                        @Override
                        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                            // For example, pageNum 3 and curNum 2 request page 3. At curNum 3
                            // nothing is fetched, and the indicator is closed after 1000 ms.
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
