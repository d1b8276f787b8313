/*
 * Shows the page named by the "url" intent extra in a WebView with JavaScript and zoom enabled,
 * and closes when the back text is tapped.
 */
package com.jalnevo.yg_liulaole_activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dortaro.liulaole.R;

/*
 * 在WebViewActivity中加载webview的url资源
 */
public class WebViewActivity extends Activity {
	private WebView mWebView;
	private String url;
	private TextView NationBarBack;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// The title removal above has to come before setContentView.
		setContentView(R.layout.activity_productinfo_detalimage);
		mWebView = (WebView) findViewById(R.id.productinfo_webview_info);
		url = getIntent().getStringExtra("url");
		NationBarBack = (TextView) findViewById(R.id.textback);
		
		mWebView.getSettings().setJavaScriptEnabled(true);// 浏览器支持js执行
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 节点排列
		mWebView.getSettings().setUseWideViewPort(true);// 设置支持wideviewport
		// Together with the wide viewport, this starts the page zoomed out so its width fits the
		// screen.
		mWebView.getSettings().setLoadWithOverviewMode(true);// 自适应屏幕
		try {
			// Exceptions from loading are only printed, and the screen stays open.
			mWebView.loadUrl(url);// 加载连接地址
		} catch (Exception e) {
			System.out.println("tttttt" + e);
		}
		NationBarBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebViewActivity.this.finish();
			}
		});
	}
}
