/*
 * Shows one news message whose title, time and content arrive as intent extras, after first
 * sending a read request for its id to the server. initView must run before showNews, because it
 * builds the GetJson helper around mHandler and reads messageId from the extras. The reply comes
 * back to mHandler under code 72. The stored extras are written to the screen only if the parsed
 * reply has error code 0.
 */
package com.jalnevo.yg_liulaole_activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dortaro.liulaole.R;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.testbean.GetJson;

public class NewsDetailActivity extends Activity implements View.OnClickListener{
	private TextView NationBarBack;
	private TextView NationBarTitle;
	private TextView testTitle;
	private TextView testConect;
	private TextView testTime;
	private String title;
	private String time;
	private String content;
	private GetJson mGetJson;
	private int messageId;
	  @Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		initView();
		showNews();
	}
	private void showNews(){
		// The last argument, 72, is the msg.what value that mHandler checks for.
		mGetJson.getpeoplereadnews(ProductShowConfig.getInstance().getMyNewDetailPath(), messageId, 72);
	}
private Handler mHandler=new Handler() {
	public void handleMessage(Message msg) {
		String json = (String) msg.obj;
		try {
		  if (msg.what == 72) {
			ProductErr item = GsonUtil.getProductErrFromJson(json);
				// The text shown comes from the intent extras, not from the reply; any other error
				// code leaves the three views empty.
				if(item.getErrcode() == 0){
					testConect.setText(content);
					testTime.setText(time);
					testTitle.setText(title);
				}
			}
		}catch(Exception e) {
			Log.e("NewsDetailActivity", "news detail reply could not be handled", e);
		}
	};
	};
	private void initView(){
		mGetJson=new GetJson(this, mHandler);
		NationBarBack=(TextView)findViewById(R.id.textback);
		NationBarBack.setOnClickListener(this);
		NationBarTitle=(TextView)findViewById(R.id.apptitle);
		NationBarTitle.setText(getString(R.string.mycenter_news));
		
		testTitle=(TextView)findViewById(R.id.newsstitle);
		testConect=(TextView)findViewById(R.id.newscontent);
		testTime=(TextView)findViewById(R.id.news_time);
		content=this.getIntent().getExtras().getString("content");
		time=this.getIntent().getStringExtra("time");
		// Server id of the message, sent with the read request in showNews.
		messageId=this.getIntent().getExtras().getInt("temp");
		title=this.getIntent().getStringExtra("title");
		}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.textback:
			this.finish();
			break;
		}
	}
}
