/*
 * Shows the server's list of carriers and returns the one the user taps. onCreate wires the views,
 * then getLogistics fetches the list on a pool thread and hands the text to mHandler. mHandler
 * parses it on the main thread into name/code maps for a SimpleAdapter. The search box narrows the
 * list through the ListView's text filter, and a tap returns the row's "name" and "namepinyin" as
 * the "name" and "type" extras with RESULT_OK, then finishes.
 */
package com.jalnevo.refundandreturngoods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dortaro.liulaole.R;
import com.jalnevo.adapter.RefundGoodsLogisticsitem;
import com.jalnevo.yg_liulaole_activity.SupportActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;

public class RefundGoodsLogistics extends SupportActivity implements SearchView.OnQueryTextListener {

	private ListView mListView;
	private List<String> list = new ArrayList<String>();
	private List<String> listpinyin = new ArrayList<String>();
	private SearchView searchView;
	private RefundGoodsLogisticsitem goodsLogisticsitem;
	private TextView nationBack, nationTitle;
	private String getlogistics;
	/**
	 * Builds the carrier list URL from the configured context path and endpoint.
	 */
	public RefundGoodsLogistics() {
		getlogistics = new StringBuilder(String.valueOf(ProductShowConfig.getInstance().getContextPath()))
				.append(ProductShowConfig.getInstance().getGetlogistics()).toString();
	}
	private String[] mstring = new String[]{"gggg","ffff","fffsss","aaaa"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund_goods_logistics_info);
		Init();
		getLogistics(getlogistics);
		
	}
   
	private void Init() {
		nationBack = (TextView) findViewById(R.id.textback);
		nationBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();

			}
		});
		nationTitle = (TextView) findViewById(R.id.apptitle);

		nationTitle.setText("物流公司");
		
		searchView = (SearchView) findViewById(R.id.search_view);

		// 设置整个SearchView是否可以被打开，即查询框是直接显示出来还是以一个图片按钮的形式
		// ture为整个searchview缩小成一个图标，点击图标可以显示查询框
		searchView.setIconifiedByDefault(false);

		// 显示隐藏提交按钮
		// ture 显示 flase隐藏 只有当setIconifiedByDefault为flase才有用
		searchView.setSubmitButtonEnabled(false);

		mListView = (ListView) findViewById(R.id.list_view);

		// 设置要过滤的类型，ture为过滤
		mListView.setTextFilterEnabled(true);

		// 添加监听
		searchView.setOnQueryTextListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> Adapterv, View arg1, int position, long arg3) {
				@SuppressWarnings("unchecked")
				Map<String, String> json = (Map<String, String>) Adapterv.getItemAtPosition(position);
				Intent intent2 = new Intent();
				intent2.putExtra("name", json.get("name"));
				intent2.putExtra("type", json.get("namepinyin"));
				setResult(RESULT_OK, intent2);
				finish();
			}

		});

	}
	private void getLogistics(final String logistics) {
		ThreadPool.executorService.execute(new Runnable() {
			@Override
			public void run() {
				// The fetched text goes to mHandler, which parses every message it receives
				// whatever its what value.
				String json = GsonUtil.getJson(logistics,RefundGoodsLogistics.this);
				Message msg = new Message();
				msg.obj = json;
				msg.what = 28;
				mHandler.sendMessage(msg);
System.out.println("bbbbbbbbbbbbbb:"+json);
			}
		});

	}
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			List<Map<String, String>> map = new ArrayList<Map<String, String>>();
			String json = (String) msg.obj;
			// Expects flat object text made of quoted pairs: the braces are stripped, entries are
			// split on commas, each entry is split on its colon, and both sides lose their first
			// and last character. Example: {"sf":"Alpha"} gives namepinyin sf and name Alpha;
			// null, or text of two characters or fewer such as {}, gives an empty list.
			String[] logisticslist = (json == null || json.length() <= 2) ? new String[0] : (json.substring(1, json.length()-1)).split(",");
			for (int i = 0; i < logisticslist.length; i++) {
				Map<String, String> mapss = new HashMap<String, String>();
				mapss.put("name", logisticslist[i].split(":")[1].substring(1, logisticslist[i].split(":")[1].length()-1));
				mapss.put("namepinyin", (logisticslist[i].split(":")[0]).substring(1, (logisticslist[i].split(":")[0]).length()-1));
				map.add(mapss);
			}

			// Each row shows the name and the code in its two text views; a new adapter replaces
			// any earlier one.
			mListView.setAdapter(new SimpleAdapter(RefundGoodsLogistics.this, map, R.layout.activity_refundgoods_logistics_item,
					new String[] { "name", "namepinyin" }, new int[] { R.id.lll_refundgoods_logistics_text, R.id.lll_refundgoods_logisticspinyin_text }));
		}
	};

	@Override
	public boolean onQueryTextChange(String newText) {
		// An empty query restores the full list; otherwise SimpleAdapter's filter keeps only the
		// rows whose name or code matches the text.
		if (TextUtils.isEmpty(newText)) {
			mListView.clearTextFilter();
		} else {
			mListView.setFilterText(newText.toString());
		}
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Submitting does nothing more, since the list already filters as the user types and Init
		// hides the submit button.
		return true;
	}
}
