package com.jalnevo.adapter;

import android.content.Context;

import java.util.List;

import ygxx.owen.ssh.bean.ProductOrderAddress;

/**
 * Address rows of the order's address chooser: AddressListAdapter's rows, not editable (a tap on
 * the row picks the address, the arrow opens it for changes).
 */
public class ChooseAddressListAdapter extends AddressListAdapter {
	public ChooseAddressListAdapter(Context context, List<ProductOrderAddress> addressList) {
		super(context, addressList);
	}
}
