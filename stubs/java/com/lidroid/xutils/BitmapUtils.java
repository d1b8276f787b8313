/*
 * Loads through Universal Image Loader instead of xUtils' own loader and caches, so clearCache
 * clears that loader's caches, and only once it is initialised.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Stand-in for com.lidroid.xutils.BitmapUtils (xUtils 2). Keeps what the config calls set and hands
 * each display on to Universal Image Loader (initialised here if nobody has done it yet); the
 * callback runs on the main thread. A newer display into the same view cancels the older one.
 */
public class BitmapUtils {

	private final Context mContext;
	private final BitmapDisplayConfig mConfig = new BitmapDisplayConfig();
	private int mThreadPoolSize = 3;
	private boolean mMemoryCacheEnabled = true, mDiskCacheEnabled = true;

	public BitmapUtils(Context context) {
		mContext = context.getApplicationContext();
	}

	public BitmapUtils configDefaultLoadingImage(int resId) {
		mConfig.setLoadingImage(resId);
		return this;
	}

	public BitmapUtils configDefaultLoadFailedImage(int resId) {
		mConfig.setLoadFailedImage(resId);
		return this;
	}

	public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
		mConfig.setBitmapConfig(config);
		return this;
	}

	public BitmapUtils configDefaultShowOriginal(boolean showOriginal) {
		mConfig.setShowOriginal(showOriginal);
		return this;
	}

	public BitmapUtils configThreadPoolSize(int size) {
		mThreadPoolSize = size;
		return this;
	}

	public BitmapUtils configMemoryCacheEnabled(boolean enabled) {
		mMemoryCacheEnabled = enabled;
		return this;
	}

	public BitmapUtils configDiskCacheEnabled(boolean enabled) {
		mDiskCacheEnabled = enabled;
		return this;
	}

	public void clearCache() {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
		}
	}

	/** Shows the loading image now; the loaded bitmap, sized to the view, goes to the callback. */
	public void display(final ImageView container, final String uri,
			final DefaultBitmapLoadCallBack<ImageView> callBack) {
		ImageLoader loader = ImageLoader.getInstance();
		// The thread pool size counts only when this call initialises the shared loader; in xUtils
		// it sizes the pool for its own loads.
		if (!loader.isInited()) {
			loader.init(new ImageLoaderConfiguration.Builder(mContext)
					.threadPoolSize(mThreadPoolSize).build());
		}
		final BitmapDisplayConfig config = mConfig;
		container.setImageResource(config.getLoadingImage());
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(mMemoryCacheEnabled).cacheOnDisk(mDiskCacheEnabled)
				.bitmapConfig(config.getBitmapConfig())
				.imageScaleType(config.isShowOriginal() ? ImageScaleType.NONE : ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.handler(new Handler(Looper.getMainLooper())).build();
		ImageSize size = new ImageSize(container.getWidth(), container.getHeight());
		loader.displayImage(uri, new NonViewAware(uri, size, ViewScaleType.CROP) {
			@Override
			public int getId() {
				return System.identityHashCode(container);
			}
		}, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				if (bitmap == null) {
					onLoadingFailed(imageUri, view, null);
				} else {
					callBack.onLoadCompleted(container, uri, bitmap, config, BitmapLoadFrom.URI);
				}
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				callBack.onLoadFailed(container, uri,
						container.getResources().getDrawable(config.getLoadFailedImage()));
			}
		});
	}
}
