/*
 * Shows a product filter screen for one category and returns the chosen options and a price range
 * to the caller as an activity result. onCreate reads the earlier selection and prices from the
 * starting intent and fills the price boxes. It then asks GetJson for the options with code 64;
 * mHandler gets the reply, builds ScreeingAdapter and reapplies the earlier selection. Reset
 * clears prices and adapter state, while confirm checks the range in getScreeing and finishes with
 * RESULT_OK.
 */
package com.jalnevo.yg_liulaole_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.dortaro.liulaole.R;
import com.jalnevo.adapter.ScreeingAdapter;

import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.ssh.bean.ProductScreeItem;
import ygxx.owen.testbean.GetJson;

public class ProductScreeingActivity extends Activity implements View.OnClickListener{
	private EditText pricemin;
	private EditText pricemax;
	private ImageView imgtypemore;
	private ListView mListView;
	private ScreeingAdapter mScreeingAdapter;
	private String[] screeKey;
	private String[] screeValue;
	private String screeStartPrice="";
	private String screeEndPrice="";
	private Button btnConfirm;
	private Button btnReset;
	private List<ProductScreeItem> mProductScreeItems;
	private GridView mGridView;
	private GetJson mGetJson;
	/**
	 * Runs on the main thread, so the list and adapter can be built here; what 64 carries the
	 * options JSON, and any failure while parsing or restoring is printed, leaving the list as far
	 * as it got.
	 */
	private Handler mHandler=new Handler(){
		
		public void handleMessage(Message msg){
		
			String json=(String) msg.obj;
			if(msg.what==64){
				try {
					mProductScreeItems = GsonUtil
							.getProductScreeItemFromJson(json);
					System.out.println("uuuuuuuuuuuuuuu:"+json);
					mScreeingAdapter = new ScreeingAdapter(ProductScreeingActivity.this,
							mProductScreeItems);
				   mListView.setAdapter(mScreeingAdapter);
				  
				   // 恢复上次选中的筛选条件
				   for(int i=0;i<screeKey.length;i++){
					   // Indexes of screeKey and screeValue pair up: keys "2,5" with values "a,b"
					   // call change(2,"a") then change(5,"b").
					   mScreeingAdapter.change(Integer.parseInt(screeKey[i]), screeValue[i]);
				   }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(msg.what==14){
				System.out.println("ddddddddddd:"+json);
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, otherwise the window feature request is rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screening_show);
		// Views are bound first because setstartPrice and setendPrice below write into them.
		InitView();
		try {
		// A comma-separated extra such as "3,7" becomes {"3","7"}; if the extra is absent the
		// exception is swallowed and the array stays null.
		screeKey=this.getIntent().getStringExtra("key").split(",");
		} catch (Exception e) {
		}
		try {
		screeValue=this.getIntent().getStringExtra("value").split(",");
		} catch (Exception e) {
		}
		screeStartPrice=this.getIntent().getStringExtra("startPrice");
		screeEndPrice=this.getIntent().getStringExtra("endPrice");
		setstartPrice(screeStartPrice);
		setendPrice(screeEndPrice);
		// Category 0 is used when the intent has no categoryId.
		InitDate(this.getIntent().getIntExtra("categoryId", 0));
	}

	private void setstartPrice(String price){
		pricemin.setText(price);
	}
	
	private void setendPrice(String price){
		pricemax.setText(price);
	}
	
	private void InitView() {
		mGetJson = new GetJson(ProductScreeingActivity.this, mHandler);
		mListView = (ListView) findViewById(R.id.productserccing_list);
		pricemin=(EditText) findViewById(R.id.screeing_price_min);
		pricemax=(EditText) findViewById(R.id.screeing_price_max);
		btnConfirm=(Button) findViewById(R.id.screening_text_confirm);
		btnConfirm.setOnClickListener(this);
		btnReset=(Button) findViewById(R.id.screening_text_reset);
		btnReset.setOnClickListener(this);
}
	private void InitDate(int categoryId) {
		mGetJson.getProductSerccing(ProductShowConfig
				.getInstance().getMySerccingurl(),categoryId, 64);
	}

	/**
	 * Packs the given key and value plus the raw price text into the result intent; it finishes
	 * when at most one bound is filled or min is not above max, while min 50 with max 20 shows a
	 * toast and keeps the screen open.
	 */
	private void getScreeing(int categoryid, String key, String value) {
	
		Intent intent = new Intent();
		intent.putExtra("key", key);
		intent.putExtra("value", value);
		intent.putExtra("startPrice", pricemin.getText().toString());
		intent.putExtra("endPrice", pricemax.getText().toString());
		if ((pricemin.getText().toString().trim()) == "" && (pricemax.getText().toString().trim()) == "") {
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else {
			System.out.println("pricste:"+pricemin.getText().toString().trim());
			if (pricemin.getText().toString().trim().equals("")
					|| pricemax.getText().toString().trim().equals("")) {
				setResult(RESULT_OK, intent);
				finish();
			} else {
				if (Integer.parseInt(pricemin.getText().toString().trim()) > Integer
						.parseInt(pricemax.getText().toString().trim())) {
					Toast.makeText(this, "最低价不能大于最高价", Toast.LENGTH_SHORT).show();
				} else {
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		}
	
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.screening_text_reset:
			setstartPrice("");
			setendPrice("");
			// The adapter exists only after the options reply, so a reset before that only clears
			// the price boxes.
			if (mScreeingAdapter != null) {
				mScreeingAdapter.setreset();
				mScreeingAdapter.key="";
				mScreeingAdapter.value="";
			}
			break;
		case R.id.screening_text_confirm:
			// Without an adapter nothing was chosen on this screen, so the selection from the
			// starting intent is passed back unchanged.
			if (mScreeingAdapter == null) {
				getScreeing(this.getIntent().getIntExtra("categoryId", 0),this.getIntent().getStringExtra("key"),this.getIntent().getStringExtra("value"));
				break;
			}
			getScreeing(this.getIntent().getIntExtra("categoryId", 0),mScreeingAdapter.key,mScreeingAdapter.value);
			break;
		}
	}
}
