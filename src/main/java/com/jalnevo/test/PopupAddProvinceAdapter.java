/*
 * Supplies TextRowAdapter with each province's name as its row text; the list given to the
 * constructor goes straight to the superclass.
 */
package com.jalnevo.test;

import android.content.Context;

import com.jalnevo.adapter.TextRowAdapter;

import java.util.List;

import ygxx.owen.ssh.bean.Province;

/**
 * Provinces in the add/modify address popup.
 */
public class PopupAddProvinceAdapter extends TextRowAdapter<Province> {
	public PopupAddProvinceAdapter(Context context, List<Province> list) {
		super(context, list);
	}

	@Override
	protected String getText(Province item) {
		return item.getProvince();
	}
}
