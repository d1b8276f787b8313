package com.example.slideshowdemo.customview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.jalnevo.yg_liulaole_activity.ProductInfoActivity;
import com.jalnevo.yg_liulaole_activity.WebViewActivity;

import java.util.List;

import ygxx.owen.show.utils.ToUtf8String;
import ygxx.owen.ssh.bean.Findproductitem;
import ygxx.owen.ssh.bean.Findproductitem2;
import ygxx.owen.ssh.bean.Findproductitem3;

/**
 * The home tab's carousel: SlideShowView fed with a topic's items, each page opening its link in
 * WebViewActivity, or its product when it has no link.
 */
public class SlideShowViewTest extends SlideShowView {

	public SlideShowViewTest(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Starts playing whatever is shown; safe to call again. */
	public void start(Context context) {
		play();
	}

	/**
	 * Shows one page per topic item: the topic image, or the product's own image when the topic
	 * image is blank or "null". A tap opens the item's link, or else its product.
	 */
	public void getImageUrl(Findproductitem topic) {
		final Context context = getContext();
		List<Findproductitem2> items = topic.getItems();
		String[] urls = new String[items.size()];
		for (int i = 0; i < items.size(); i++) {
			String image = items.get(i).getTopicItemImage();
			if (image == null || image.equals("") || image.equals("null")) {
				image = items.get(i).getItem().getImagePath();
			}
			urls[i] = ToUtf8String.toUtf8String(image);
		}
		init(context, urls);
		for (int i = 0; i < items.size(); i++) {
			final Findproductitem3 item = items.get(i).getItem();
			final String link = items.get(i).getTopicItemLink();
			pages.get(i).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (link != null && !link.equals("") && !link.equals("null")) {
						context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", link));
						return;
					}
					Intent intent = new Intent(context, ProductInfoActivity.class);
					intent.putExtra("productid", item.getId() + "");
					intent.putExtra("imagepath", item.getImagePath());
					context.startActivity(intent);
				}
			});
		}
	}
}
