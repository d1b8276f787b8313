/*
 * Loads images from URLs into ImageViews through one shared xUtils BitmapUtils, with fixed
 * placeholder and failure images and a fade-in once a bitmap arrives. getInstance creates the
 * loader on first use and returns the same one afterward. display hands each request to
 * BitmapUtils with a CustomBitmapLoadCallBack, whose completion hook calls fadeInDisplay. Memory
 * and disk caches are turned off, so every display call fetches the image again.
 */
package ygxx.owen.show.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.dortaro.liulaole.R;

public class xUtilsImageLoader {
	
	private Context mContext;
	private static xUtilsImageLoader instance = null;
	private static final ColorDrawable TRANSPARENT_DRAWABLE = new ColorDrawable(Color.TRANSPARENT);
	
	/**
	 * The context passed on the first call is kept for the life of the process; contexts passed on
	 * later calls are ignored.
	 */
	public static xUtilsImageLoader getInstance(Context mContext){
		if(instance==null){
			instance = new xUtilsImageLoader(mContext);
		}
		return instance;
	}
	
	
	private BitmapUtils bitmapUtils;
	public xUtilsImageLoader(Context mContext) {
		this.mContext = mContext;
		bitmapUtils = new BitmapUtils(mContext);
		// 设置默认加载的图片
		bitmapUtils.configDefaultLoadingImage(R.drawable.aio_image_default_round);
		// 设置默认获取图片失败的操作
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.aio_image_fail_round);
		// 以RGB_565格式加载Bitmap
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		// 不显示原始尺寸的图片
		bitmapUtils.configDefaultShowOriginal(false);
		// Up to 6 images load at the same time.
		bitmapUtils.configThreadPoolSize(6);
		// 关闭磁盘和内存缓存
		bitmapUtils.configDiskCacheEnabled(false);
		bitmapUtils.configMemoryCacheEnabled(false);
		bitmapUtils.clearCache();
	}

	/**
	 * 设置图片渐现的显示
	 * @param imageView
	 * @param bitmap
	 */
	private void fadeInDisplay(ImageView imageView, Bitmap bitmap) {
		// Cross-fades from a transparent layer to the loaded bitmap over 1000 ms, so the image
		// appears gradually instead of popping in.
		final TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { TRANSPARENT_DRAWABLE, new BitmapDrawable(imageView.getResources(), bitmap) });
		imageView.setImageDrawable(transitionDrawable);
		transitionDrawable.startTransition(1000);
	}
	
	
	/**
	 * A non-static inner class so its callbacks can reach the enclosing loader's fadeInDisplay;
	 * onLoading ignores progress, and failure keeps the library's default handling.
	 */
	public class CustomBitmapLoadCallBack extends DefaultBitmapLoadCallBack<ImageView> {
	    
	    @Override
	    public void onLoading(ImageView container, String uri, BitmapDisplayConfig config, long total, long current) {
	    }
	
	    @Override
	    public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
	        fadeInDisplay(container, bitmap);
	    }
	
	    @Override
	    public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
	        super.onLoadFailed(container, uri, drawable);
	    }
	}
	
	public void display(ImageView container, String url) {
		bitmapUtils.display(container, url, new CustomBitmapLoadCallBack());
	}

	public void clearCache() {
		bitmapUtils.clearCache();
	}
}
