/*
 * Shows the user's favorite products and favorite shops in two paged pull-to-refresh grids, and
 * lets the user pick entries to remove. onResume() loads page 1 of the tab named by the mycollect
 * extra. Each fetch runs on ThreadPool and posts its JSON to mHandler, and the message's what code
 * (26 products, 37 shops, 64 delete) decides how the reply is handled. Pulling a grid's end loads
 * the next page through the shared page counter. In edit mode (the static isSelect), taps collect
 * favorite ids into productList. The popup's cancel button sends them in one delete request, and
 * then the visible tab reloads from page 1.
 */
package com.jalnevo.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.dortaro.liulaole.R;
import com.jalnevo.yg_liulaole_activity.ProductInfoActivity;
import com.jalnevo.yg_liulaole_activity.ShopInfoActivity;
import com.jalnevo.yg_liulaole_login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.PageSupport;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.ProductUserFavorite;
import ygxx.owen.testbean.ToastShow;

/**
 * @Description 收藏页面
 *
 */
public class MyCollectActivity extends Activity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener<GridView> {

    private TextView NationBarBack;
    private TextView NationBarTitle;
    private TextView NationBarEdt;
    private PullToRefreshGridView gridViewProduct;
    private PullToRefreshGridView gridViewShop;
    /**
     * Edit mode flag. It is static, so it is shared by every instance and outlives this screen
     * unless the back label or the back key resets it.
     */
    public static boolean isSelect = false;
    private PopupWindow popupWindow;
    private View view;
    private TextView cancel;
    private LayoutInflater inflater;
    private ToastShow toast;
    private LinearLayout product;
    private LinearLayout shop;
    /**
     * Which tab is showing: 0 before any tab was chosen, 1 for products, 2 for shops.
     */
    public int isFocus = 0;
    private TextView text_product;
    private TextView text_shop;
    static MyCollectActivity instance;
    private ProductCollectGridViewAdapter productAdapter;
    private ShopCollectGridViewAdapter shopAdapter;
    /**
     * Page last requested, shared by both tabs. Each tab switch and each successful delete resets
     * it to 1.
     */
    int page = 1;
    /**
     * Page count from the latest list reply, used by onRefresh() to stop loading past the last
     * page.
     */
    int pageNum;
    /**
     * Counts replies carrying error code 10001. The first one opens the login screen and any later
     * one closes this screen.
     */
    private int index=0;

    /**
     * Ids of the favorites picked in edit mode on whichever tab is showing. It holds shop favorite
     * ids as well as product ones.
     */
    List<Integer> productList = new ArrayList<Integer>();
    /**
     * The request addresses are built once, from ProductShowConfig, when the activity is
     * constructed.
     */
    String myCollectProductUrl = ProductShowConfig.getInstance().getContextPath()
            + ProductShowConfig.getInstance().getMyCollectProductsPath();
    String myCollectShopUrl = ProductShowConfig.getInstance().getContextPath()
            + ProductShowConfig.getInstance().getMyCollectShopsPath();
    String myCollectdeldeteUrl = ProductShowConfig.getInstance().getContextPath()
            + ProductShowConfig.getInstance().getMyCollectDeletePath();

    /**
     * Runs on the UI thread and turns each worker's JSON into grid updates, so the adapters and
     * views are touched only here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // 店铺收藏列表
            if (msg.what == 37) {
                String json = (String) msg.obj;
                ProductErr item = null;
                try {
                    item = GsonUtil.getProductErrFromJson(json);
                } catch (Exception e1) {
                    System.out.println("跳过");
                }
                // If parsing failed, item is still null here, so the call below throws into the
                // catch, which only stops the refresh indicator.
                try {
                    if (item.getErrcode() == 10001) {
                        index++;
                        if(index>1){
                            finish();
                        }else{
                            Intent intent = new Intent(MyCollectActivity.this, LoginActivity.class);
                            MyCollectActivity.this.startActivity(intent);
                        }
                    } else { 
                        PageSupport<ProductUserFavorite> pageS = GsonUtil.getProductUserFavoriteListFromJson(json);
                        // This local list holds the favorites of the page just received and hides
                        // the field of selected ids.
                        List<ProductUserFavorite> productList = pageS.getResult();
                        // For example, 25 items with page size 10 give 3, and 20 items give 2.
                        // A page size of 0 throws, and the reply is dropped.
                        pageNum = (pageS.getTotalSize() + pageS.getPageSize() - 1) / pageS.getPageSize();
                        int curNum = pageS.getCurPage();
                        // Page 1 replaces the adapter and its data. Later pages are appended to
                        // the list the adapter already shows.
                        if (curNum == 1) {
                            shopAdapter = new ShopCollectGridViewAdapter(MyCollectActivity.this, productList);
                            gridViewShop.setAdapter(shopAdapter);
                            
                        } else {
                            if (shopAdapter != null) {
                                shopAdapter.getProductDetailList().addAll(productList);
                                shopAdapter.notifyDataSetChanged();
                            }else{
                                shopAdapter = new ShopCollectGridViewAdapter(MyCollectActivity.this, productList);
                                gridViewShop.setAdapter(shopAdapter);
                            }
                        }
                        shopAdapter.notifyDataSetChanged();
                        // Ending the refresh lets the user pull again for the next page.
                        gridViewShop.onRefreshComplete();
                    }

                } catch (Exception e) {
                    gridViewShop.onRefreshComplete();
                }
            }
            // 商品收藏列表
            if (msg.what == 26) {
                String json = (String) msg.obj;
                System.out.println("json=" + json);
                ProductErr item = null;
                try {
                    item = GsonUtil.getProductErrFromJson(json);
                } catch (Exception e1) {
                    System.out.println("跳过");
                }
                try {
                    if (item.getErrcode() == 10001) {
                        index++;
                        if(index>1){
                            finish();
                        }else{
                            Intent intent = new Intent(MyCollectActivity.this, LoginActivity.class);
                            MyCollectActivity.this.startActivity(intent);
                        }
                    } else { 
                        PageSupport<ProductUserFavorite> pageS = GsonUtil.getProductUserFavoriteListFromJson(json);
                        List<ProductUserFavorite> productList = pageS.getResult();
                        pageNum = (pageS.getTotalSize() + pageS.getPageSize() - 1) / pageS.getPageSize();
                        int curNum = pageS.getCurPage();
                        if (curNum == 1) {
                            productAdapter = new ProductCollectGridViewAdapter(MyCollectActivity.this, productList);
                            gridViewProduct.setAdapter(productAdapter);
                        } else {
                            if (productAdapter != null) {
                                productAdapter.getProductDetailList().addAll(productList);
                                productAdapter.notifyDataSetChanged();
                            }else{
                                productAdapter = new ProductCollectGridViewAdapter(MyCollectActivity.this, productList);
                                gridViewProduct.setAdapter(productAdapter);
                            }
                        }
                        productAdapter.notifyDataSetChanged();
                        gridViewProduct.onRefreshComplete();
                    }

                } catch (Exception e) {
                    gridViewProduct.onRefreshComplete();
                }
            }
            // 删除收藏
            if (msg.what == 64) {
                String json = (String) msg.obj;
                try {
                    ProductErr mErr = GsonUtil.getProductErrFromJson(json);
                    System.out.println("ioioio:" + json);
                    // On error code 0 the selection is emptied and the visible tab reloads page 1,
                    // so the removed entries drop out of the grid.
                    if (mErr.getErrcode() == 0) {
                        productList.clear();
                        page = 1;
                        // isFocus decides which list is fetched again. Any value other than 2
                        // reloads products.
                        if (isFocus == 2) {
                            ThreadPool.executorService.execute(new Runnable() {
                                @Override
                                public void run() {
                                    String json = GsonUtil.getJson(
                                            myCollectShopUrl + "?page=1", MyCollectActivity.this);
                                    Message msg = new Message();
                                    msg.what = 37;
                                    msg.obj = json;
                                    mHandler.sendMessage(msg);
                                }
                            });
                        } else {
                            ThreadPool.executorService.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Uses the current page, reset to 1 above, so the reply
                                    // replaces the list.
                                    String json = GsonUtil.getJson(
                                            myCollectProductUrl + "?page=" + page, MyCollectActivity.this);
                                    Message msg = new Message();
                                    msg.what = 26;
                                    msg.obj = json;
                                    mHandler.sendMessage(msg);
                                }
                            });
                        }

                    }
                } catch (Exception e) {
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_member_collect);
        toast = new ToastShow(this);

        instance = this;
        init();
        product.setOnClickListener(this);
        shop.setOnClickListener(this);
        gridViewShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterV, View v, int position, long id) {

                ProductUserFavorite item = (ProductUserFavorite) adapterV.getItemAtPosition(position);
                // In edit mode a tap toggles the item's isChoose flag and keeps productList in
                // step with it. Otherwise it opens the shop's page, passing its item id as a
                // string extra.
                if (isSelect) {

                    item.isChoose = !item.isChoose;
                    if (item.isChoose == true) {

                        productList.add(item.getId());
                    } else if (item.isChoose == false) {
                        productList.remove(item.getId());
                    }
                    shopAdapter.notifyDataSetChanged();

                } else {

                    Intent intent = new Intent(MyCollectActivity.this, ShopInfoActivity.class);
                    intent.putExtra("shopid", "" + item.getItemId());
                    MyCollectActivity.this.startActivity(intent);

                }

            }

        });
        gridViewProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterV, View v, int position, long id) {

                ProductUserFavorite item = (ProductUserFavorite) adapterV.getItemAtPosition(position);
                System.out.println("kkkkkkkkk:" + isSelect + ":" + item.isChoose());
                // The id is added or removed before the flag flips, so the list follows the state
                // the item is moving to. Outside edit mode the tap opens the product page with the
                // item's id and icon path.
                if (isSelect) {

                    if (item.isChoose() == false) {
                        productList.add(item.getId());
                    } else if (item.isChoose() == true) {
                        productList.remove(item.getId());
                    }
                    item.setChoose(!item.isChoose());
                    productAdapter.notifyDataSetChanged();

                } else {
                    int temp = item.getItemId();
                    Intent intent = new Intent(MyCollectActivity.this, ProductInfoActivity.class);
                    intent.putExtra("productid", temp + "");
                    intent.putExtra("imagepath", item.getItemIcon());
                    MyCollectActivity.this.startActivity(intent);

                }

            }

        });
        cancel.setOnClickListener(this);
    }

    protected void stop() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points at this screen.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The launching intent must carry a mycollect extra, or the null string throws here. Each
        // resume reloads page 1 of that tab, even if the user switched tabs before leaving.
        if (getIntent().getStringExtra("mycollect").equals("shop")) {
            getshopcollect();
        } else {
            getproductcollect();
        }
        System.out.println("ttttttttttttddddd");
    }

    /**
     * 初始化
     */
    private void init() {
        inflater = getLayoutInflater();
        NationBarBack = (TextView) findViewById(R.id.textback);
        NationBarBack.setOnClickListener(this);
        NationBarTitle = (TextView) findViewById(R.id.apptitle);
        NationBarTitle.setText(getString(R.string.mycenter_mycollect));
        NationBarEdt = (TextView) findViewById(R.id.textedtext);
        NationBarEdt.setOnClickListener(this);
        NationBarEdt.setText("编辑");
        gridViewProduct = (PullToRefreshGridView) findViewById(R.id.product_collect);
        gridViewShop = (PullToRefreshGridView) findViewById(R.id.shop_collect);
        // The popup's layout is inflated once, and each popup built in showPopupWindow() reuses it
        // and its cancel button.
        view = inflater.inflate(R.layout.activity_mycollect_popupwindow, null);
        cancel = (TextView) view.findViewById(R.id.cancel);
        product = (LinearLayout) findViewById(R.id.product);
        shop = (LinearLayout) findViewById(R.id.shop);
        text_product = (TextView) findViewById(R.id.text_product);
        text_shop = (TextView) findViewById(R.id.text_shop);

        gridViewProduct.setOnRefreshListener(this);
        // Only a pull past the end of a grid triggers onRefresh(), so a pull always means loading
        // the next page.
        gridViewProduct.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        gridViewProduct.getLoadingLayoutProxy(false, true).setPullLabel(this.getString(R.string.pull_to_load));
        gridViewProduct.getLoadingLayoutProxy(false, true).setRefreshingLabel(this.getString(R.string.loading));
        gridViewProduct.getLoadingLayoutProxy(false, true).setReleaseLabel(this.getString(R.string.release_to_load));

        gridViewShop.setOnRefreshListener(this);
        gridViewShop.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        gridViewShop.getLoadingLayoutProxy(false, true).setPullLabel(this.getString(R.string.pull_to_load));
        gridViewShop.getLoadingLayoutProxy(false, true).setRefreshingLabel(this.getString(R.string.loading));
        gridViewShop.getLoadingLayoutProxy(false, true).setReleaseLabel(this.getString(R.string.release_to_load));

    }

    /**
     * 取消收藏
     */
    private void deleteCollect(final String favoriteld) {
        ThreadPool.executorService.execute(new Runnable() {
            @Override
            public void run() {
                // favoriteld is the comma-joined id list built by the cancel button, sent as a
                // single favoriteIds parameter.
                String json = GsonUtil.getJson(myCollectdeldeteUrl + "?favoriteIds=" + favoriteld, MyCollectActivity.this);
                Message msg = new Message();
                msg.what = 64;
                msg.obj = json;
                mHandler.sendMessage(msg);

            }
        });
    }

    /**
     * 得到商品收藏列表
     */
    private void getproductcollect() {
        gridViewProduct.setVisibility(View.VISIBLE);
        gridViewShop.setVisibility(View.GONE);
        // Marks the product tab as showing before the fetch, so a later delete and the edit button
        // act on products.
        isFocus = 1;
        // While editing, the other tab's switch is disabled, so the selection stays with one tab.
        if (isSelect) {
            shop.setEnabled(false);
        }
        text_product.setTextColor(this.getResources().getColor(R.color.red));
        text_shop.setTextColor(this.getResources().getColor(R.color.comment_false));
        // The runnable reads page when it runs, so resetting it here makes this a page-1 load that
        // replaces the grid's contents.
        page = 1;
        ThreadPool.executorService.execute(new Runnable() {
            @Override
            public void run() {
                String json = GsonUtil.getJson(myCollectProductUrl + "?page=" + page, MyCollectActivity.this);
                Message msg = new Message();
                msg.what = 26;
                msg.obj = json;
                mHandler.sendMessage(msg);

            }
        });

    }

    /**
     * 得到店铺收藏列表
     */
    private void getshopcollect() {
        gridViewProduct.setVisibility(View.GONE);
        gridViewShop.setVisibility(View.VISIBLE);
        isFocus = 2;
        if (isSelect) {
            product.setEnabled(false);
        }
        text_shop.setTextColor(this.getResources().getColor(R.color.red));
        text_product.setTextColor(this.getResources().getColor(R.color.comment_false));
        page = 1;
        ThreadPool.executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The shop request always names page 1, which matches the reset of page above.
                String json = GsonUtil.getJson(myCollectShopUrl + "?page=1", MyCollectActivity.this);
                Message msg = new Message();
                msg.what = 37;
                msg.obj = json;
                mHandler.sendMessage(msg);
                System.out.println("shop:" + json);

            }
        });
    }

    // 监听事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                /**
                 * 取消
                 */
                StringBuffer sb = new StringBuffer();
                // Joins the selected ids with commas and no trailing comma. For example, ids 5, 9
                // and 12 give 5,9,12.
                for (int i = 0; i < productList.size(); i++) {

                    if (productList.size() != 0) {
                        if (i < productList.size() - 1) {
                            sb.append(productList.get(i).toString());
                            sb.append(",");
                        } else {
                            sb.append(productList.get(i).toString());
                        }
                    }

                }
                // An empty selection only shows a toast, and no request is sent.
                if (productList.size() == 0) {
                    toast.setToast("你未选择取消商品或店铺");
                } else {
                    deleteCollect(sb.toString());
                }
                break;
            case R.id.textback:
                // Leaves edit mode before closing, because isSelect is static and would otherwise
                // carry over into the next visit.
                if (isSelect) {
                    isSelect = false;
                }
                MyCollectActivity.this.finish();
                break;
            case R.id.textedtext:
                // productAdapter is null until a product reply has arrived (the shop tab may open first).
                // Leaving edit mode dismisses the popup that entering created.
                isSelect = !isSelect;
                if (isSelect) {
                    // Entering edit mode disables the tab that is not showing, changes the action
                    // label and shows the cancel popup at the bottom.
                    if (isFocus == 0 || isFocus == 1) {
                        shop.setEnabled(false);
                        product.setEnabled(true);
                        if (productAdapter != null) productAdapter.setisShow(true);
                        NationBarEdt.setText("完成");
                        showPopupWindow(this, v);
                        if (productAdapter != null) productAdapter.notifyDataSetChanged();
                    } else if (isFocus == 2) {
                        shop.setEnabled(true);
                        if (productAdapter != null) productAdapter.setisShow(false);
                        product.setEnabled(false);
                        NationBarEdt.setText("完成");
                        showPopupWindow(this, v);
                        if (shopAdapter != null) shopAdapter.notifyDataSetChanged();
                    }

                } else {
                    product.setEnabled(true);
                    shop.setEnabled(true);
                    if (productAdapter != null) productAdapter.setisShow(false);
                    NationBarEdt.setText("编辑");
                    // Calling removeAll with the list itself empties the selection.
                    productList.removeAll(productList);
                    if (isFocus == 0 || isFocus == 1) {

                        if (productAdapter != null) productAdapter.notifyDataSetChanged();
                    } else {

                        if (shopAdapter != null) shopAdapter.notifyDataSetChanged();
                    }
                    popupWindow.dismiss();
                }
                break;
            case R.id.product:
                getproductcollect();
                break;
            case R.id.shop:
                getshopcollect();
                break;

            default:
                break;
        }

    }

    private void showPopupWindow(MyCollectActivity myCollectActivity, View v) {
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT sizes, so the popup spans the width and
        // wraps its height. A new popup is made on each call.
        popupWindow = new PopupWindow(view, -1, -2, true);
        // Because the popup is not focusable, key events such as back still reach this activity's
        // onKeyDown().
        popupWindow.setFocusable(false);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        switch (refreshView.getId()) {
            case R.id.shop_collect:
                // page grows before the check. With pageNum 3 and page 3, a pull makes page 4,
                // which fails the check and only ends the refresh.
                page++;
                if (page <= pageNum) {

                    // Only a pull that shows the footer fetches, and the runnable reads page when
                    // it runs, not when it is queued.
                    if (gridViewShop.isFooterShown()) {
                        ThreadPool.executorService.execute(new Runnable() {
                            @Override
                            public void run() {
                                String json = GsonUtil.getJson(myCollectShopUrl + "?page=" + page, MyCollectActivity.this);
                                Message msg = new Message();
                                msg.what = 37;
                                msg.obj = json;
                                mHandler.sendMessage(msg);
                            }
                        });

                    }
                } else {
                    gridViewShop.onRefreshComplete();
                }
                break;
            case R.id.product_collect:
                page++;
                if (page <= pageNum) {
                    if (gridViewProduct.isFooterShown()) {
                        ThreadPool.executorService.execute(new Runnable() {
                            @Override
                            public void run() {
                                String json = GsonUtil.getJson(myCollectProductUrl + "?page=" + page, MyCollectActivity.this);
                                Message msg = new Message();
                                msg.what = 26;
                                msg.obj = json;
                                mHandler.sendMessage(msg);
                            }
                        });

                    }
                } else {
                    gridViewProduct.onRefreshComplete();
                }
                break;

            default:
                break;
        }

    }

    public List<Integer> getProductList() {
        return productList;
    }

    /**
     * Replaces the list that the tap handlers, the cancel button and the delete reply all work on.
     */
    public void setProductList(List<Integer> productList) {
        this.productList = productList;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press leaves edit mode and closes the popup. The key then goes on to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isSelect) {
                isSelect = false;
                if (popupWindow != null) popupWindow.dismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
