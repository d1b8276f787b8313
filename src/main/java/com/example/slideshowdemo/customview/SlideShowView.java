package com.example.slideshowdemo.customview;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dortaro.liulaole.R;
import com.jalnevo.adapter.ViewpagerAdapter;

import java.util.ArrayList;
import java.util.List;

import ygxx.owen.show.utils.xUtilsImageLoader;

/**
 * Image carousel: one page per image url, a row of dots for the current page, and a move to the
 * next page every 5 seconds while it has more than one page.
 */
public class SlideShowView extends FrameLayout {
	private static final int INTERVAL = 5000;

	/** The page views, one ImageView per url of the last init. */
	protected List<View> pages = new ArrayList<View>();
	private List<ImageView> dots = new ArrayList<ImageView>();
	private ViewPager viewPager;
	private LinearLayout dotLayout;
	private Handler handler = new Handler();
	private Runnable next = new Runnable() {

		@Override
		public void run() {
			viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
			handler.postDelayed(this, INTERVAL);
		}
	};

	public SlideShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager);
		dotLayout = new LinearLayout(context);
		addView(dotLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				selectDot(position);
			}
		});
	}

	private void selectDot(int position) {
		for (int i = 0; i < dots.size(); i++) {
			dots.get(i).setBackgroundResource(i == position ? R.drawable.page_indicator_focused
					: R.drawable.page_indicator_unfocused);
		}
	}

	/**
	 * Shows the given images from the first one, replacing any shown before, and starts playing.
	 */
	public void init(Context context, String[] urls) {
		pages = new ArrayList<View>();
		dots.clear();
		dotLayout.removeAllViews();
		for (int i = 0; i < urls.length; i++) {
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			xUtilsImageLoader.getInstance(context).display(image, urls[i]);
			pages.add(image);
			ImageView dot = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12, 12);
			params.setMargins(5, 0, 5, 10);
			dotLayout.addView(dot, params);
			dots.add(dot);
		}
		viewPager.setAdapter(new ViewpagerAdapter(pages));
		selectDot(0);
		play();
	}

	/** (Re)starts the timer that moves to the next page; it runs only with two pages or more. */
	protected void play() {
		handler.removeCallbacks(next);
		if (pages.size() > 1) {
			handler.postDelayed(next, INTERVAL);
		}
	}

	/** Stops playing and lets go of the images. */
	public void destoryBitmaps() {
		handler.removeCallbacks(next);
		for (View page : pages) {
			((ImageView) page).setImageDrawable(null);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		play();
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(next);
		super.onDetachedFromWindow();
	}
}
