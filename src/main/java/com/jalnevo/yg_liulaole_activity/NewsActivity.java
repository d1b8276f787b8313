/*
 * Shows the user's messages in a paged pull-to-refresh list and opens a detail screen when one is
 * tapped. Every onResume shows a progress dialog and asks for page 1 under tag 71, so the list
 * reloads each time the screen comes back to the front, for example after login or after a detail
 * view. mHandler dismisses the dialog and then either sends a not-logged-in user to login or
 * builds or extends the adapter and reinstalls the pull listeners with the reply's page numbers.
 * Any exception in that work is printed and shown as a load failure.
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dortaro.liulaole.R;
import com.jalnevo.adapter.NewsListAdapter;
import com.jalnevo.yg_liulaole_login.LoginActivity;

import java.text.SimpleDateFormat;
import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.Showprogressdialog;
import ygxx.owen.ssh.bean.Messagess;
import ygxx.owen.ssh.bean.PageSupport;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.testbean.GetJson;
import ygxx.owen.testbean.ToastShow;

public class NewsActivity extends Activity implements OnClickListener {
	private TextView NationBarBack;
	private TextView NationBarTitle;
	private PullToRefreshListView mListView;
	private GetJson mGetJson;
	private Showprogressdialog mShowprogressdialog;
	/**
	 * Counts errcode 10001 replies. Because onResume reloads, coming back from login still signed
	 * out brings a second one, which closes this screen.
	 */
	private int index=0;
	private ToastShow toast;
	private NewsListAdapter adapter;
	/**
	 * Used only by the item click listener, to turn a message's send time into text for the detail
	 * screen.
	 */
	SimpleDateFormat sdf =   new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		
		initView();
	}

	private void initView() {
		mShowprogressdialog = new Showprogressdialog(this);
		NationBarBack = (TextView) findViewById(R.id.textback);
		NationBarBack.setOnClickListener(this);
		
		NationBarTitle = (TextView) findViewById(R.id.apptitle);
		NationBarTitle.setText(getString(R.string.mycenter_news));
		mListView = (PullToRefreshListView) findViewById(R.id.listview);
		mListView.setMode(Mode.BOTH);
		mGetJson = new GetJson(this, mHandler);
		toast = new ToastShow(this);
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterV, View item,
					int position, long id) {
				Messagess newsme = (Messagess)adapterV.getItemAtPosition(position);
				//点击消息列表跳转到消息详情页面
				Intent intent = new Intent(NewsActivity.this,NewsDetailActivity.class);
				// The detail screen gets the id, title, content and formatted send time as
				// separate extras, not the message object.
				intent.putExtra("temp", newsme.getId());
				intent.putExtra("title", newsme.getMessageTitle());
				intent.putExtra("content", newsme.getMessageContent());
				intent.putExtra("time", sdf.format(newsme.getSendTime()));
				System.out.println("json"+newsme.getMessageContent());
				startActivity(intent);
			}
		});

	}
	protected void onResume() {
		super.onResume();
		// Shown before each page-1 request; mHandler dismisses it when any reply arrives.
		mShowprogressdialog.setshow();
		initData(1);
	};
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			
			final String json = (String) msg.obj;
			// Both the pull indicator and the dialog are cleared before the tag is checked, so a
			// reply with another tag still ends the loading state.
			mListView.onRefreshComplete();
			mShowprogressdialog.setdismiss();
			
			try {
				if (msg.what == 71) {
					ProductErr item = GsonUtil.getProductErrFromJson(json);
					// 10001 goes to login on the first reply and finishes this screen on a repeat.
					if (item.getErrcode() == 10001) {
						index++;
						if (index > 1) {
							finish();
						} else {
							Intent intent = new Intent(NewsActivity.this,
									LoginActivity.class);
							startActivity(intent);
						}
					} else {
						final PageSupport<Messagess> pageS = GsonUtil
								.getMessageListFromJson(json);
						
						System.out.println("fffffffffffff:"+json);
						List<Messagess> productList = pageS.getResult();
						
						// page count rounded up so a partial last page is still reachable
						final int pageNum = (pageS.getTotalSize()
								+ pageS.getPageSize() - 1) / pageS.getPageSize();
						final int curNum = pageS.getCurPage();
						// Page 1 replaces the adapter, so a pull-down or resume starts the list
						// over; a later page is appended to the adapter's list.
						if (curNum == 1) {
							adapter = new NewsListAdapter(NewsActivity.this,
									productList);
							mListView.setAdapter(adapter);
						} else {
							if (adapter != null) {
								adapter.getNewsList().addAll(productList);
								adapter.notifyDataSetChanged();
							} else {
								adapter = new NewsListAdapter(
										NewsActivity.this, productList);
								mListView.setAdapter(adapter);
							}
						}
						// Set again on each reply so pull-up uses the latest page numbers, asking
						// for curPage + 1 while pages remain.
						mListView
								.setOnRefreshListener(new OnRefreshListener2<ListView>() {

									@Override
									public void onPullDownToRefresh(
											PullToRefreshBase<ListView> refreshView) {
										initData(1);
									}

									@Override
									public void onPullUpToRefresh(
											PullToRefreshBase<ListView> refreshView) {
										if (pageNum > curNum) {
											initData(pageS.getCurPage() + 1);
										} else {
											// At the last page no request is made; the refresh
											// state is cleared after one second and the all-loaded
											// toast is shown.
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
				}
			} catch (Exception e) {
				// Catches parse errors and null replies from any step above, so one bad reply
				// shows a failure toast and leaves the current list as it is.
				e.printStackTrace();
				toast.setToast("加载失败");
			}
		}

		
	};

	private void initData(int page) {
		// 71 is the tag that mHandler checks in msg.what to recognise this reply.
		mGetJson.getpeoplenews(ProductShowConfig.getInstance()
				.getMyNewsPath(), page, 71);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.textback:
			finish();
			break;
		}
	}
}
