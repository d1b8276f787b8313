package com.jalnevo.adapter;

import android.content.Context;

import java.util.List;

import ygxx.owen.ssh.bean.shopProductType;

/**
 * A shop's own product categories, one name per row.
 */
public class ShopProductTypeListAdapter extends TextRowAdapter<shopProductType> {
	public ShopProductTypeListAdapter(Context context, List<shopProductType> list) {
		super(context, list);
	}

	@Override
	protected String getText(shopProductType item) {
		return item.getName();
	}
}
