/*
 * Order-list screen: a FragmentTabHost with six tabs, each showing one order fragment, under a
 * title bar whose back text closes the screen.
 */
package com.jalnevo.order;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.dortaro.liulaole.R;

public class MyOrdersActivity extends FragmentActivity {
	private TextView NationBarBack;
	private TextView NationTitle;
	private TextView NationBarShare;
	private int sysVersion;
	private FragmentTabHost mTabHost;
	private LayoutInflater inflaters;
	/**
	 * tab and fragmenttab are parallel arrays. Index i pairs a title, which is also used as the
	 * tab tag, with its fragment class, so both arrays must keep the same length and order.
	 */
	private String tab[] = { "全部", "待付款",
			"待发货", "待收货","待评价"
			,"退款/货" };
	private Class fragmenttab[] = { NewMyOrderAllList.class,
			NewMyOrderTobepaidList.class, NewMyOrderNoSend.class,
			NewMyOrderNoGoods.class,NewMyOrderEvaluation.class,
			NewMyOrderRefund.class };
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_four);
		// SDK holds the API level as a string. A non-numeric value would make parseInt throw here.
		sysVersion = Integer.parseInt(Build.VERSION.SDK);
		NationBarBack = (TextView) this.findViewById(R.id.textback);
		NationTitle = (TextView) findViewById(R.id.apptitle);
		NationTitle.setText(getString(R.string.orderinfo_myorder));
		NationBarShare = (TextView) findViewById(R.id.textedtext);
		inflaters = LayoutInflater.from(this);
		mTabHost = (FragmentTabHost) findViewById(R.id.fragmenttabst);
		mTabHost.setup(this, getSupportFragmentManager(),
				R.id.tabContentshopinfo);
		for (int i = 0; i < tab.length; i++) {

			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tab[i]).setIndicator(
					getview(i));
			mTabHost.addTab(tabSpec, fragmenttab[i], null);
			// Divider control exists from API level 11, hence the check. The setting is reapplied
			// after every tab is added.
			if (sysVersion > 10) {
				mTabHost.getTabWidget().setShowDividers(
						LinearLayout.SHOW_DIVIDER_NONE);

			}
		}
		NationBarBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyOrdersActivity.this.finish();
	          }
		});
		
	}
	
	private View getview(int i) {
		// Each tab indicator gets its own inflated item view, labelled with the tab title.
		View v=inflaters.inflate(R.layout.fragmentfouritem, null);
		TextView tv=(TextView) v.findViewById(R.id.textViewfourtitle);
		tv.setText(tab[i]);
		return v;

	}
	
}
