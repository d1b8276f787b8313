/*
 * Hosts a three-tab product screen. onCreate stores the launching intent's product id in the
 * static productid, then builds a FragmentTabHost whose tabs each pair a label with a fragment
 * class. The comment fragment reads productid when it sends its requests, so productid must be set
 * before the tabs are added. The intent extra "productinfo" picks the opening tab.
 */
package com.jalnevo.yg_liulaole_productinfo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TextView;

import com.dortaro.liulaole.R;

public class ProductInfoAllFragment extends FragmentActivity {
	private FragmentTabHost mTabHost;
	private LayoutInflater inflaters;
	/**
	 * Parallel to tabclass: index i of each array makes one tab, so both arrays must keep the same
	 * length and order.
	 */
	private int[] tabName = { R.string.productinfo_parameter,
			R.string.productinfo_detailimage, R.string.productinfo_comment };
	private Class[] tabclass = { ProductInfoParameter.class,
			ProductInfoDetailimage.class, ProductInfoMorecomment.class };
	public static String productid ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_productinifo_item);
		productid = getIntent().getStringExtra("productid");
		
		System.out.println("ttttttt:"+getIntent().getStringExtra("productid") );
		System.out.println("iiiiii:"+productid );
		
		inflaters = LayoutInflater.from(this);
		mTabHost = (FragmentTabHost) this.findViewById(R.id.fragmenttabst);
		mTabHost.setup(this, getSupportFragmentManager(),
				R.id.tabContentshopinfo);
		// The loop is bounded by tabName.length, so an extra entry in tabclass would be ignored
		// and a missing one would throw.
		for (int i = 0; i < tabName.length; i++) {
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(getString(tabName[i]))
					.setIndicator(getview(i));
			mTabHost.addTab(tabSpec, tabclass[i], null);
			// 0 hides the dividers between tab indicators; it is reapplied on each pass.
			mTabHost.getTabWidget().setShowDividers(0);
		}

		// When the extra is absent this opens index 0, the parameter tab.
		mTabHost.setCurrentTab(getIntent().getIntExtra("productinfo", 0));

	}

	/**
	 * Inflates a fresh indicator view for tab i, labelled with the same text used as the tab's
	 * tag.
	 */
	private View getview(int i) {
		View v = inflaters.inflate(R.layout.fragmentfouritem, null);
		TextView tv = (TextView) v.findViewById(R.id.textViewfourtitle);
		tv.setText(getString(tabName[i]));
		return v;
	}
}
