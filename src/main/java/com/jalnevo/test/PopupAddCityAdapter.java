package com.jalnevo.test;

import android.content.Context;

import com.jalnevo.adapter.TextRowAdapter;

import java.util.List;

import ygxx.owen.ssh.bean.City;

/**
 * Cities of the chosen province in the address popup.
 */
public class PopupAddCityAdapter extends TextRowAdapter<City> {
	public PopupAddCityAdapter(Context context, List<City> list) {
		super(context, list);
	}

	@Override
	protected String getText(City item) {
		return item.getCity();
	}
}
