/*
 * Tests the one-time coupon claim on the main screen's third tab and the type filters of My
 * coupons, against the stub server's store. shown reads coupon names from the list adapter rather
 * than from child views, so no layout is needed. pick opens the type menu, taps one type and
 * settles while the list reloads for it.
 */
package com.dortaro.liulaole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnevo.yg_liulaole_activity.MainActivity;
import com.jalnevo.yg_liulaole_activity.MyCouponActivity;
import com.jalnevo.yg_liulaole_login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ygxx.owen.ssh.bean.MyCouponitem;

/** The coupon panel of the main screen's third tab (MainActivity) and My coupons (MyCouponActivity). */
public class CouponTest extends AppTestBase {

	static List<String> shown(MyCouponActivity a) {
		ListView l = ((PullToRefreshListView) a.findViewById(R.id.mycoupon_listview)).getRefreshableView();
		List<String> names = new ArrayList<String>();
		// Positions come from the adapter, so coupons past the visible rows are counted as well.
		for (int i = 0; i < l.getCount(); i++) names.add(((MyCouponitem) l.getItemAtPosition(i)).getCoupon().getStr());
		return names;
	}

	static void pick(MyCouponActivity a, int typeId) {
		// The all-types header opens the type choices; the chosen type is clicked next.
		a.findViewById(R.id.mycoupon_lin_all).performClick();
		a.findViewById(typeId).performClick();
		settle();
	}

	@Test
	public void claimOnceThenSeeItByState() {
		login(DEMO_USER, DEMO_PWD);
		MainActivity main = launch(MainActivity.class);
		View panel = main.findViewById(R.id.youhui_lay);
		tapTab(main, 2); // the third tab toggles the coupon panel
		assertEquals(View.VISIBLE, panel.getVisibility());
		main.findViewById(R.id.youhui_img).performClick();
		settle();
		assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, panel.getVisibility());
		// The claim is recorded as goTop 1 on the store's first user.
		assertEquals(1, server.store().users.get(0).goTop);
		// A successful claim opens My coupons by itself, without a further tap.
		MyCouponActivity mine = follow(main, MyCouponActivity.class);
		// The unfiltered list holds five coupons, including two 满100减10, and each type filter
		// below narrows it to its own coupons.
		assertEquals(List.of("满200减20", "满100减10", "满100减10", "满50减5", "满30减3"), shown(mine));
		pick(mine, R.id.mycoupon_text_typeshop);
		assertEquals(List.of("满200减20", "满50减5"), shown(mine));
		pick(mine, R.id.mycoupon_text_typeuser);
		assertEquals(List.of("满20减2"), shown(mine));
		pick(mine, R.id.mycoupon_text_typeproduct);
		assertEquals(List.of("满80减8"), shown(mine));
		// claimed already: the panel shows the other picture and a tap only hides it
		tapTab(main, 2);
		assertEquals(View.VISIBLE, panel.getVisibility());
		tapTab(main, 2); // the tab hides it again
		assertEquals(View.GONE, panel.getVisibility());
		tapTab(main, 2);
		// reset clears earlier toasts, so the null below proves the second tap shows none.
		ShadowToast.reset();
		main.findViewById(R.id.youhui_img).performClick();
		settle();
		assertEquals(View.GONE, panel.getVisibility());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loggedOutClaimOrMyCouponsOpensLogin() {
		MainActivity main = launch(MainActivity.class);
		tapTab(main, 2);
		main.findViewById(R.id.youhui_img).performClick();
		settle();
		// Logged out, both the claim and opening My coupons directly start LoginActivity.
		follow(main, LoginActivity.class);
		follow(launch(MyCouponActivity.class), LoginActivity.class);
	}
}
