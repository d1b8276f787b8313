/*
 * Drives the cart tab through Robolectric against the stub server's seeded cart, then checks what
 * the screen shows and what the server's store holds. openCart opens MainActivity on page 3. list
 * lays out the pull-to-refresh ListView so its rows exist, tap clicks a view inside one row and
 * settles, and total reads the running price text. Every test logs in before using the cart except
 * emptyOrLoggedOutCart, which starts logged out and logs in midway.
 */
package com.dortaro.liulaole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnevo.yg_liulaole_activity.MainActivity;
import com.jalnevo.yg_liulaole_login.LoginActivity;

import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The cart tab (ShopMainTabThree, ShoppingCarAdapter). Seed: rice (shop 3), T-shirt (shop 4), longan x2 (shop 1). */
public class CartTest extends AppTestBase {

	static MainActivity openCart() {
		MainActivity main = launch(MainActivity.class, new Intent(context(), MainActivity.class).putExtra("page", 3));
		settle();
		return main;
	}

	static ListView list(MainActivity main) {
		ListView l = ((PullToRefreshListView) main.findViewById(R.id.shopcar_list_view)).getRefreshableView();
		// Robolectric does not lay views out on its own, so the list is measured and laid out at a
		// fixed 360x2000 before getChildAt can return any rows.
		l.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		l.layout(0, 0, 360, 2000);
		return l;
	}

	static void tap(MainActivity main, int row, int id) {
		// row is a child index of the laid-out list, not an adapter position; settle lets the work
		// the click started finish before the caller asserts.
		list(main).getChildAt(row).findViewById(id).performClick();
		settle();
	}

	static String total(MainActivity main) {
		return ((TextView) main.findViewById(R.id.shopcar_text_totalprice)).getText().toString();
	}

	@Test
	public void linesGroupedByShopAndTotalOfTheChecked() {
		login(DEMO_USER, DEMO_PWD);
		Store.CartLine pie = new Store.CartLine(); // 鼓浪屿馅饼礼盒 29.90, shop 1 like the longan
		// This line is in shop 1 with the longan and has an add date three days back (3 ×
		// 86,400,000 ms); the asserts below expect it at row 3, right after the longan on row 2.
		pie.id = 99; pie.userId = 1; pie.productId = 2; pie.count = 1; pie.addDate = new Date(System.currentTimeMillis() - 3 * 86400000L);
		server.store().cart.add(pie);
		MainActivity main = openCart();
		String shown = visibleText(main);
		assertTrue(shown, shown.indexOf("东北粮仓") < shown.indexOf("衣尚坊") && shown.contains("颜色:红 尺码:M"));
		// Row 3 shares shop 1 with row 2, so its shop name bar is hidden and only the shop's first
		// line carries the header.
		assertEquals(View.GONE, list(main).getChildAt(3).findViewById(R.id.shoppingcar_shopnamebar).getVisibility());
		assertEquals("¥0.00", total(main));
		// Checking shop 1's box on row 2 checks both of its lines: 2 × 39.90 for the longan plus
		// 29.90 for the pie gives 109.70.
		tap(main, 2, R.id.shopcar_lin_shopselsct);
		assertEquals("¥109.70", total(main));
		// Unchecking only the pie leaves 2 × 39.90 = 79.80, and the shop box on row 2 clears
		// because not every line of the shop is checked any more.
		tap(main, 3, R.id.shopcar_lin_shopconnext);
		assertEquals("¥79.80", total(main));
		assertFalse(list(main).getChildAt(2).findViewById(R.id.shopcar_img_shopbox).isSelected());
		// Select all adds the rice at 69.90 and the T-shirt at 59.00: 69.90 + 59.00 + 79.80 +
		// 29.90 = 238.60.
		main.findViewById(R.id.shopcar_checkbox_select).performClick();
		settle();
		assertEquals("¥238.60", total(main));
	}

	@Test
	public void moreLessStopsAtStock() {
		login(DEMO_USER, DEMO_PWD);
		// The T-shirt on row 1 gets a stock of 2, so a single increase reaches the limit.
		server.store().product(13).skus.get(0).stock = 2;
		MainActivity main = openCart();
		// The row's edit icon reveals the quantity buttons that the next taps use.
		tap(main, 1, R.id.shopcar_image_edt);
		tap(main, 1, R.id.shopcar_text_productadd);
		assertEquals("x2", ((TextView) list(main).getChildAt(1).findViewById(R.id.shopcar_text_productnum)).getText().toString());
		tap(main, 1, R.id.shopcar_text_productadd);
		// A third unit is refused with the stock toast and the store count stays at 2, so the
		// limit is checked before anything is saved.
		assertEquals("库存不足！", ShadowToast.getTextOfLatestToast());
		assertEquals(2, server.store().cart.get(1).count);
		tap(main, 1, R.id.shopcar_text_productdel);
		tap(main, 1, R.id.shopcar_text_productdel);
		// Two decreases starting from 2 end at 1: the count does not go below one.
		assertEquals(1, server.store().cart.get(1).count);
		tap(main, 1, R.id.shopcar_lin_shopconnext);
		assertEquals("¥59.00", total(main));
	}

	@Test
	public void deleteOneLineThenAllInEditMode() {
		login(DEMO_USER, DEMO_PWD);
		MainActivity main = openCart();
		tap(main, 0, R.id.shopcar_image_edt);
		// Deleting a line asks first; confirm accepts the delete.
		tap(main, 0, R.id.shopcar_button_del);
		confirm();
		assertEquals(2, list(main).getCount());
		assertEquals(2, server.store().cart.size());
		// With the page-wide edit toggle on, the settle button deletes the remaining lines instead
		// of checking out, and confirming empties the store's cart.
		main.findViewById(R.id.textedtext).performClick();
		main.findViewById(R.id.shopcar_button_jsorsc).performClick();
		confirm();
		assertTrue(server.store().cart.isEmpty());
		assertEquals("购物车空空 快去添加商品吧", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list(main).getCount());
	}

	/**
	 * Presses the negative button of the latest alert dialog, which is the button these delete
	 * dialogs use to accept, then settles.
	 */
	static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
	}

	@Test
	public void emptyOrLoggedOutCart() {
		MainActivity main = openCart();
		// Logged out, opening the cart starts LoginActivity and tags the intent with the cart as
		// its origin.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("shoppingcar", next.getStringExtra("mark"));
		login(DEMO_USER, DEMO_PWD);
		server.store().cart.clear();
		// The pull reloads the list from the emptied store; settling with no lines then gives the
		// add-items toast.
		pull(main.findViewById(R.id.shopcar_list_view), false);
		main.findViewById(R.id.shopcar_button_jsorsc).performClick();
		assertEquals("请添加结算商品!", ShadowToast.getTextOfLatestToast());
	}
}
