/*
 * Search results screen for products and shops. It reads a name, a category id and filter
 * conditions from the intent, then sends a paged request whose form depends on which of the four
 * bottom tabs is selected. Replies come back to mHandler as code 32 for products, shown in a grid,
 * or code 22 for shops, shown in a list. The boolz, boolx, boolj and boolf flags pick the tab and
 * InitDate reads them, so callers set them before each call. After each reply the handler installs
 * new pull-to-refresh listeners, and the filter screen's result reloads page 1.
 */
package com.jalnevo.yg_liulaole_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dortaro.liulaole.R;
import com.jalnevo.adapter.ShopListAdapter;
import com.jalnevo.adapter.ShopProductListAdapter;

import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.ssh.bean.PageSupport;
import ygxx.owen.ssh.bean.ProductItem;
import ygxx.owen.ssh.bean.ShopItem;
import ygxx.owen.testbean.GetJson;
import ygxx.owen.testbean.ToastShow;

public class ProductInfoClassifyActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{
	//顶部导航
	private TextView NationBarBack;
	/**
	 * Its text becomes productName when a search is submitted, and an empty or blank box clears
	 * productName before tab requests.
	 */
	private EditText NationBarEdt;
	//搜索按钮
	private TextView NationBarSeart;
	private  String productName=null;
	private ToastShow toast;
	private ShopProductListAdapter adapter;
	/**
	 * Taken from the intent with default 0, and passed unchanged to every product request and to
	 * the filter screen.
	 */
	private int categoryId=0;
	private ShopListAdapter adapter2;
	//几个加载VIEW 栏
	private PullToRefreshGridView mGridView;
	private PullToRefreshListView mListView;
	//包含底部四个TextView栏
	private LinearLayout productinfoz;
	private LinearLayout productinfox;
	private LinearLayout productinfoj;
	private LinearLayout productinfod;
	//四个TextView栏
	private TextView productinfotextd;
	private TextView productinfotextj;
	private TextView productinfotextx;
	private TextView productinfotextz;
	//是否显示的boolean
	private boolean boolz,boolx,boolj,boolf;
	//searchproduct:商品搜索 searchshop:店铺
	private TextView searchproduct,searchshop;
	//true显示两个TextView  商品 店铺
	private boolean isboolf;
	//product：商品 shop:店铺
	private String productstate="product";
	/**
	 * Flipped on every tap of the third tab before loading, so the first tap sets it true and
	 * sends 102 with the up icon, and the next tap sends 2 with the down icon.
	 */
	private boolean ascendingorder;//判断搜索价格是否为升序
	private ImageView img_j,img_d;
	private GetJson mGetJson;
	private LinearLayout shoporproductseart;
	 //    搜索相应条件
	private  String key=null;
	private  String value=null;
	private  String startPrice=null;
	private  String endPrice=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productcalssify);
		// getStringExtra returns null for a missing key, and the catch also falls back to null.
		try{
			productName=this.getIntent().getStringExtra("productname");
		}catch(Exception e){
			productName=null;
		}
		try{
			categoryId=this.getIntent().getIntExtra("categoryid", 0);
		}catch(Exception e){
			categoryId=0;
		}
	//搜索相应条件
		try{
			key=this.getIntent().getStringExtra("key");
		}catch(Exception e){
			key=null;
		}
		try{
			value=this.getIntent().getStringExtra("value");
		}catch(Exception e){
			value=null;
		}
		try{
			startPrice=this.getIntent().getStringExtra("startPrice");
		}catch(Exception e){
			startPrice=null;
		}
		try{
			endPrice=this.getIntent().getStringExtra("endPrice");
		}catch(Exception e){
			endPrice=null;
		}
		System.out.println("testuseraaaaaaaaa:"+categoryId);
		// InitView must come first, because InitDate uses the views and mGetJson that it creates.
		InitView();
		InitDate(1, key, value, startPrice, endPrice);
	}
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After these are nulled, a late shop reply returns early on the mListView null check in
		// the handler.
		mGridView = null;
		mListView = null;
		adapter2 = null;
		adapter = null;
	}
	private void InitView(){
		
		toast=new ToastShow(this);
		NationBarBack=(TextView)findViewById(R.id.nationbarback);
		NationBarBack.setOnClickListener(this);
		NationBarEdt=(EditText)findViewById(R.id.nationbarsearch);
		NationBarEdt.setText(productName);
		NationBarSeart=(TextView)findViewById(R.id.nationbarshare);
		NationBarSeart.setOnClickListener(this);
		
		productinfoz=(LinearLayout)findViewById(R.id.productinfo_lin_Classificationz);
		productinfoz.setOnClickListener(this);
		productinfox=(LinearLayout)findViewById(R.id.productinfo_lin_Classificationx);
		productinfox.setOnClickListener(this);
		productinfoj=(LinearLayout)findViewById(R.id.productinfo_lin_Classificationj);
		productinfoj.setOnClickListener(this);
		productinfod=(LinearLayout)findViewById(R.id.productinfo_lin_Classificationd);
		productinfod.setOnClickListener(this);
		shoporproductseart=(LinearLayout)findViewById(R.id.shoporproduct_lin_seart);
		searchproduct=(TextView)findViewById(R.id.productinfo_text_search_product);
		searchproduct.setOnClickListener(this);
		searchshop=(TextView)findViewById(R.id.productinfo_text_search_shop);
		searchshop.setOnClickListener(this);
		
		mGridView=(PullToRefreshGridView)findViewById(R.id.productinfo_GridView_Classification);
		// BOTH enables pull-down (reload page 1) and pull-up (next page), which the listeners set
		// in the handler rely on.
		mGridView.setMode(PullToRefreshBase.Mode.BOTH);
		mGridView.setOnItemClickListener(this);
		
		mListView=(PullToRefreshListView)findViewById(R.id.productinfo_listview_Classification);
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		
		img_j=(ImageView)findViewById(R.id.productinfo_img_sj);
		img_d=(ImageView)findViewById(R.id.productinfo_img_ds);
		productinfotextd=(TextView)findViewById(R.id.productinfo_text_Classificationd);
		productinfotextj=(TextView)findViewById(R.id.productinfo_text_Classificationj);
		productinfotextx=(TextView)findViewById(R.id.productinfo_text_Classificationx);
		productinfotextz=(TextView)findViewById(R.id.productinfo_text_Classificationz);
		// The last argument of each request, 32 for products or 22 for shops, matches the msg.what
		// values that mHandler checks.
		mGetJson=new GetJson(this, mHandler);
		// The screen starts on the first tab, so the first load in onCreate takes the boolz branch
		// of InitDate.
		boolz=true;
		boolx=false;
		boolj=false;
		boolf=false;
		ascendingorder=false;
		//顶部购物搜索
		NationBarEdt.setOnEditorActionListener(new TextView.OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean flag=false;
				// IME actions can arrive with a null event, hence the null check before reading
				// the key code; returning true marks the action as handled.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null
								&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER
								&& event.getAction() == KeyEvent.ACTION_DOWN)) {
					flag=true;
					// A submitted search always goes back to the first tab and page 1 with the
					// typed name.
					productName=NationBarEdt.getText().toString();
					System.out.println("tttttdtestuser11:"+productName);
					boolz=true;
					boolx=false;
					boolj=false;
					boolf=false;
					InitDate(1, key, value, startPrice, endPrice);
				}else{
					System.out.println("tttttdtestuser22:"+productName);
				}
				return flag;
			}
			}
		);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> adapterV, View v,int position,long id){
				Intent intent=new Intent(ProductInfoClassifyActivity.this,ShopInfoActivity.class);
				// The list only ever holds ShopListAdapter rows, so the item is a ShopItem; its id
				// is passed as a string.
				ShopItem shopitem=(ShopItem) adapterV.getItemAtPosition(position);
				intent.putExtra("shopid", shopitem.getId()+"");
				startActivity(intent);
			}
		});
	}
	/**
	 * Switches the fourth tab's icon and label between shop and product.
	 */
	private void setShopOrProduct(boolean shop)
	{
		if(shop){
			img_d.setBackgroundResource(R.drawable.shop1);
			productinfotextd.setText("店铺");
		}
		else{
			img_d.setBackgroundResource(R.drawable.product1);
			productinfotextd.setText("商品");
		}
		
	};
	/**
	 * page is 1-based. For example, with boolx set and page 2, it sends a product request whose
	 * second argument is 1, for page 2, with the current name, category and filters. The
	 * setSelected calls update each tab's selected state before the request.
	 */
	private void InitDate(int page,String key1,String value1,String startPrice,String endPrice)
	{
		//四个栏颜色转换
		productinfotextz.setSelected(boolz);
		productinfotextx.setSelected(boolx);
		productinfotextj.setSelected(boolj);
		productinfotextd.setSelected(boolf);
		if(boolz==true)
		{
			mListView.setVisibility(View.GONE);
			mGridView.setVisibility(View.VISIBLE);
			setShopOrProduct(false);
			mGetJson.getProductinfoAll(ProductShowConfig.getInstance().getPageSearchProductsPath(), 0, page,productName,categoryId,key1, value1, startPrice, endPrice,32);
		}
		else if(boolx==true)
		{
			mListView.setVisibility(View.GONE);
			mGridView.setVisibility(View.VISIBLE);
			setShopOrProduct(false);
			mGetJson.getProductinfoAll(ProductShowConfig.getInstance().getPageSearchProductsPath(), 1, page,productName,categoryId,key1, value1, startPrice, endPrice,32);
		}
		
		else if(boolj==true)
		{
			mListView.setVisibility(View.GONE);
			mGridView.setVisibility(View.VISIBLE);
			setShopOrProduct(false);
			if(ascendingorder)
			{
				 mGetJson.getProductinfoAll(ProductShowConfig.getInstance().getPageSearchProductsPath(), 102, page,productName,categoryId,key1, value1, startPrice, endPrice,32);
				 img_j.setBackgroundResource(R.drawable.upt);
			}else
			{
				mGetJson.getProductinfoAll(ProductShowConfig.getInstance().getPageSearchProductsPath(), 2, page,productName,categoryId,key1, value1, startPrice, endPrice,32);
				img_j.setBackgroundResource(R.drawable.downt);
			}
			
		}
		else if(boolf==true)
		{
			// In product mode the first tap shows the chooser. The second tap hides it, resets to
			// the first tab and recurses once; the recursion ends because boolz is now true.
			isboolf=!isboolf;
			if(productstate.equals("product")){
				if(isboolf)
					shoporproductseart.setVisibility(View.VISIBLE);
				else{
					shoporproductseart.setVisibility(View.GONE);
					mGridView.setVisibility(View.VISIBLE);
					// An empty or blank box clears productName so the reload is not narrowed by a
					// stale name.
					if(getEdttextconnect().equals("")||getEdttextconnect()==null)
					{
						productName=null;
					}
					boolz=true;
					boolx=false;
					boolj=false;
					boolf=false;
					isboolf=false;
					InitDate(1, key, value, startPrice, endPrice);
					setShopOrProduct(false);
				}
			}
			else{
				// In shop mode hiding the chooser keeps the shop list and sends no request; boolf
				// stays true so the next tap toggles the panel again.
				System.out.println("yyydddddddddddddddddddd"+isboolf);
				if(isboolf)
					shoporproductseart.setVisibility(View.VISIBLE);
				else{
					shoporproductseart.setVisibility(View.GONE);
					mGridView.setVisibility(View.GONE);
					if(getEdttextconnect().equals("")||getEdttextconnect()==null)
					{
						productName=null;
					}
					boolz=false;
					boolx=false;
					boolj=false;
					boolf=true;
					setShopOrProduct(true);
				}
			}
		}
	}
	/**
	 * Shop requests always pass an empty string as the second argument and use code 22, which the
	 * handler's shop branch reads.
	 */
	private void getDianpu(int page){
		mGetJson.getshopall(ProductShowConfig.getInstance().getPageSearchShopPath(), "", page, 22);
	}
	/**
	 * Trimmed, so a box holding only spaces counts as empty.
	 */
	private String getEdttextconnect()
	{
		return NationBarEdt.getText().toString().trim();
	}
	/**
	 * Opens the filter screen with the current category and filters; the chosen conditions return
	 * through onActivityResult under request code 1.
	 */
	private void run()
	{
		Intent intent=new Intent(this,ProductScreeingActivity.class);
		 intent.putExtra("categoryId", categoryId);
		 intent.putExtra("key", key);
		 intent.putExtra("value", value);
		 intent.putExtra("startPrice", startPrice);
		 intent.putExtra("endPrice", endPrice);
		 startActivityForResult(intent, 1);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK; the request code is not checked. Cancelling leaves the filters
		// as they were.
		switch (resultCode) {
		case -1:
			Bundle bundle = data.getExtras();
			key = bundle.getString("key");// 总获取的关键字
			value = bundle.getString("value");
			startPrice = bundle.getString("startPrice");
			endPrice = bundle.getString("endPrice");
			// Reloads page 1 with the new filters under whichever tab flag is currently set.
			InitDate(1, key, value, startPrice, endPrice);
			break;
		default:
			break;
		}
	}
private Handler mHandler=new Handler(){
	public void handleMessage(Message msg){
		String json=(String)msg.obj;
		System.out.println("wwppppppppp:"+json);
		// Product page reply: the grid is filled or extended, and the pull listeners are rebuilt
		// for this page.
		if(msg.what==32){
			PageSupport<ProductItem> pageS =GsonUtil.getProductListFromJson(json);
			System.out.println("7777777777777777:"+json);
			try{
				List<ProductItem> productList =pageS.getResult();
				// Example: 45 items at 20 per page give (45+20-1)/20 = 3 pages. A page size of 0 throws
				// here and ends in the catch below.
				final int pageNum=(pageS.getTotalSize()+pageS.getPageSize()-1)/pageS.getPageSize();//总页数
				final int curNum = pageS.getCurPage();
				// Stops the grid's refresh indicator before the adapter is touched, so a pull does
				// not keep spinning.
				mGridView.onRefreshComplete();
				if(pageS.getResult()==null)
					toast.setToast("暂无此类商品");
				// Page 1 replaces the adapter. Later pages append to the existing adapter's list,
				// or start a new adapter with only that page if none exists.
				if(curNum==1){//第一次默认加载数据
					adapter=new ShopProductListAdapter(ProductInfoClassifyActivity.this,productList);
					mGridView.setAdapter(adapter);
				}else{//上拉加载更多才执行以下条件语句
					if(adapter!=null){//下拉了，但是关闭程序的时候，json没解析仍然会被回收
						adapter.getProductList().addAll(productList);
						adapter.notifyDataSetChanged();
					}else
					{
						adapter=new ShopProductListAdapter(ProductInfoClassifyActivity.this,productList);
						mGridView.setAdapter(adapter);
					}
				}//第一次执行完毕
				//下拉刷新监听器
				mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						// Pull-down reloads page 1 under the current tab flags.
						InitDate(1, key, value, startPrice, endPrice);
					}
					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						if(pageNum>curNum){
							// InitDate reuses the current tab flags, so the next page keeps the
							// same sort.
							InitDate(pageS.getCurPage()+1, key, value, startPrice, endPrice);
						}else{
							toast.setToast("加载完了");
							mGridView.onRefreshComplete();
						}
					}
				});	
		}catch(Exception e){
			System.out.println("tttttttttttttttttttttttttttttttt");
				toast.setToast("暂无此类商品");
				try{
				mGridView.onRefreshComplete();
				List<ProductItem> productList =pageS.getResult();
				adapter=new ShopProductListAdapter(ProductInfoClassifyActivity.this,productList);
				mGridView.setAdapter(adapter);
				System.out.println("yyyyyaaaadddddd:"+e);
				}catch(Exception es)
				{
					
				}
			}
		}else if(msg.what==22){
			// Shop page reply, handled the same way as products but with the list view and
			// adapter2.
			PageSupport<ShopItem> pageS = GsonUtil.getShopListFromJson(json);
			// mListView is null after onDestroy, so a reply arriving later stops here.
			if(mListView==null)
				return;
			mListView.onRefreshComplete();
			try{
				List<ShopItem> productList =pageS.getResult();
				final int pageNum=(pageS.getTotalSize()+pageS.getPageSize()-1)/pageS.getPageSize();//总页数
				final int curNum = pageS.getCurPage();
				if(curNum==1){//第一次默认加载数据
					adapter2=new ShopListAdapter(ProductInfoClassifyActivity.this,productList);
					mListView.setAdapter(adapter2);
				}else{//上拉加载更多才执行以下条件语句
					if(adapter2!=null){//下拉了，但是关闭程序的时候，json没解析仍然会被回收
						adapter2.getProductList().addAll(productList);
						adapter2.notifyDataSetChanged();
					}else
					{
						adapter2=new ShopListAdapter(ProductInfoClassifyActivity.this,productList);
						mListView.setAdapter(adapter2);
					}
				}//第一次执行完毕
				//下拉刷新监听器
				mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
						// Pull-down reloads shop page 1.
						getDianpu(1);
					}
					
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
						if(pageNum>curNum)
							getDianpu(pageS.getCurPage() + 1);
						else{
							// The indicator is stopped 1000 ms later, and mListView is checked
							// again because onDestroy may have nulled it in the meantime.
							mListView.postDelayed(new Runnable() {
								@Override
								public void run() {
									if(mListView!=null)
										mListView.onRefreshComplete();
								}
							}, 1000);
							toast.setToast("加载完了");
						}
					}
					
				});	
		}catch(Exception e){
			toast.setToast("暂无店铺信息");
			System.out.println("TTTTTTTTT:"+e);
		}
			}
	};	
};
	@Override
	public void onClick(View v) {
        switch(v.getId()){
        case R.id.nationbarback:
        	this.finish();
        	break;
        case R.id.nationbarshare:
        	// The search button opens the filter screen rather than searching by name.
        	run();
        	break;
        case R.id.productinfo_lin_Classificationz:
        	// The first three tabs return to product mode, clear the name if the box is empty,
        	// select their tab and load page 1.
        	productstate="product";
        	if(getEdttextconnect().equals("")||getEdttextconnect()==null)
			{
				productName=null;
			}
			boolz=true;
			boolx=false;
			boolj=false;
			boolf=false;
			InitDate(1, key, value, startPrice, endPrice);
        	break;
        case R.id.productinfo_lin_Classificationx:
        	productstate="product";
        	if(getEdttextconnect().equals("")||getEdttextconnect()==null)
			{
				productName=null;
			}
			boolz=false;
			boolx=true;
			boolj=false;
			boolf=false;
			InitDate(1, key, value, startPrice, endPrice);
        	break;
        case R.id.productinfo_lin_Classificationj:
        	productstate="product";
        	if(getEdttextconnect().equals("")||getEdttextconnect()==null)
			{
				productName=null;
			}
			boolz=false;
			boolx=false;
			boolj=true;
			boolf=false;
			// Each tap on this tab flips the price order before loading.
			ascendingorder=!ascendingorder;
			InitDate(1, key, value, startPrice, endPrice);
        	break;
        // productstate is left unchanged, so InitDate toggles the chooser for whichever mode is
        // active.
        case R.id.productinfo_lin_Classificationd:
        	
			boolz=false;
			boolx=false;
			boolj=false;
			boolf=true;
			InitDate(1, key, value, startPrice, endPrice);
        	break;
        // Choosing products hides the chooser, returns to the first tab and clears isboolf so the
        // next tap on the fourth tab opens the chooser again.
        case R.id.productinfo_text_search_product:
        	productstate="product";
        	shoporproductseart.setVisibility(View.GONE);
        	mGridView.setVisibility(View.VISIBLE);
        	
        	if(getEdttextconnect().equals("")||getEdttextconnect()==null)
			{
				productName=null;
			}
			boolz=true;
			boolx=false;
			boolj=false;
			boolf=false;
			isboolf=false;
			InitDate(1, key, value, startPrice, endPrice);
			setShopOrProduct(false);
        	break;
        // Choosing shops loads shop page 1 into the list and hides the grid. The tab flags are
        // left as set by the fourth-tab tap, so boolf stays true.
        case R.id.productinfo_text_search_shop:
        	productstate="shop";
        	getDianpu(1);
        	shoporproductseart.setVisibility(View.GONE);
        	mListView.setVisibility(View.VISIBLE);
        	mGridView.setVisibility(View.GONE);
        	setShopOrProduct(true);
        	isboolf=false;
        	break;
        }
	}

	/**
	 * Grid rows are ProductItem entries; the product id is sent as a string along with its image
	 * path.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterV, View v, int position, long id) {
		Intent intent=new Intent(ProductInfoClassifyActivity.this,ProductInfoActivity.class);
		ProductItem productItem=(ProductItem) adapterV.getItemAtPosition(position);
		intent.putExtra("productid", productItem.getId()+"");
		intent.putExtra("imagepath", productItem.getImagePath());
		startActivity(intent);
	}
}
