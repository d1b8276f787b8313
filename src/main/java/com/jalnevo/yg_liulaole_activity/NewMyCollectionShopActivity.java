/*
 * Lists the user's collected shops in a pull-to-refresh list, with paging and an edit mode for
 * deleting entries. onCreate creates GetJson bound to mHandler and asks for page 1 under tag 37.
 * mHandler routes a not-logged-in reply to login; otherwise it builds or extends the adapter and
 * reinstalls the pull listeners with that reply's page numbers. After each list reply, productList
 * points at the adapter's full list, which the delete button scans for checked entries before
 * sending their ids under tag 64. A delete reply of "success" reloads from page 1.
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
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dortaro.liulaole.R;
import com.jalnevo.adapter.NewMyCollectionAdapter;
import com.jalnevo.yg_liulaole_login.LoginActivity;

import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.ssh.bean.PageSupport;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.ProductUserFavorite;
import ygxx.owen.testbean.GetJson;
import ygxx.owen.testbean.ToastShow;

public class NewMyCollectionShopActivity extends Activity implements
		OnClickListener {
	private PullToRefreshListView mListView;
	private NewMyCollectionAdapter shopAdapter;
	private GetJson mGetJson;
	/**
	 * Counts errcode 10001 replies: the first opens the login screen, and any later one finishes
	 * this activity.
	 */
	private int index = 0;
	private TextView NationBarBack;
	private TextView NationBarEdt;
	private TextView NationBarTitle;
	/**
	 * True while not in edit mode; toggled by each tap on the edit label.
	 */
	private boolean isshow = true;
	private Button delButton;
	private ToastShow toast;
	private List<ProductUserFavorite> productList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycollectionshop_new);
		// mHandler was made on the main thread, so replies are handled on its looper and none can
		// be handled before onCreate has found the list view.
		mGetJson = new GetJson(this, mHandler);
		initView();
		getDate(1);
	}

	private void initView() {
		toast = new ToastShow(this);
		NationBarBack = (TextView) findViewById(R.id.textback);
		NationBarBack.setOnClickListener(this);
		NationBarTitle = (TextView) findViewById(R.id.apptitle);
		NationBarTitle.setText(getString(R.string.mycenter_shopcollect));
		NationBarEdt = (TextView) findViewById(R.id.textedtext);
		NationBarEdt.setOnClickListener(this);
		NationBarEdt.setText("编辑");
		delButton = (Button) findViewById(R.id.mycollectionshop_button_del);
		delButton.setOnClickListener(this);
		mListView = (PullToRefreshListView) findViewById(R.id.mycollectionshop_list);
		mListView.setMode(Mode.BOTH);
	}

	private void getDate(int page) {
		mGetJson.getProductInfoCollection(ProductShowConfig.getInstance()
				.getMyCollectShopsPath(), page, 37);
	}

	private void delShop(String favoriteIds) {
		mGetJson.getProductInfoDelCollection(ProductShowConfig.getInstance()
				.getMyCollectDeletePath(), favoriteIds, 64);
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {

			final String json = (String) msg.obj;
			// Cleared before the tag is checked, so every reply, list or delete, stops the pull
			// indicator.
			mListView.onRefreshComplete();
			if (msg.what == 37) {
				ProductErr item = null;
				try {
					// A parse failure leaves item null. The following block then throws into its
					// catch, which reports the failure.
					item = GsonUtil.getProductErrFromJson(json);
				} catch (Exception e) {
					System.out.println("跳过");
				}
				try {
					// An errcode of 10001 goes to login the first time and closes the screen on a
					// repeat.
					if (item.getErrcode() == 10001) {
						index++;
						if (index > 1) {
							finish();
						} else {
							Intent intent = new Intent(
									NewMyCollectionShopActivity.this,
									LoginActivity.class);
							startActivity(intent);
						}
					} else {
						final PageSupport<ProductUserFavorite> pageS = GsonUtil
								.getProductUserFavoriteListFromJson(json);
						// Holds the page just received until the adapter is updated, then the
						// whole shown list. Deletion scans this list.
						productList = pageS.getResult();

						// Example: 25 shops at 10 per page gives (25 + 9) / 10 = 3.
						final int pageNum = (pageS.getTotalSize() + pageS.getPageSize() - 1)
								/ pageS.getPageSize();
						final int curNum = pageS.getCurPage();

						// Page 1 replaces the adapter, which resets the list on pull-down; a later
						// page is appended to the existing rows.
						if (curNum == 1) {
							shopAdapter = new NewMyCollectionAdapter(
									NewMyCollectionShopActivity.this, productList);
							mListView.setAdapter(shopAdapter);
						} else {
							if (shopAdapter != null) {
								shopAdapter.getProductDetailList().addAll(
										productList);
								shopAdapter.notifyDataSetChanged();
							} else {
								shopAdapter = new NewMyCollectionAdapter(
										NewMyCollectionShopActivity.this, productList);
								mListView.setAdapter(shopAdapter);
							}
						}
						productList = shopAdapter.getProductDetailList();
						// Replaced on every reply so the captured page numbers are current. For
						// example, with 25 shops at 10 per page, after page 2 pull-up asks for
						// page 3, and after page 3 it only shows the loaded-all toast.
						mListView
								.setOnRefreshListener(new OnRefreshListener2<ListView>() {

									@Override
									public void onPullDownToRefresh(
											PullToRefreshBase<ListView> refreshView) {
										getDate(1);
									}

									@Override
									public void onPullUpToRefresh(
											PullToRefreshBase<ListView> refreshView) {
										if (pageNum > curNum) {
											getDate(pageS.getCurPage() + 1);
										} else {
											// The refreshing state is cleared after one second
											// even though no request is sent.
											mListView
													.postDelayed(
															new Runnable() {
																@Override
																public void run() {
																	mListView
																			.onRefreshComplete();
																}
															}, 1000);
											toast.setToast("加载完了");
										}
									}
								});
					}
				} catch (Exception e) {
					toast.setToast("加载失败");
					// With no adapter, no list reply has ever set a listener, so a plain one is
					// installed that retries page 1 on any pull. Once an adapter exists, the last
					// two-way listener stays.
					if (shopAdapter == null) {
						mListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
							@Override
							public void onRefresh(PullToRefreshBase<ListView> refreshView) {
								getDate(1);
							}
						});
					}
				}
			}else if(msg.what==64){
				// Tag 64 is the reply to delShop; an errMsg of "success" reloads page 1 so removed
				// shops disappear.
				ProductErr mErr = GsonUtil.getProductErrFromJson(json);
				try {
					if(mErr.getErrMsg().equals("success")){
						getDate(1);
					}
				} catch (Exception e) {}
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textback:
			finish();
			break;
			
		case R.id.textedtext:
			if(shopAdapter==null){
				break;
			}
			// Entering edit mode shows the delete button and switches the adapter to show
			// selection state; the else branch undoes both.
			if(isshow){
				delButton.setVisibility(View.VISIBLE);
				shopAdapter.setisShow(true);
				NationBarEdt.setText("完成");
				isshow=false;
				
			}else{
				shopAdapter.setisShow(false);
				NationBarEdt.setText("编辑");
				isshow=true;
				delButton.setVisibility(View.GONE);
			}
			// Redraws the rows so the adapter's new show flag is applied.
			shopAdapter.notifyDataSetChanged();
			break;
			
		case R.id.mycollectionshop_button_del:
			StringBuffer sb = new StringBuffer();
			// Joins the ids of checked shops with commas, and the last comma is cut before
			// sending: ids 3 and 7 give "3,7," and then "3,7".
			for(int i=0;i<productList.size();i++){
				
				if(productList.get(i).isChoose()){
					
					sb.append(productList.get(i).getId());
					sb.append(",");
				}
			}
			if(sb.length()>0){
				delShop(sb.toString().substring(0, sb.toString().length()-1));
			}else{
				
				toast.setToast("请勾选要删除的店铺");
			}
			break;
		}
	}

}
