package com.jalnevo.yg_liulaole_maintab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Third tab of MainActivity. The tab is never left selected: MainActivity switches back to the
 * first tab and opens or closes its coupon panel instead, so this page has nothing to show.
 */
public class ShopMainTabPractice extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new View(getActivity());
	}
}
