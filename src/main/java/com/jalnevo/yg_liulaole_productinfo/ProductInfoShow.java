/*
 * Shows a product page straight from the server in a WebView, with no JSON parsing. The intent's
 * "flag" value 0, 1 or 2 selects the show parameter: params, detail or evaluation. The activity
 * then loads the context path plus the product page URL with itemId, app=true and that show value.
 * The back label closes the activity.
 */
package com.jalnevo.yg_liulaole_productinfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dortaro.liulaole.R;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.testbean.GetJson;

public class ProductInfoShow extends Activity {
	private GetJson mGetJson;
    private WebView mWebView;
    private TextView NationBarBack;
    private String url=ProductShowConfig.getInstance().getContextPath();
    private String show;
    private String productid="";
    private int flag=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is set, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
       super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productinfo_detalimage);
		NationBarBack = (TextView) findViewById(R.id.textback);
		mWebView = (WebView) findViewById(R.id.productinfo_webview_info);
		// A flag outside 0–2 leaves show null, and the concatenation then sends "show=null".
		if(getIntent().getIntExtra("flag", 0)==0){
			show="params";
		}else if(getIntent().getIntExtra("flag", 0)==1){
			show= "detail";
		}else if(getIntent().getIntExtra("flag", 0)==2){
			show= "evaluation";
		}
		productid=getIntent().getStringExtra("productid");
		
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		//支持内容重新布局,一共有四种方式
		//默认的是NARROW_COLUMNS
		mWebView.getSettings().setUseWideViewPort(true);
		//设置此属性，可任意比例缩放。大视图模式
		mWebView.getSettings().setLoadWithOverviewMode(true);
		try {
			System.out.println("ffffffg:"+url+"wap/productDetail.html?itemId="+productid+"&isAppLoad=true&show="+show);
			// For example, productid "42" with flag 1 loads url +
			// "wap/productDetail.html?itemId=42&app=true&show=detail".
			mWebView.loadUrl(url+"wap/productDetail.html?itemId="+productid+"&app=true&show="+show);
		} catch (Exception e) {
			System.out.println("tttttt"+e);
		}
		// Tapping the back label just finishes this activity.
		NationBarBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
	}
}
