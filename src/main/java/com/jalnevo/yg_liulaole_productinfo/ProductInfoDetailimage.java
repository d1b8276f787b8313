/*
 * Shows a product's description as HTML in a WebView. The view is inflated and set up once, then
 * reused. InitStart wires a GetJson to mHandler and configures the WebView. When mHandler receives
 * a JSON string, it parses the description, turns entity text back into markup, stretches every
 * image to full width with Jsoup and loads the result.
 */
package com.jalnevo.yg_liulaole_productinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.dortaro.liulaole.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.ssh.bean.ProductItemDescription;
import ygxx.owen.testbean.GetJson;

public class ProductInfoDetailimage extends Fragment {
	private View layout;
	private GetJson mGetJson;
    private WebView mWebView;
    

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflated view is kept in a field, so later calls return the same view.
		if (layout == null) {
			layout = inflater.inflate(R.layout.activity_productinfo_detalimage,
					null);
			InitStart();

		}
		// A cached view still attached to its old container cannot be added again, so it is
		// detached before being returned.
		ViewGroup v = (ViewGroup) layout.getParent();
		if (v != null) {
			v.removeView(layout);
		}

		return layout;
	}

	private void InitStart() {
		mGetJson = new GetJson(getActivity(), mHandler);
		mWebView = (WebView) layout.findViewById(R.id.productinfo_webview_info);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		//支持内容重新布局,一共有四种方式
		//默认的是NARROW_COLUMNS
		mWebView.getSettings().setUseWideViewPort(true);
		//设置此属性，可任意比例缩放。大视图模式
		mWebView.getSettings().setLoadWithOverviewMode(true);
	}

	/**
	 * Each message carries a JSON string in obj, and each one replaces the page shown.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			System.out.println("rrrrrrr:" + json);
			try {
				ProductItemDescription items = GsonUtil.getProductItemDescriptionFromJson(json);
				 newsDetail = items
						.getDescription();
				 // The order matters: every "&" is stripped first, so "&lt;img&gt;" becomes
				 // "lt;imggt;" and then "<img>" after the later replacements.
				 newsDetail = newsDetail.replaceAll(
						"&", "");

				 newsDetail = newsDetail.replaceAll(
						"quot;", "\"");

				 newsDetail = newsDetail.replaceAll(
						"lt;", "<");

				 newsDetail = newsDetail.replaceAll(
						"gt;", ">");
				//加载的时候， 调整图片
				Document doc_Dis = Jsoup.parse(newsDetail);
				Elements ele_Img = doc_Dis.getElementsByTag("img");
				if (ele_Img.size() != 0) {
					for (Element element : ele_Img) {
						// This overwrites any existing style on the image. For example,
						// style="width:800px" becomes the full-width rule.
						element.attr("style", "width:100%;margin-top:0px;");
					}
				}
				// Jsoup serialises the whole document, including the html, head and body wrappers
				// it adds.
				newsDetail = doc_Dis.toString();
				mWebView.loadDataWithBaseURL(null, newsDetail, "text/html", "utf-8", null);
			} catch (Exception e) {
				Toast.makeText(getActivity(), "暂无信息", Toast.LENGTH_SHORT)
						.show();
			}
		}
	};
	/**
	 * Holds the HTML from the most recent message processed.
	 */
	String newsDetail;

}
