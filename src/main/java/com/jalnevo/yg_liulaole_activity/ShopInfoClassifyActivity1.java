/*
 * Shows a shop's products in a pull-to-refresh grid, ordered by one of four header buttons
 * (composite, sales, price, category) and optionally narrowed by a search keyword or a category
 * picked from a list. Click handlers set one of boolz, boolx, boolj, boolf and call InitData,
 * which highlights the matching header, picks a request from the mode, the keyword and categoryid,
 * and sends it through GetJson. Responses come back to mHandler: what 11 replaces or extends the
 * grid's adapter and installs paging listeners, and what 33 fills the category list requested once
 * in initView. Tapping a grid item opens ProductInfoActivity with that product's id and image
 * path.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.dortaro.liulaole.R;
import com.jalnevo.adapter.ShopProductListAdapter;
import com.jalnevo.adapter.ShopProductTypeListAdapter;

import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.ssh.bean.PageSupport;
import ygxx.owen.ssh.bean.ProductItem;
import ygxx.owen.ssh.bean.shopProductType;
import ygxx.owen.testbean.GetJson;
import ygxx.owen.testbean.ToastShow;

/*
* 店铺分类
*
* */
public class ShopInfoClassifyActivity1 extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {
    private String productname="";//商品名称描述
    private TextView NationbarBack,NationbarSearch,tv_z,tv_x,tv_j,tv_f;//返回键
    private EditText NationbarEdt;
    private String shopid;
    private ToastShow toast;
    private boolean boolz,boolx,boolj,boolf;//综合,销量,价格,分类按钮boolean
    private PullToRefreshGridView mGridView;
    private GetJson mGetJson;
    private ShopProductListAdapter adapter;
    private LinearLayout mLayout,lin_z,lin_x,lin_j,lin_f;
    private ImageView img_j;
    private ListView mListView;//根据店铺获取所有商品分类
    private int categoryid=0;//未选择商品分类
    private boolean ascendingorder;//升序
    /**
     * True while the category list is showing; InitData flips it each time it runs in category
     * mode, and the other buttons clear it so the next category press opens the list again.
     */
    private boolean isboolf;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopinfo_classify1);
        initView();//初始化控件
        InitData(1);//请求数据
    }


    /**
     * When the UI is hidden, drops the grid, its adapter and the category list; onRestart looks
     * the two views up again, but adapter stays null until a response builds a new one.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level==TRIM_MEMORY_UI_HIDDEN){
            mGridView=null;
            adapter=null;
            mListView=null;
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        mGridView=(PullToRefreshGridView)findViewById(R.id.shopinfoclassify_gridview_z);
        mListView=(ListView)findViewById(R.id.shopinfo_list);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGridView=null;
        adapter=null;
        mListView=null;
    }

    private void initView(){
        NationbarBack=(TextView)findViewById(R.id.nationbarback);
        NationbarBack.setOnClickListener(this);
        NationbarEdt=(EditText)findViewById(R.id.nationbarsearch);
        NationbarSearch=(TextView)findViewById(R.id.nationbarshare);
        NationbarSearch.setText(getString(R.string.shopinfo_textsearch));
        NationbarSearch.setOnClickListener(this);
        // Prefills the search box with a keyword from the caller, so the first InitData(1) already
        // searches by it.
        try {
            NationbarEdt.setText(getIntent().getStringExtra("productname"));
        }catch (Exception e){
            NationbarEdt.setText("");
        }
        mLayout=(LinearLayout)findViewById(R.id.shopinfo_all);
        mLayout.setOnClickListener(this);
        shopid=getIntent().getStringExtra("shopid");
        toast=new ToastShow(this);
        img_j=(ImageView)findViewById(R.id.shopinfoclassify_img);//价格排序图标
        tv_z=(TextView)findViewById(R.id.shopinfo_classify_z);
        tv_x=(TextView)findViewById(R.id.shopinfo_classify_x);
        tv_j=(TextView)findViewById(R.id.shopinfo_classify_j);
        tv_f=(TextView)findViewById(R.id.shopinfo_classify_f);
        lin_z=(LinearLayout)findViewById(R.id.shopinfo_lin_z);
        lin_z.setOnClickListener(this);
        lin_x=(LinearLayout)findViewById(R.id.shopinfo_lin_x);
        lin_x.setOnClickListener(this);
        lin_j=(LinearLayout)findViewById(R.id.shopinfo_lin_j);
        lin_j.setOnClickListener(this);
        lin_f=(LinearLayout)findViewById(R.id.shopinfo_lin_f);
        lin_f.setOnClickListener(this);
        mGridView=(PullToRefreshGridView)findViewById(R.id.shopinfoclassify_gridview_z);
        mGridView.setMode(PullToRefreshBase.Mode.BOTH);
        mGridView.setOnItemClickListener(this);//item单击事件
        mGridView.setVisibility(View.VISIBLE);
        mListView=(ListView)findViewById(R.id.shopinfo_list);
        mListView.setVisibility(View.GONE);
        // GetJson reports to mHandler; the trailing 33 matches the branch of mHandler that fills
        // the category list, so the list is loaded before the user first opens it.
        mGetJson=new GetJson(this,mHandler);
        mGetJson.getShopinfoclassifyF(ProductShowConfig.getInstance().getShopPproductTypePath(),shopid,33);
        // Starts in composite mode with ascendingorder false, so the first price press flips it to
        // true and asks for ascending order.
        boolz=true;
        boolx=false;
        boolj=false;
        boolf=false;
        ascendingorder=false;//非升序(降序)
        // Picking a category clears the keyword and returns to composite mode, so InitData(1)
        // takes the composite branch and, with categoryid non-zero and no keyword, calls
        // getShopProductAlls for that category.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterV, View v, int position, long id) {
                shopProductType item=(shopProductType)adapterV.getItemAtPosition(position);
                categoryid=item.getId();
                NationbarEdt.setText("");
                System.out.println("yyyyyyy:"+categoryid);
                boolz=true;
                boolx=false;
                boolj=false;
                boolf=false;
                InitData(1);
                isboolf=false;
            }
        });
    }
    /**
     * Checks the flags in the order composite, sales, price, category, so the first true flag
     * wins. With a keyword, every mode but category goes through getshopalllistproduct with 0, 1,
     * 2 or 102 for composite, sales, descending price and ascending price. Without one, the
     * shop-wide call is used when categoryid is 0 and the category call otherwise.
     */
    private void InitData(final int pageNo){
        // Header highlight mirrors the mode flags, so the selected button always matches the
        // request sent.
        tv_z.setSelected(boolz);
        tv_x.setSelected(boolx);
        tv_j.setSelected(boolj);
        tv_f.setSelected(boolf);
        if (boolz){
            mListView.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
            mLayout.setVisibility(View.GONE);
            if (!getEdttextconnect().equals("")&&getEdttextconnect()!=null){
                getshopalllistproduct(pageNo,0);
            }else {
                if (categoryid==0){
                    mGetJson.getShopProductAll(ProductShowConfig.getInstance().getShopDetailProductPath(),shopid,pageNo,11);
                }else {
                    mGetJson.getShopProductAlls(ProductShowConfig.getInstance().getShopDetailProductPath(),shopid,pageNo,categoryid,11);
                }
            }

        }else if (boolx){
            mListView.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
            mLayout.setVisibility(View.GONE);
            if (!getEdttextconnect().equals("")&&getEdttextconnect()!=null){
                getshopalllistproduct(pageNo,1);
            }else {
                if (categoryid==0){
                    mGetJson.getShopinfoClassifyX(ProductShowConfig.getInstance().getPageSearchProductsPath(),shopid,pageNo,1,11);
                }else {
                    mGetJson.getShopinfoClassifyXs(ProductShowConfig.getInstance().getPageSearchProductsPath(),shopid,categoryid,pageNo,1,11);
                }
            }

        }else if (boolj){
            mListView.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
            mLayout.setVisibility(View.GONE);
            if (!getEdttextconnect().equals("")&&getEdttextconnect()!=null){
                // The arrow icon follows the order sent: up for 102 (ascending), down for 2
                // (descending).
                if (ascendingorder){
                    getshopalllistproduct(pageNo,102);
                    img_j.setBackgroundResource(R.drawable.upt);
                }else {
                    getshopalllistproduct(pageNo,2);
                    img_j.setBackgroundResource(R.drawable.downt);
                }
            }else {
                if (categoryid==0){
                    if (ascendingorder){//升序
                        mGetJson.getShopinfoClassifyX(ProductShowConfig.getInstance().getPageSearchProductsPath(),shopid,pageNo,102,11);
                        img_j.setBackgroundResource(R.drawable.upt);
                    }else {//降序
                        mGetJson.getShopinfoClassifyX(ProductShowConfig.getInstance().getPageSearchProductsPath(),shopid,pageNo,2,11);
                        img_j.setBackgroundResource(R.drawable.downt);
                    }
                }else {
                    if (ascendingorder){
                        mGetJson.getShopinfoClassifyXs(ProductShowConfig.getInstance().getPageSearchProductsPath(),shopid,categoryid,pageNo,102,11);
                        img_j.setBackgroundResource(R.drawable.upt);
                    }else {
                        mGetJson.getShopinfoClassifyXs(ProductShowConfig.getInstance().getPageSearchProductsPath(),shopid,categoryid,pageNo,2,11);
                        img_j.setBackgroundResource(R.drawable.downt);
                    }
                }

            }
        }else if (boolf){
            // The first category press turns isboolf true and shows the list without sending a
            // request. A second press turns it false and resets to composite mode with no category
            // or keyword. boolf must be cleared before the recursive InitData(1), otherwise the
            // call would land in this branch again and flip isboolf back.
            isboolf=!isboolf;
            if (isboolf){
                mListView.setVisibility(View.VISIBLE);
                mGridView.setVisibility(View.GONE);
                mLayout.setVisibility(View.VISIBLE);
            }else {
                mListView.setVisibility(View.GONE);
                mGridView.setVisibility(View.VISIBLE);
                mLayout.setVisibility(View.GONE);
                boolz=true;
                boolx=false;
                boolj=false;
                boolf=false;
                categoryid=0;
                NationbarEdt.setText("");
                InitData(1);
            }

        }
    }

    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            final String json=(String)msg.obj;
            System.out.println("wwppppppppp:"+json);
            if (msg.what == 11) {
                // Stops the pull indicator before parsing, so it ends even when the code below
                // throws.
                mGridView.onRefreshComplete();
                final PageSupport<ProductItem> pageS=GsonUtil.getProductListFromJson(json);
                try {
                    final List<ProductItem> productList = pageS.getResult();
                    // For example, a total of 25 with a page size of 10 gives (25+9)/10 = 3. A page
                    // size of 0 throws here and ends in the catch below.
                    final int pageNum = (pageS.getTotalSize() + pageS.getPageSize() - 1) / pageS.getPageSize();
                    int curNum = pageS.getCurPage();
                    if (pageS.getResult()==null){
                        toast.setToast("暂无此类商品");
                    }
                    // Page 1 (a new query or a pull-down) replaces the adapter; later pages append
                    // to the existing list. If the adapter was dropped by onTrimMemory, a later
                    // page starts a new adapter holding only that page.
                    if(curNum==1){
                        adapter = new ShopProductListAdapter(ShopInfoClassifyActivity1.this,productList);
                        mGridView.setAdapter(adapter);
                    }else if(adapter !=null) {
                        adapter.getProductList().addAll(productList);
                        adapter.notifyDataSetChanged();
                    }else {
                        adapter = new ShopProductListAdapter(ShopInfoClassifyActivity1.this,productList);
                        mGridView.setAdapter(adapter);
                    }
                    // Replaced on every response so pull-up sees this response's pageNum and
                    // curNum. Example: total 25, page size 10, current page 2 gives pageNum 3,
                    // which is greater than 2, so pull-up requests page 3; on page 3 it shows the
                    // finished toast instead. Pull-down reloads page 1 in whatever mode is
                    // current.
                    mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
                        @Override
                        public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                            InitData(1);
                        }

                        @Override
                        public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                            if (pageNum > curNum) {
                                InitData((pageS.getCurPage() + 1));
                            } else {
                                toast.setToast("加载完了");
                                mGridView.onRefreshComplete();
                            }
                        }
                    });

                } catch (Exception e) {
                    toast.setToast("暂无此类商品");
                    System.out.println("yyyyyaaaaddddddyujianhui:"+e);
                }

            }else if (msg.what==33){
                try {
                    // The local adapter hides the field of the same name, so filling the category
                    // list leaves the grid's adapter untouched.
                    final List<shopProductType> list= GsonUtil.getShopProductTypesListFromJson(json);
                    final ShopProductTypeListAdapter adapter=new ShopProductTypeListAdapter(ShopInfoClassifyActivity1.this,list);
                    mListView.setAdapter(adapter);
                }catch (Exception e){
                    toast.setToast("暂无分类");
                    System.out.println("ProductInstance.SHOPPRODUCTTYPEURL:"+e);

                }
            }else if (msg.what==44){

            }
        }
    };
    /*
    * 获取店铺所有商品数据
    * */
    private void getshopalllistproduct(int pageno,int value){
        mGetJson.getShopAllListProduct(ProductShowConfig.getInstance().getShopProductListPath(),getEdttextconnect(),shopid,pageno,value,11);
    }
    /*
* 获取EDITtextview中的信息
* */
    private String getEdttextconnect(){
        return NationbarEdt.getText().toString().trim();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.nationbarback:
                finish();
                break;//返回上一级
            case R.id.nationbarshare:
                // An empty keyword only shows a prompt; otherwise search resets to composite mode
                // and clears the category so the keyword covers the whole shop.
                if (getEdttextconnect().equals("")||getEdttextconnect()==null){
                    toast.setToast("请输入查询商品关键字!");
                }else {
                    boolz=true;
                    boolx=false;
                    boolj=false;
                    boolf=false;
                    categoryid=0;//商品分类清除
                    isboolf=false;
                    InitData(1);
                }
                break;
            case R.id.shopinfo_lin_z://综合
                boolz=true;
                boolx=false;
                boolj=false;
                boolf=false;
                categoryid=0;//商品分类清除
                isboolf=false;
                InitData(1);
                break;
            // categoryid is kept, so sales order applies within a category picked earlier.
            case R.id.shopinfo_lin_x://销量
                boolz=false;
                boolx=true;
                boolj=false;
                boolf=false;
                isboolf=false;
                InitData(1);
                break;
            case R.id.shopinfo_lin_j://价格
                boolz=false;
                boolx=false;
                boolj=true;
                boolf=false;
                // Each press flips the order, so repeated presses alternate between ascending and
                // descending.
                ascendingorder=!ascendingorder;
                isboolf=false;
                InitData(1);
                break;
            case R.id.shopinfo_lin_f://分类
                // isboolf is left as is, so InitData can toggle the category list open or closed.
                boolz=false;
                boolx=false;
                boolj=false;
                boolf=true;
                InitData(1);
                break;
            // This layout is visible only while the category list is open; it clears category and
            // keyword and returns to the full composite listing.
            case R.id.shopinfo_all:
                boolz=true;
                boolx=false;
                boolj=false;
                boolf=false;
                categoryid=0;//商品分类清除
                NationbarEdt.setText("");
                InitData(1);
                isboolf=false;
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterV, View v, int position, long id) {
        final Intent intent=new Intent(this,ProductInfoActivity.class);
        ProductItem productItem=(ProductItem)adapterV.getItemAtPosition(position);
        // The numeric id is passed as a string extra.
        intent.putExtra("productid",productItem.getId()+"");
        intent.putExtra("imagepath",productItem.getImagePath());
        startActivity(intent);
    }
}
