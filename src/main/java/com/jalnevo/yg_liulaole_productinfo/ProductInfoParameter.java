/*
 * Inflates a WebView layout once and asks GetJson for the product's "params" description; mHandler
 * turns the reply into HTML and loads it into the WebView. The request runs only when the layout
 * is first built. Later onCreateView calls return the same view after detaching it from its old
 * parent. The product id is read from the static ProductInfoAllFragment.productid at that moment,
 * so it must be set before this tab first builds its view.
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
import android.webkit.WebView;
import android.widget.Toast;

import com.dortaro.liulaole.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import ygxx.owen.show.ProductInstance;
import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.ssh.bean.ProductItemDescription;
import ygxx.owen.testbean.GetJson;

/**
 * The product's parameter page (first tab of ProductInfoAllFragment): fetches the "params"
 * description of ProductInfoAllFragment.productid and shows its HTML.
 */
public class ProductInfoParameter extends Fragment {
	private View layout;
	private GetJson mGetJson;
	private WebView mWebView;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Cached as in ProductInfoDetailimage, so the description is fetched once per fragment.
		if (layout == null) {
			layout = inflater.inflate(R.layout.activity_productinfo_detalimage, null);
			mWebView = (WebView) layout.findViewById(R.id.productinfo_webview_info);
			mGetJson = new GetJson(getActivity(), mHandler);
			mGetJson.getProductDescription(ProductShowConfig.getInstance().getProductDescriptionpath(),
					ProductInfoAllFragment.productid, "params", true, ProductInstance.PRODUCTDESCRIPTION);
		}
		// A view can have only one parent; adding the cached layout to a new container while it is
		// still attached elsewhere throws, so it is detached first.
		ViewGroup v = (ViewGroup) layout.getParent();
		if (v != null) {
			v.removeView(layout);
		}
		return layout;
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				// msg.obj is taken as the JSON reply string. Any exception here, such as
				// unparsable JSON or a null description, ends in the toast below.
				ProductItemDescription items = GsonUtil.getProductItemDescriptionFromJson((String) msg.obj);
				// The HTML comes escaped; pictures are fitted to the page width.
				Document doc = Jsoup.parse(items.getDescription().replace("&quot;", "\"")
						.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
				for (Element img : doc.getElementsByTag("img")) {
					img.attr("style", "width:100%;margin-top:0px;");
				}
				// The context path serves as the base URL, so relative image and link addresses in
				// the HTML resolve against the server.
				mWebView.loadDataWithBaseURL(ProductShowConfig.getInstance().getContextPath(),
						doc.toString(), "text/html", "utf-8", null);
			} catch (Exception e) {
				Toast.makeText(getActivity(), "暂无信息", Toast.LENGTH_SHORT).show();
			}
		}
	};
}
