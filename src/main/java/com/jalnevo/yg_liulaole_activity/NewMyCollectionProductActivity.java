/*
 * Shows the user's collected products in a pull-to-refresh grid that loads page by page and has an
 * edit mode for deleting entries. onCreate builds the views and asks GetJson for page 1 with reply
 * tag 37. Replies come back through mHandler, which either sends the user to login or fills the
 * adapter, appending any later page. Each list reply reinstalls the refresh listener, so pull-up
 * works from that reply's page numbers. The edit label shows the delete button and switches the
 * adapter's display flag; the delete button sends the checked ids under tag 64, and a success
 * reply reloads page 1.
 */
package com.jalnevo.yg_liulaole_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.dortaro.liulaole.R;
import com.jalnevo.test.ProductCollectGridViewAdapter;
import com.jalnevo.yg_liulaole_login.LoginActivity;

import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.ssh.bean.PageSupport;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.ProductUserFavorite;
import ygxx.owen.testbean.GetJson;
import ygxx.owen.testbean.ToastShow;

public class NewMyCollectionProductActivity extends Activity implements
		OnClickListener {
	private PullToRefreshGridView mGridView;
	private ProductCollectGridViewAdapter productAdapter;
	private GetJson mGetJson;
	/**
	 * Counts replies with errcode 10001: the first opens the login screen, and any later one
	 * closes this screen.
	 */
	private int index = 0;
	private TextView NationBarback;
	private TextView NationBarEdt;
	private TextView NationBarTitle;
	/**
	 * True while not in edit mode; each tap on the edit label flips it.
	 */
	private boolean isshow = true;
	private Button delButton;
	private ToastShow toast;
	private List<ProductUserFavorite> productList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycollectionproduct_new);
		InitView();
		// Only page 1 is asked for here; further pages come from the pull-up listener that
		// mHandler installs.
		InitDate(1);
	}
	private void InitView() {
		// mHandler is a field initializer, so it already exists when this runs and can receive
		// GetJson's replies.
		mGetJson = new GetJson(
				NewMyCollectionProductActivity.this, mHandler);
		
		mGridView = (PullToRefreshGridView) findViewById(R.id.mycollectionproduct_list);
		mGridView.setMode(Mode.BOTH);
		
		delButton = (Button) findViewById(R.id.mycollectionproduct_button_del);
		delButton.setOnClickListener(this);
		
		NationBarback = (TextView) findViewById(R.id.textback);
		NationBarback.setOnClickListener(this);
		NationBarEdt = (TextView) findViewById(R.id.textedtext);
		NationBarEdt.setOnClickListener(this);
		NationBarEdt.setText("编辑");
		
		NationBarTitle = (TextView) findViewById(R.id.apptitle);
		NationBarTitle.setText(getString(R.string.mycenter_productcollect));
		
		toast = new ToastShow(this);
	}

	private void InitDate(int page) {
		// The last argument is the tag that mHandler matches the reply against in msg.what.
		mGetJson.getProductInfoCollection(ProductShowConfig.getInstance()
				.getMyCollectProductsPath(), page, 37);
	}
	private void delCollect(String favoriteIds){
		mGetJson.getProductInfoDelCollection(ProductShowConfig.getInstance()
				.getMyCollectDeletePath(), favoriteIds, 64);
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			
			final String json = (String) msg.obj;
			System.out.println("dfddddddddddd:"+json);
			// Runs before the tag check, so the pull indicator clears for every reply, whatever
			// its tag.
			mGridView.onRefreshComplete();
			if(msg.what==37){
				ProductErr item = null;
				try {
					item = GsonUtil.getProductErrFromJson(json);
				} catch (Exception e) {
					System.out.println("跳过");
				}
				try{
				// If parsing failed, item is null; the call throws here and the empty catch at the
				// end drops the reply.
				if (item.getErrcode() == 10001) {
					index++;
					if (index > 1) {
						finish();
					} else {
						Intent intent = new Intent(
								NewMyCollectionProductActivity.this,
								LoginActivity.class);
						startActivity(intent);
					}
				} else {
					final PageSupport<ProductUserFavorite> pageS = GsonUtil
							.getProductUserFavoriteListFromJson(json);
					// Replaced by each reply, so it holds only the latest page. The delete loop
					// scans the adapter's list instead.
					productList = pageS.getResult();

					// Example: 25 items at 10 per page gives (25 + 9) / 10 = 3.
					final int pageNum = (pageS.getTotalSize() + pageS.getPageSize() - 1)
							/ pageS.getPageSize();
					final int curNum = pageS.getCurPage();

					// Page 1 replaces the adapter, so a pull-down refresh starts the grid over; a
					// later page is appended to the shown list.
					if (curNum == 1) {
						productAdapter = new ProductCollectGridViewAdapter(
								NewMyCollectionProductActivity.this, productList);
						mGridView.setAdapter(productAdapter); 

					} else {
						if (productAdapter != null) {
							productAdapter.getProductDetailList().addAll(
									productList);
							productAdapter.notifyDataSetChanged();
						} else {
							productAdapter = new ProductCollectGridViewAdapter(
									NewMyCollectionProductActivity.this, productList);
							mGridView.setAdapter(productAdapter);
						}
					}
					// Set again on every reply, so the captured pageNum, curNum and pageS always
					// belong to the latest page. For example, after page 2 of 3, pull-up asks for
					// page 3.
					mGridView
					.setOnRefreshListener(new OnRefreshListener2<GridView>() {

						@Override
						public void onPullDownToRefresh(
								PullToRefreshBase<GridView> refreshView) {
							InitDate(1);
						}

						@Override
						public void onPullUpToRefresh(
								PullToRefreshBase<GridView> refreshView) {
							 if (pageNum > curNum) {
								 InitDate(pageS.getCurPage() + 1);
							 } else {
								 // With no page left, the library's refreshing state is still
								 // cleared one second later, and a toast says everything is
								 // loaded.
								 mGridView.postDelayed(new Runnable() {
									 @Override
									 public void run() {
										 mGridView.onRefreshComplete();
									 }
								 }, 1000);
								 toast.setToast("加载完了");
							 }
						}
					});
				}
				}catch(Exception e){}
			}else if(msg.what==64){
				// Tag 64 is the delete reply. Only an errMsg of "success" reloads page 1, which
				// rebuilds the grid from the server's remaining favorites.
				ProductErr mErr = GsonUtil.getProductErrFromJson(json);
				try {
					if(mErr.getErrMsg().equals("success")){
						InitDate(1);
					}
				} catch (Exception e) {}
			}
		}

	};

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.textback:
			finish();
			break;
		case R.id.textedtext:
			if (productAdapter == null) {
				break;
			}
			// isshow true means not editing, so this tap enters edit mode: the delete button
			// appears and the adapter is told to show its selection state.
			if(isshow){
				delButton.setVisibility(View.VISIBLE);
				productAdapter.setisShow(true);
				NationBarEdt.setText("完成");
				isshow=false;
				
			}else{
				productAdapter.setisShow(false);
				NationBarEdt.setText("编辑");
				isshow=true;
				delButton.setVisibility(View.GONE);
			}
			// Redraws every row so the adapter's new show flag takes effect.
			productAdapter.notifyDataSetChanged();
			break;
		case R.id.mycollectionproduct_button_del:
			StringBuffer sb = new StringBuffer();
			// Gathers the ids of checked rows across all loaded pages, each followed by a comma.
			for(int i=0;i<productAdapter.getProductDetailList().size();i++){
				if(productAdapter.getProductDetailList().get(i).isChoose()){
					sb.append(productAdapter.getProductDetailList().get(i).getId());
					sb.append(",");
				}
			}
			if(sb.length()>0){
				// Cuts the trailing comma: checked ids 5 and 8 build "5,8," and send "5,8".
				delCollect(sb.toString().substring(0, sb.toString().length()-1));
			}else{
				toast.setToast("请勾选要删除的商品");
			}
			
			break;
		}
	}

}
