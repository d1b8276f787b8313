/*
 * Shows the shop's products in a pull-to-refresh grid as the third tab of
 * ShopInfoClassifyActivity, always requesting with 102, the value ShopInfoClassifyActivity1 uses
 * for ascending price. The layout is inflated and page 1 requested only once; later onCreateView
 * calls reuse the cached layout. Responses reach mHandler through GetJson, which rebuilds or
 * extends the adapter and installs refresh listeners bound to that page's numbers. The shop id
 * comes from ShopInfoClassifyActivity.shopid, so that activity must have set it before any
 * request.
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
import android.widget.Toast;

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

/*
* 店铺分类tab中的Fragment第三个价格
* */
public class ShopInfoClassifyFragmentJ extends Fragment {
    private View layout;
    private ToastShow toast;
    private PullToRefreshGridView mGridView;
    private GetJson mGetJson;
    private ShopProductListAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Toast.makeText(getActivity(),"aaaa",Toast.LENGTH_SHORT).show();
        // Inflation and the first request happen only while layout is null, so returning to this
        // tab keeps the loaded grid instead of fetching again.
        if (layout==null) {
            layout = inflater.inflate(R.layout.activity_shopinfo_classify_z, null);
            InitView();
            InitData();
        }
        // A cached layout may still be attached to its earlier container; detaching it lets the
        // tab host add it again.
        ViewGroup v=(ViewGroup)layout.getParent();
        if (v!=null){
            v.removeView(layout);
        }
        return layout;
    }

    private void InitView(){
        toast=new ToastShow(getActivity());
        mGridView=(PullToRefreshGridView)layout.findViewById(R.id.shopinfoclassify_gridview_z);
        mGridView.setMode(PullToRefreshBase.Mode.BOTH);
        mGridView.getLoadingLayoutProxy(false,true).setPullLabel(getString(R.string.pull_to_load));
        mGridView.getLoadingLayoutProxy(false,true).setRefreshingLabel(getString(R.string.loading));
        mGridView.getLoadingLayoutProxy(false,true).setReleaseLabel(getString(R.string.release_to_load));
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
        // InitData uses mGetJson, so InitView must run first, as onCreateView does.
        mGetJson=new GetJson(getActivity(),mHandler);
    }
    /**
     * Always asks for page 1; later pages are requested only by the listener mHandler installs.
     */
    private void InitData(){
        mGetJson.getShopinfoClassifyX(ProductShowConfig.getInstance().getPageSearchProductsPath(),ShopInfoClassifyActivity.shopid,1,102,11);
    }
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            final String json=(String)msg.obj;
            final PageSupport<ProductItem> productListFromJson=GsonUtil.getProductListFromJson(json);
            try {
                final PageSupport<ProductItem> pageS=productListFromJson;
                final List<ProductItem> productList = pageS.getResult();
                // Page count rounded up: 25 items at 10 per page gives 3.
                final int pageNum = (pageS.getTotalSize() + pageS.getPageSize() - 1) / pageS.getPageSize();
                int curNum = pageS.getCurPage();
                // Stops the pull indicator once the page numbers are read; the catch below stops
                // it as well when anything here throws.
                mGridView.onRefreshComplete();
                // Page 1 replaces the adapter, later pages append to its list, and a missing
                // adapter on a later page gets a new one holding only that page.
                if(curNum==1){
                    adapter = new ShopProductListAdapter(getActivity(),productList);
                    mGridView.setAdapter(adapter);
                }else if(adapter !=null) {
                    adapter.getProductList().addAll(productList);
                    adapter.notifyDataSetChanged();
                }else {
                    adapter = new ShopProductListAdapter(getActivity(),productList);
                    mGridView.setAdapter(adapter);
                }
                // Replaced on each response so pull-up uses this page's numbers. Example: total 25
                // at 10 per page on page 3 gives pageNum 3, not greater than 3, so pull-up shows
                // the finished toast and sends nothing.
                mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                        mGetJson.getShopinfoClassifyX(ProductShowConfig.getInstance().getPageSearchProductsPath(), ShopInfoClassifyActivity.shopid,1,102,11);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                        if (pageNum > curNum) {
                            mGetJson.getShopinfoClassifyX(ProductShowConfig.getInstance().getPageSearchProductsPath(),ShopInfoClassifyActivity.shopid, (pageS.getCurPage() + 1),102,11);
                        } else {
                            toast.setToast("加载完了");
                            mGridView.onRefreshComplete();
                        }
                    }
                });
            }catch (Exception e){
                System.out.println("yyyyyaaaadddddd:"+e);
                mGridView.onRefreshComplete();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // toast is created in InitView, which runs from onCreateView before onResume, so it is set
        // by this point.
        toast.setToast("hahahah");
    }
}
