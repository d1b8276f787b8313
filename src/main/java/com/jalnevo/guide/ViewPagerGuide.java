package com.jalnevo.guide;

import android.view.View;

import com.jalnevo.adapter.ViewpagerAdapter;

import java.util.List;

/**
 * The intro pages of ViewActivity: the same pager as ViewpagerAdapter.
 */
public class ViewPagerGuide extends ViewpagerAdapter {
	public ViewPagerGuide(List<View> views) {
		super(views);
	}
}
