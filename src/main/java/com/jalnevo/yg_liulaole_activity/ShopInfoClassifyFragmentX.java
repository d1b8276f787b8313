/*
 * Shows one shop's products in a pull-to-refresh grid and loads them page by page. onCreateView
 * inflates the layout only once, then runs InitView and InitData in that order; InitView creates
 * mGetJson with mHandler, so InitData cannot run before it. mHandler reads the reply as a JSON
 * string from msg.obj. A page-1 reply replaces the grid's adapter and a later page is appended to
 * it. Every reply that parses installs a new refresh listener that holds that reply's page count.
 */
package com.jalnevo.yg_liulaole_activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.dortaro.liulaole.R;
import com.jalnevo.adapter.ShopProductListAdapter;

import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.ssh.bean.PageSupport;
import ygxx.owen.ssh.bean.ProductItem;
import ygxx.owen.testbean.GetJson;
import ygxx.owen.testbean.ToastShow;

/**
 * Fragment-- shopinfo的具体分类的第二个子项
 */
public class ShopInfoClassifyFragmentX extends Fragment {
    /**
     * Inflated only once and kept across view recreations, so the grid, the adapter and the loaded
     * items last as long as this fragment instance.
     */
    private View layout;
    private GetJson mGetJson;
    private ToastShow toast;
    private ShopProductListAdapter adapter;
    private PullToRefreshGridView mGridView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (layout == null) {
            layout = inflater.inflate(R.layout.activity_shopinfo_classify_z, null);
            InitView();
            InitData();
        }
        // A View can have only one parent, and the cached layout may still sit in the previous
        // container; returning it while still attached would make the container's addView throw.
        ViewGroup v = (ViewGroup) layout.getParent();
        if (v != null) {
            v.removeView(layout);
        }
        return layout;
    }

    private void InitView() {
        toast = new ToastShow(getActivity());
        mGridView = (PullToRefreshGridView) layout.findViewById(R.id.shopinfoclassify_gridview_z);
        mGridView.setMode(PullToRefreshBase.Mode.BOTH);
        // The proxy with start false and end true changes the labels of the pull-up (footer)
        // layout only, so pull-down keeps the library's default labels.
        mGridView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        mGridView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        mGridView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        // Until a response registers its own listener, either pull requests the first page again.
        mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                InitData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                InitData();
            }
        });
        // Created after the listener is set and before onCreateView calls InitData, which
        // dereferences it.
        mGetJson = new GetJson(getActivity(), mHandler);
    }

    private void InitData() {
        // Always asks for page 1 of the shop named by the static ShopInfoClassifyActivity.shopid.
        // Higher page numbers are requested only by the listener that mHandler installs.
        mGetJson.getShopinfoClassifyX(ProductShowConfig.getInstance().getPageSearchProductsPath(), ShopInfoClassifyActivity.shopid, 1, 1, 11);
    }

    /**
     * handler--回调响应---拿到商品完整商品列表数据
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String json = (String) msg.obj;
            try {
                PageSupport<ProductItem> productListFromJson = GsonUtil.getProductListFromJson(json);
                PageSupport<ProductItem> pageS = productListFromJson;
                List<ProductItem> productList = pageS.getResult();
                // Example: totalSize 25 and pageSize 10 give (25+9)/10 = 3, and 20 gives 2. A pageSize
                // of 0 throws ArithmeticException, which the catch below swallows.
                int pageNum = (pageS.getTotalSize() + pageS.getPageSize() - 1) / pageS.getPageSize();
                final int curNum = pageS.getCurPage();
                mGridView.onRefreshComplete();
                // A page-1 reply comes from the first load or from a pull-down, and it starts a
                // new adapter, so items appended by earlier pull-ups are dropped.
                if (curNum == 1) {
                    adapter = new ShopProductListAdapter(getActivity(), productList);
                    mGridView.setAdapter(adapter);
                } else {
                    // Example: after pages 1 and 2 the adapter holds both results, and page 3 adds
                    // its items to the same list. With no adapter yet, the page is shown alone.
                    if (adapter != null) {
                        adapter.getProductList().addAll(productList);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new ShopProductListAdapter(getActivity(), productList);
                        mGridView.setAdapter(adapter);
                    }
                }
                // This replaces the listener on every parsed reply. pageNum and curNum are
                // captured from this reply, so pull-up compares against the latest page loaded.
                // Example: with pageNum 3 and curNum 2, a pull-up requests page 3; at curNum 3 it
                // shows the end-of-list toast and stops the indicator without a request.
                mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                        mGetJson.getShopinfoClassifyX(ProductShowConfig.getInstance().getPageSearchProductsPath(), ShopInfoClassifyActivity.shopid, 1, 1, 11);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                        if (pageNum > curNum) {
                            mGetJson.getShopinfoClassifyX(ProductShowConfig.getInstance().getPageSearchProductsPath(), ShopInfoClassifyActivity.shopid, pageS.getCurPage() + 1, 1, 11);
                        } else {
                            toast.setToast("加载完了");
                            mGridView.onRefreshComplete();
                        }
                    }
                });
            } catch (Exception e) {
                // Any parse or paging failure is logged and the refresh indicator is stopped; the
                // grid keeps its previous contents.
                System.out.println("yyyyyaaaadddddd:" + e);
                mGridView.onRefreshComplete();
            }
        }
    };
}
