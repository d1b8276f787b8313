package ygxx.owen.show.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows a web image in an ImageView. The loading itself is xUtilsImageLoader's.
 */
public class ImageLoader {

	private static ImageLoader instance = null;
	private xUtilsImageLoader mXUtilsImageLoader;

	private ImageLoader(Context context) {
		mXUtilsImageLoader = xUtilsImageLoader.getInstance(context);
	}

	/**
	 * Like xUtilsImageLoader, the first caller's context is kept.
	 */
	public static ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context);
		}
		return instance;
	}

	/**
	 * A null url clears the view, which lets its bitmap go.
	 */
	public void DisplayImage(String url, ImageView imageView) {
		if (url == null) {
			imageView.setImageDrawable(null);
			return;
		}
		mXUtilsImageLoader.display(imageView, url);
	}

	public void clearCache() {
		mXUtilsImageLoader.clearCache();
	}
}
