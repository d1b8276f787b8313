/*
 * Searches shops by name, lists the results in a pull-to-refresh list, and opens a shop's detail
 * screen when an item is tapped. InitView reads the "shopName" extra and requests page 1 at once.
 * mHandler acts only on messages whose what is 22: it parses a page of shops, replaces or extends
 * adapter2, and installs a refresh listener tied to that page's numbers. Every later request reads
 * the stored shopName again, so the all-shops button also changes what pull-down and pull-up
 * fetch.
 */
package com.jalnevo.yg_liulaole_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dortaro.liulaole.R;
import com.jalnevo.adapter.ShopListAdapter;

import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.ssh.bean.PageSupport;
import ygxx.owen.ssh.bean.ShopItem;
import ygxx.owen.testbean.GetJson;
import ygxx.owen.testbean.ToastShow;

public class ShopListSearchActivity extends Activity implements View.OnClickListener {

    private TextView NationBarBack;
    private TextView NationBarAllShop;
    private EditText NationBarEdt;
    private PullToRefreshListView mListView;
    private GetJson mGetJson;
    private ShopListAdapter adapter2;
    private ToastShow toast;
    /**
     * Search term shared by the first request, the button in onClick and both pull directions. It
     * is null when the intent has no "shopName" extra.
     */
    private String shopName;

    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because requesting a window feature after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoplistsearch);
        InitView();
    }

    private void InitView() {
        toast = new ToastShow(this);
        NationBarBack = (TextView) findViewById(R.id.maintabone_back);
        NationBarBack.setOnClickListener(this);
        NationBarAllShop = (TextView) findViewById(R.id.maintabone_imagebutton);
        NationBarAllShop.setOnClickListener(this);
        NationBarEdt = (EditText) findViewById(R.id.maintabone_edittext);
        mListView = (PullToRefreshListView) findViewById(R.id.productinfo_listview_Classification);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        shopName = getIntent().getStringExtra("shopName");
        System.out.println("shopname:" + shopName);
        // Built before getDianpu, which uses it. No refresh listener exists until the first reply
        // with what 22 parses, so no code here issues a request for pulls made before then.
        mGetJson = new GetJson(this, mHandler);
        getDianpu(shopName, 1);
        //item跳入店铺详情页
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterV, View v, int position, long arg3) {
                //找到shopid
                ShopItem mItem = (ShopItem) adapterV.getItemAtPosition(position);
                Intent intent = new Intent(ShopListSearchActivity.this, ShopInfoActivity.class);
                // The numeric id is passed as a string extra; for example, id 7 becomes "7".
                intent.putExtra("shopid", "" + mItem.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 请求数据列表
     *
     * @param shopName
     * @param page
     */
    private void getDianpu(String shopName, int page) {
        // The trailing 22 is the same value that mHandler checks in msg.what.
        mGetJson.getshopall(ProductShowConfig.getInstance().getPageSearchShopPath(), shopName, page, 22);
    }

    private void setshopName(String shopName) {
        this.shopName = shopName;
    }

    private String getshopName() {
        return shopName;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.maintabone_back:
                finish();
                break;
            case R.id.maintabone_imagebutton:
                // Clears the stored term, not just this one request, so later pull-downs and
                // pull-ups also search with the empty name.
                setshopName("");
                System.out.println("tttttttttt:" + getshopName());
                getDianpu(getshopName(), 1);
                break;
        }
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            String json = (String) msg.obj;
            System.out.println("ddddddddddddddddd:" + json);
            // Messages with any other what are ignored.
            if (msg.what == 22) {
                PageSupport<ShopItem> pageS = GsonUtil.getShopListFromJson(json);
                // Called before the try, so the indicator stops even when reading the page fields
                // below fails; in that case the catch shows a toast instead.
                mListView.onRefreshComplete();
                try {
                    List<ShopItem> productList = pageS.getResult();
                    // Example: 45 shops at 22 per page give (45+21)/22 = 3 pages.
                    int pageNum = (pageS.getTotalSize() + pageS.getPageSize() - 1) / pageS.getPageSize();
                    final int curNum = pageS.getCurPage();
                    // Page 1, from the first load, a pull-down or the all-shops button, replaces
                    // the list; other pages are appended to adapter2's list.
                    if (curNum == 1) {
                        adapter2 = new ShopListAdapter(ShopListSearchActivity.this, productList);
                        mListView.setAdapter(adapter2);
                    } else {
                        if (adapter2 != null) {
                            adapter2.getProductList().addAll(productList);
                            adapter2.notifyDataSetChanged();
                        } else {
                            adapter2 = new ShopListAdapter(ShopListSearchActivity.this, productList);
                            mListView.setAdapter(adapter2);
                        }
                    }
                    mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                        @Override
                        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                            getDianpu(getshopName(), 1);
                        }

                        @Override
                        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                            // Example: with 3 pages, a pull-up after page 2 asks for page 3. After
                            // page 3, a pull-up makes no request, shows the end-of-list toast and
                            // ends the indicator one second later.
                            if (pageNum > curNum) {
                                getDianpu(getshopName(), pageS.getCurPage() + 1);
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
                    toast.setToast("暂无店铺信息");
                    System.out.println("TTTTTTTTT:" + e);
                }
            }

        }
    };
}
