package com.jalnevo.upphoto;

import android.graphics.Bitmap;

/**
 * One picture on the device: its file path, and the scaled bitmap decoded from it on first use
 * (or a camera photo's own bitmap).
 */
public class ImageItem {
	private String imagePath;
	private Bitmap bitmap;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		if (bitmap == null) {
			bitmap = Bimp.revitionImageSize(imagePath, 1000);
		}
		return bitmap;
	}
}
