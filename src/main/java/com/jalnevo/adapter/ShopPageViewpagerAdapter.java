package com.jalnevo.adapter;

import android.view.View;

import java.util.List;

/**
 * The category pages of the old home tab: the same pager as ViewpagerAdapter.
 */
public class ShopPageViewpagerAdapter extends ViewpagerAdapter {
	public ShopPageViewpagerAdapter(List<View> views) {
		super(views);
	}
}
