/*
 * Shows the shipment-tracking web page for an order or a refund inside a WebView. onCreate builds
 * the page address from the configured context path plus "wap/logistic.html", picks the query key
 * from the "logtstype" extra and loads it, and the back label closes the screen.
 */
package com.jalnevo.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dortaro.liulaole.R;

import ygxx.owen.show.ProductShowConfig;

public class LogisticsDetailActivity extends Activity {
	private TextView NationBarBack,NationBarTitle;
	private WebView webViewwuliu;
	private String url=ProductShowConfig.getInstance()
			.getContextPath();
	private String myOrderKuiadi=ProductShowConfig.getInstance()
			.getContextPath()+
			ProductShowConfig.getInstance().getMyOrderkuaidi();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView adds content, or Android
		// throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_member_logisticsdetail);
		NationBarBack=(TextView)findViewById(R.id.textback);		
		NationBarTitle=(TextView)findViewById(R.id.apptitle);
		NationBarTitle.setText(R.string.Logisticsinfo);
		// If the extra is absent this is null, and string concatenation then puts the text "null"
		// into the query.
		String orderNo=getIntent().getStringExtra("myorderkuaidi");
		webViewwuliu=(WebView)findViewById(R.id.webViewwuliu);
		// JavaScript and DOM storage are enabled so the page's own scripts can run and keep state.
		webViewwuliu.getSettings().setJavaScriptEnabled(true);
		webViewwuliu.getSettings().setAppCacheEnabled(true);
		webViewwuliu.getSettings().setDomStorageEnabled(true);
		webViewwuliu.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webViewwuliu.setVerticalScrollbarOverlay(true);
		// Wide viewport with overview mode scales the page to fit the screen width.
		webViewwuliu.getSettings().setUseWideViewPort(true);
		webViewwuliu.getSettings().setLoadWithOverviewMode(true);
		webViewwuliu.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// A missing "logtstype" defaults to 0 and queries by orderNo; any other value queries by
		// refundNo, e.g. type 1 with "R12" loads url + "wap/logistic.html?refundNo=R12".
		if(getIntent().getIntExtra("logtstype", 0)==0){
		webViewwuliu.loadUrl(url+"wap/logistic.html?orderNo="+orderNo);
		}else{
			webViewwuliu.loadUrl(url+"wap/logistic.html?refundNo="+orderNo);
		}
		System.out.println("tttttt:"+url+"wap/logistic.html?orderNo="+orderNo);
		NationBarBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
	}

}
