/*
 * Loads all products of the shop named by ShopInfoClassifyActivity.shopid into a pull-to-refresh
 * grid, one page at a time, through getShopProductAll and the shop-detail path. onCreateView
 * initializes only on its first call and detaches the cached layout from any old parent before
 * returning it. InitView has to run before InitData because it creates mGetJson with mHandler.
 * mHandler takes the JSON string from msg.obj, rebuilds the adapter for page 1 or appends a later
 * page, and then installs a refresh listener tied to that reply's paging numbers.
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
 * Fragment-- shopinfo的具体分类的第一个子项
 */
public class ShopInfoClassifyFragmentZ extends Fragment {
    private View layout;
    private GetJson mGetJson;
    private ToastShow toast;
    private PullToRefreshGridView mGridView;
    /**
     * Unlike the other fields it is package-private. It is rebuilt on every page-1 reply and
     * extended in place by later pages.
     */
    ShopProductListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // layout is null only before the first inflation, so the request and the listener are set
        // up once per fragment instance, not on each view recreation.
        if (layout == null) {
            layout = inflater.inflate(R.layout.activity_shopinfo_classify_z, null);
            InitView();
            InitData();
        }
        // The cached view may still be attached to the container of a destroyed view, and a View
        // cannot be added to a second parent.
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
        // These labels apply only to the end (pull-up) loading layout.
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
        mGetJson = new GetJson(getActivity(), mHandler);
    }

    private void InitData() {
        // Initial request for page 1. The listener in mHandler repeats this call with other page
        // numbers.
        mGetJson.getShopProductAll(ProductShowConfig.getInstance().getShopDetailProductPath(), ShopInfoClassifyActivity.shopid, 1, 11);
    }

    /**
     * handler--回调响应---拿到商品完整商品列表数据
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String json = (String) msg.obj;
            System.out.println("wwppppppppp:" + json);
            PageSupport<ProductItem> productListFromJson = GsonUtil.getProductListFromJson(json);
            try {
                PageSupport<ProductItem> pageS = productListFromJson;
                List<ProductItem> productList = pageS.getResult();
                // Ceiling division: for example, totalSize 12 and pageSize 11 give (12+10)/11 = 2
                // pages, and totalSize 11 gives 1.
                int pageNum = (pageS.getTotalSize() + pageS.getPageSize() - 1) / pageS.getPageSize();
                final int curNum = pageS.getCurPage();
                // Reached only after the response parsed; the catch below stops the refresh
                // indicator for a failed one.
                mGridView.onRefreshComplete();
                // A page-1 reply, from the first load or a pull-down, replaces the adapter and
                // drops the earlier items.
                if (curNum == 1) {
                    adapter = new ShopProductListAdapter(getActivity(), productList);
                    mGridView.setAdapter(adapter);
                } else {
                    if (adapter != null) {
                        adapter.getProductList().addAll(productList);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new ShopProductListAdapter(getActivity(), productList);
                        mGridView.setAdapter(adapter);
                    }
                }
                // Installed anew after every parsed reply, so the captured pageNum and curNum
                // always belong to the most recent page.
                mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                        mGetJson.getShopProductAll(ProductShowConfig.getInstance().getShopDetailProductPath(), ShopInfoClassifyActivity.shopid, 1, 11);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                        // pageS.getCurPage() + 1 is the same as curNum + 1. Example: with curNum 1
                        // and pageNum 2, page 2 is requested; a further pull then shows the
                        // end-of-list toast.
                        if (pageNum > curNum) {
                            mGetJson.getShopProductAll(ProductShowConfig.getInstance().getShopDetailProductPath(), ShopInfoClassifyActivity.shopid, pageS.getCurPage() + 1, 11);
                        } else {
                            toast.setToast("加载完了");
                            mGridView.onRefreshComplete();
                        }
                    }
                });
            } catch (Exception e) {
                // Failures are logged, the refresh indicator is stopped and the list is left
                // unchanged.
                System.out.println("yyyyyaaaadddddd:" + e);
                mGridView.onRefreshComplete();
            }
        }
    };

}
