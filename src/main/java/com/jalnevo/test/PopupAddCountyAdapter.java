package com.jalnevo.test;

import android.content.Context;

import com.jalnevo.adapter.TextRowAdapter;

import java.util.List;

import ygxx.owen.ssh.bean.County;

/**
 * Counties (areas) of the chosen city in the address popup.
 */
public class PopupAddCountyAdapter extends TextRowAdapter<County> {
	public PopupAddCountyAdapter(Context context, List<County> list) {
		super(context, list);
	}

	@Override
	protected String getText(County item) {
		return item.getArea();
	}
}
