package com.jalnevo.upphoto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

/**
 * The pictures chosen for upload, shared by the form that shows them, AlbumActivity and
 * GalleryActivity. max counts how many of them the form's grid has loaded so far; whoever removes
 * a picture lowers it by one, so it never exceeds the list size.
 */
public class Bimp {
	public static int max = 0;
	public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();

	/**
	 * Decodes the file at path, halving it until neither side exceeds maxSide. Null if the file
	 * cannot be read.
	 */
	public static Bitmap revitionImageSize(String path, int maxSide) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int scale = 1;
		while (options.outWidth / scale > maxSide || options.outHeight / scale > maxSide) {
			scale *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(path, options);
	}
}
