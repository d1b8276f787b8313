/*
 * Shows all product types in a pull-to-refresh list. onCreate builds the views and a GetJson
 * helper that is given mHandler, then requests the type list, and each pull from either end
 * repeats the same request. mHandler runs on the main thread and reads the reply JSON from
 * msg.obj. It stops the refresh indicator, parses the JSON into ProductTypes and sets a fresh
 * adapter, or shows a toast when parsing fails.
 */
package com.jalnevo.yg_liulaole_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dortaro.liulaole.R;
import com.jalnevo.adapter.AllClassificationAdapter;

import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.ssh.bean.ProductTypes;
import ygxx.owen.testbean.GetJson;

/**
 * Screen that loads product types on create and on pull, and lists them.
 */
@SuppressLint("HandlerLeak")
public class AllClassificationActivity extends Activity implements OnClickListener {

	private PullToRefreshListView mListView;
	private TextView NationBarBack;
	private TextView NationBarTitle;

	private GetJson mGetJson;

	@SuppressWarnings("unchecked")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			final String json = (String) msg.obj;
			System.out.println("allclass:" + json);
			// This call comes before the switch, so the pull indicator stops for every message,
			// including one with an unhandled what.
			mListView.onRefreshComplete();
			switch (msg.what) {
			case 1:
				try {
					// If parsing fails, a message is shown and the list stays without an
					// adapter.
					List<ProductTypes> mList = GsonUtil.getProductTypesListFromJson(json);
					// A new adapter replaces the old one on each successful load, so a refresh
					// shows only the latest list rather than appending to it.
					mListView.setAdapter(new AllClassificationAdapter(AllClassificationActivity.this, mList));
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(AllClassificationActivity.this, "加载失败，请下拉重试", Toast.LENGTH_SHORT).show();
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_allclassification);
		// InitView must run first, because it creates mGetJson, which InitDate uses.
		InitView();
		InitDate();
	}

	private void InitView() {
		mGetJson = new GetJson(AllClassificationActivity.this, mHandler);
		NationBarBack = (TextView) findViewById(R.id.textback);
		NationBarBack.setOnClickListener(this);

		NationBarTitle = (TextView) findViewById(R.id.apptitle);
		NationBarTitle.setText("全部分类");
		mListView = (PullToRefreshListView) this.findViewById(R.id.allclassifiy_list);
		// BOTH lets a pull at the top or the bottom trigger onRefresh, and both run the same
		// request, so pulling up does not load more rows.
		mListView.setMode(Mode.BOTH);
		mListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				InitDate();
			}
		});
	}

	private void InitDate() {
		// The 1 passed here matches the case 1 that mHandler handles.
		mGetJson.getDeepProduct(ProductShowConfig.getInstance().getPageProductTypePath(), 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textback:
			AllClassificationActivity.this.finish();
			break;

		default:
			break;
		}

	}

}
