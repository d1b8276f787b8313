/*
 * Images are resource ids here; xUtils' config holds Drawables.
 */
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;

/** Stand-in for com.lidroid.xutils.bitmap.BitmapDisplayConfig: how BitmapUtils shows a bitmap. */
public class BitmapDisplayConfig {

	private int loadingImage;
	private int loadFailedImage;
	private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
	private boolean showOriginal;

	public int getLoadingImage() { return loadingImage; }
	public void setLoadingImage(int resId) { loadingImage = resId; }
	public int getLoadFailedImage() { return loadFailedImage; }
	public void setLoadFailedImage(int resId) { loadFailedImage = resId; }
	public Bitmap.Config getBitmapConfig() { return bitmapConfig; }
	public void setBitmapConfig(Bitmap.Config config) { bitmapConfig = config; }
	public boolean isShowOriginal() { return showOriginal; }
	public void setShowOriginal(boolean showOriginal) { this.showOriginal = showOriginal; }
}
