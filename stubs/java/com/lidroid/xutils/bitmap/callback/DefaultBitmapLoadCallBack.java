package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

/**
 * Stand-in for com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack: what BitmapUtils
 * calls on the main thread; by default it puts the bitmap, or the failed image, in the view.
 */
public class DefaultBitmapLoadCallBack<T extends ImageView> {

	/** Progress is not reported: without a disk cache the loader gives none. */
	public void onLoading(T container, String uri, BitmapDisplayConfig config, long total, long current) {
	}

	public void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
			BitmapLoadFrom from) {
		container.setImageBitmap(bitmap);
	}

	public void onLoadFailed(T container, String uri, Drawable drawable) {
		container.setImageDrawable(drawable);
	}
}
