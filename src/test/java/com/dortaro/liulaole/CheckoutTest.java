/*
 * Walks the confirm-order screen from its two entry points, the cart and a product's buy-now,
 * through the address, invoice, coupon and payment choices. It then checks the orders the stub
 * server stores on submit. confirmFromCart builds on CartTest's helpers, follow picks up each
 * started screen, and result hands a finished screen's result back by hand. newOrders skips the
 * twelve orders the store starts with, so each test sees only what it created. Wherever payment is
 * checked, Alipay reports failure and WeChat ends as abandoned, leaving payStatus at 0.
 */
package com.dortaro.liulaole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dortaro.liulaole.wxapi.WXPayEntryActivity;
import com.jalnevo.yg_liulaole_activity.FapiaoActivity;
import com.jalnevo.yg_liulaole_activity.MainActivity;
import com.jalnevo.yg_liulaole_activity.NewSureOrderActivity;
import com.jalnevo.yg_liulaole_activity.ProductInfoActivity;
import com.jalnevo.test.MemberAddAddressActivity;
import com.jalnevo.yg_liulaole_address.ChooseAddressActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import ygxx.owen.ssh.bean.CouponItem;

/** The confirm-order screen (NewSureOrderActivity) from the cart, its address, invoice, coupons, and the submit. */
public class CheckoutTest extends AppTestBase {

	/** Cart with every line checked, then settle: rice (shop 3), T-shirt (shop 4), longan x2 (shop 1). */
	static NewSureOrderActivity confirmFromCart() {
		login(DEMO_USER, DEMO_PWD);
		MainActivity main = CartTest.openCart();
		// Select all checks every line, so the settle button opens one confirm screen that covers
		// all three shops.
		main.findViewById(R.id.shopcar_checkbox_select).performClick();
		main.findViewById(R.id.shopcar_button_jsorsc).performClick();
		settle();
		return follow(main, NewSureOrderActivity.class);
	}

	static View row(NewSureOrderActivity sure, int i) {
		// Rows are reached by child index; one row per shop sub-order. In these tests row 0 is
		// shop 1's longan, row 1 is shop 4's T-shirt and row 2 is shop 3's rice.
		return ((ListView) sure.findViewById(R.id.sureorder_listview_showorder)).getChildAt(i);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void submit(NewSureOrderActivity sure) {
		sure.findViewById(R.id.sureorder_button_confirm).performClick();
		settle();
	}

	/** Hands the finished screen's result back to the screen that started it. */
	static void result(Activity from, Activity to) {
		// Robolectric does not deliver a finished activity's result to the screen that started it,
		// so the started intent, result code and result data are passed back to from by hand and
		// then settled.
		shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
		settle();
	}

	static List<Store.Order> newOrders() {
		// The store holds twelve orders before any submit, as
		// noAddressBlocksSubmitUntilOneIsAddedFromThePicker asserts, so orders from index 12 on
		// are the ones this test created, in creation order.
		return server.store().orders.subList(12, server.store().orders.size());
	}

	@Test
	public void orderOneCartLineByAlipayStaysUnpaid() throws Exception {
		login(DEMO_USER, DEMO_PWD);
		MainActivity main = CartTest.openCart();
		CartTest.tap(main, 0, R.id.shopcar_lin_shopconnext); // the rice
		main.findViewById(R.id.shopcar_button_jsorsc).performClick();
		settle();
		// Only the checked rice reaches the confirm screen, which preselects the demo user's
		// default address.
		NewSureOrderActivity sure = follow(main, NewSureOrderActivity.class);
		assertEquals("张三", text(sure, R.id.sureoder_text_consignee));
		assertEquals("￥81.90", text(sure, R.id.sureorder_text_totalprice)); // 69.90 and 12.00 freight
		// The submit stores the order before the Alipay step; payment then fails, so the order
		// keeps payAmount 81.90 with payStatus 0.
		submit(sure);
		awaitToast("支付失败");
		assertEquals(1, newOrders().size());
		assertEquals("81.90", newOrders().get(0).payAmount.toPlainString());
		assertEquals(0, newOrders().get(0).payStatus);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(visibleText(d.getWindow().getDecorView()).contains("支付失败"));
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 返回购物车
		settle();
		// Back in the cart the ordered rice is gone, which leaves the T-shirt and longan lines.
		assertEquals(2, CartTest.list(follow(sure, MainActivity.class)).getCount());
	}

	@Test
	public void remarkInvoiceAndOtherAddressReachTheOrder() {
		NewSureOrderActivity sure = confirmFromCart();
		sure.findViewById(R.id.orderinfo_fapiaolayout).performClick();
		FapiaoActivity fp = follow(sure, FapiaoActivity.class);
		// Choosing the company invoice without a name is refused with a toast, and the screen
		// stays open for the name.
		fp.findViewById(R.id.fapiao_public).performClick();
		fp.findViewById(R.id.fapiao_gongsi).performClick();
		fp.findViewById(R.id.fapiao_queren).performClick();
		assertEquals("请填写公司名称", ShadowToast.getTextOfLatestToast());
		((EditText) fp.findViewById(R.id.fapiaoinfo)).setText("福州 A&B 公司");
		fp.findViewById(R.id.fapiao_queren).performClick();
		result(sure, fp);
		assertEquals("福州 A&B 公司", text(sure, R.id.orderinfo_fapiaoname));
		sure.findViewById(R.id.sureorder_layout_choiceaddress).performClick();
		ChooseAddressActivity choose = follow(sure, ChooseAddressActivity.class);
		ListView l = (ListView) choose.findViewById(R.id.listview);
		// Picks the second saved address, which the confirm screen then shows starting with 北京市.
		l.performItemClick(l.getChildAt(1), 1, 1);
		result(sure, choose);
		assertTrue(text(sure, R.id.sureorder_text_address).startsWith("北京市"));
		((EditText) row(sure, 2).findViewById(R.id.sureorder_edt_usermessages)).setText("leave at the door & ring");
		submit(sure);
		// The three-shop submit makes one order per row in row order, so index 2 is shop 3's rice
		// order, which carries row 2's remark.
		Store.Order o = newOrders().get(2);
		assertEquals(3, o.belongShop);
		// The order keeps only the street part, while the screen showed the address with its
		// province first.
		assertEquals("建国路88号", o.buyerAddress);
		assertEquals("leave at the door & ring", o.buyerScript);
		// The ampersands in the payee and remark must come back unchanged, so these values pass
		// intact through however the order is sent.
		assertEquals(1, o.invNeed);
		assertEquals(0, o.invType);
		assertEquals("福州 A&B 公司", o.invPayee);
	}

	@Test
	public void buyNowWithSpecPaidByWeChatIsCancelled() {
		login(DEMO_USER, DEMO_PWD);
		// On the first buy-now tap no spec is chosen yet, so the spec picker opens in place of the
		// order screen.
		ProductInfoActivity p = launch(ProductInfoActivity.class, new Intent(context(), ProductInfoActivity.class).putExtra("productid", "14"));
		p.findViewById(R.id.productinfo_text_bynow).performClick();
		settle();
		GridView values = (GridView) ((ListView) p.findViewById(R.id.addview).findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.gridview);
		values.performItemClick(values.getChildAt(1), 1, 1); // 驼
		settle();
		// With a value picked, the second buy-now tap opens the confirm screen.
		p.findViewById(R.id.productinfo_text_bynow).performClick();
		settle();
		NewSureOrderActivity sure = follow(p, NewSureOrderActivity.class);
		assertTrue(visibleText(sure), visibleText(sure).contains("颜色:驼"));
		// The pay-way row reveals the payment choices, and the WeChat image selects WeChat.
		sure.findViewById(R.id.sureorder_layout_payway).performClick();
		sure.findViewById(R.id.sureorder_img_weixin).performClick();
		submit(sure);
		Store.Order o = newOrders().get(0);
		// The picked colour reaches the order line as measureCartesianId 14002, and WeChat is
		// stored as payType 3.
		assertEquals(14002, o.orderItems.get(0).measureCartesianId);
		assertEquals(3, o.payType);
		// A WeChat submit closes the confirm screen; the WeChat result screen then reports the
		// payment abandoned and the order stays unpaid.
		assertTrue(sure.isFinishing());
		WXPayEntryActivity wx = follow(sure, WXPayEntryActivity.class);
		assertEquals("您已经放弃支付", text(wx, R.id.textpayresurt));
		assertEquals(0, o.payStatus);
	}

	@Test
	public void noAddressBlocksSubmitUntilOneIsAddedFromThePicker() {
		// Removes every address of user 1, the demo user, so the confirm screen opens without one.
		server.store().addresses.removeIf(a -> a.userId == 1);
		NewSureOrderActivity sure = confirmFromCart();
		assertEquals("暂无地址请添加收货地址!", text(sure, R.id.sureoder_text_consignee));
		submit(sure);
		assertEquals("地址为空 不能提交订单,请先添加地址", ShadowToast.getTextOfLatestToast());
		// The store still holds only its twelve seed orders, so the refused submit created
		// nothing.
		assertEquals(12, server.store().orders.size());
		sure.findViewById(R.id.sureorder_layout_choiceaddress).performClick();
		ChooseAddressActivity choose = follow(sure, ChooseAddressActivity.class);
		choose.findViewById(R.id.add_address).performClick();
		MemberAddAddressActivity add = follow(choose, MemberAddAddressActivity.class);
		((EditText) add.findViewById(R.id.phone)).setText("13700000000");
		((EditText) add.findViewById(R.id.nickname)).setText("李四");
		((EditText) add.findViewById(R.id.detailaddress)).setText("湖滨路1号");
		add.findViewById(R.id.save).performClick();
		settle();
		assertTrue(add.isFinishing());
		// Robolectric does not resume the picker when the add screen finishes, so onResume is
		// called by hand; the new address then sits at row 0.
		new Instrumentation().callActivityOnResume(choose); // back on the picker
		settle();
		ListView l = (ListView) choose.findViewById(R.id.listview);
		l.performItemClick(l.getChildAt(0), 0, 0);
		result(sure, choose);
		assertEquals("李四", text(sure, R.id.sureoder_text_consignee));
		submit(sure);
		// The address added through the picker is the one the order stores.
		assertEquals("湖滨路1号", newOrders().get(0).buyerAddress);
	}

	/** Opens a sub-order's coupon list and returns it. */
	static ListView coupons(NewSureOrderActivity sure, int row) {
		// Tapping the row's coupon spinner opens a PopupWindow; the application shadow's latest
		// popup holds the list, and position 0 is the no-coupon entry.
		row(sure, row).findViewById(R.id.sureorder_coupon_spinner).performClick();
		PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return (ListView) w.getContentView().findViewById(R.id.sureorder_popowindos_list);
	}

	@Test
	public void couponsFollowThresholdShopAndHeldCount() {
		server.store().myCoupons.removeIf(c -> c.id == 2); // one 满100减10 (platform) left
		server.store().cart.get(0).count = 3; // longan 119.70, shop 1
		server.store().cart.get(1).count = 2; // T-shirt 118.00, shop 4; rice stays 69.90, shop 3
		NewSureOrderActivity sure = confirmFromCart();
		assertEquals(1, coupons(sure, 2).getCount()); // below every threshold: 不使用优惠券 only
		ListView l = coupons(sure, 0);
		// Row 0's list offers 满100减10 at position 1 and 满50减5 at position 2.
		assertEquals("满50减5", ((CouponItem) l.getItemAtPosition(2)).getStr());
		// A null view is enough here because the pick depends only on the position.
		l.performItemClick(null, 1, 1); // 满100减10
		settle();
		// 119.70 − 10 = 109.7 for shop 1, freight excluded.
		assertTrue(visibleText(row(sure, 0)), visibleText(row(sure, 0)).contains("合计 ¥:109.7(不含运费)"));
		coupons(sure, 1).performItemClick(null, 1, 1);
		// The only 满100减10 left is already taken by row 0, so row 1's 118.00 cannot use a second
		// one and gets the held-count toast.
		assertEquals("优惠券数量不足,无法使用", ShadowToast.getTextOfLatestToast());
		// Goods come to 109.70 + 118.00 + 69.90 = 297.60, and freight over the three sub-orders
		// adds 30.00, giving 327.60.
		assertEquals("￥327.60", text(sure, R.id.sureorder_text_totalprice));
		submit(sure);
		Store.Order o = newOrders().get(0);
		assertEquals(1, o.couponId);
		// Order 0 carries coupon 1 and pays 109.70 + 12.00 freight = 121.70; order 1 has no coupon
		// after its refused pick.
		assertEquals("121.70", o.payAmount.toPlainString());
		assertEquals(0, newOrders().get(1).couponId);
	}

	@Test
	public void soldOutBeforeSubmitMakesNoOrder() throws Exception {
		NewSureOrderActivity sure = confirmFromCart();
		// The stock drops after the confirm screen has loaded, so only the submit can notice it.
		server.store().product(8).stock = 0; // the rice sells out meanwhile
		submit(sure);
		awaitToast("支付失败");
		// The refused submit makes no order and leaves all three cart lines in place.
		assertTrue(newOrders().isEmpty());
		assertEquals(3, server.store().cart.size());
	}
}
