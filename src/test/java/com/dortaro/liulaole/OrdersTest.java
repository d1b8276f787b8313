/*
 * Exercises My orders and the screens it leads to, against the stub server's twelve seed orders
 * for the demo user. It covers the per-state tabs, paging by pull-up, and row buttons that cancel,
 * delete, remind, confirm receipt, pay, track and comment, as well as order detail and the comment
 * screen opened directly. tab switches the tab host and returns the shared list, and nos reads
 * order numbers from the adapter. row asks the adapter for a fresh row view to click, so a row
 * must be built again after its order changes. Alipay reports failure except in the one test that
 * installs PaidAlipay through @Config.
 */
package com.dortaro.liulaole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dortaro.liulaole.wxapi.WXPayEntryActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnevo.order.MyOrdersActivity;
import com.jalnevo.test.AddCommentActivity;
import com.jalnevo.test.LogisticsDetailActivity;
import com.jalnevo.test.OrderDetailActivity;
import com.jalnevo.yg_liulaole_activity.MainActivity;
import com.jalnevo.yg_liulaole_login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.ssh.bean.ProductOrder;

/** My orders (tabs, paging, row actions, pay), order detail, logistics and comments, as the demo user. */
public class OrdersTest extends AppTestBase {

	/** Shows tab i of My orders and returns its list once loaded. */
	static ListView tab(MyOrdersActivity a, int i) {
		((FragmentTabHost) a.findViewById(R.id.fragmenttabst)).getTabWidget().getChildTabViewAt(i).performClick();
		// settle lets the tab load its orders; every tab's list has the same id, so the lookup
		// returns the list of whichever tab is showing.
		settle();
		return ((PullToRefreshListView) a.findViewById(R.id.myorder_listall_view)).getRefreshableView();
	}

	static List<String> nos(ListView list) {
		List<String> l = new ArrayList<>();
		// Reads the adapter rather than child views, so orders below the visible rows count too.
		for (int i = 0; i < list.getAdapter().getCount(); i++) l.add(((ProductOrder) list.getAdapter().getItem(i)).getOrderNo());
		return l;
	}

	/** The row of order no, as the list binds it. */
	static View row(ListView list, String no) {
		// getView with a null convertView builds a detached row from the current data, whose
		// buttons still run the adapter's handlers; no must be in the list.
		return list.getAdapter().getView(nos(list).indexOf(no), null, list);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static OrderDetailActivity detail(String no) {
		// The order number travels in the "temp" extra, the same extra the list puts on the
		// comment screen intent.
		return launch(OrderDetailActivity.class, new Intent(context(), OrderDetailActivity.class).putExtra("temp", no));
	}


	@Test
	public void myOrdersFromMeTabListEachStateAndPageOnPullUp() {
		login(DEMO_USER, DEMO_PWD);
		MainActivity main = launch(MainActivity.class, new Intent(context(), MainActivity.class).putExtra("page", 4));
		main.findViewById(R.id.mycenter_layout_myorder).performClick();
		MyOrdersActivity a = follow(main, MyOrdersActivity.class);
		ListView all = tab(a, 0);
		assertEquals(10, all.getCount());
		assertEquals("100001", nos(all).get(0));
		// Selecting the last row and idling the main looper puts the list at its end, so the
		// pull-up below asks for the next page.
		all.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		View ptr = a.findViewById(R.id.myorder_listall_view);
		pull(ptr, true);
		// The second page appends 100011 and 100006, which makes twelve rows.
		assertEquals("[100011, 100006]", nos(all).subList(10, 12).toString());
		all.setSelection(11);
		shadowOf(Looper.getMainLooper()).idle();
		// With every order loaded, a further pull-up only shows the end-of-list toast.
		pull(ptr, true);
		assertEquals("加载完了", ShadowToast.getTextOfLatestToast());
		// Tabs 1 to 5 filter by state; each assert pins exactly which seed orders that tab lists
		// and in what order.
		assertEquals("[100001, 100002]", nos(tab(a, 1)).toString());
		assertEquals("[100003]", nos(tab(a, 2)).toString());
		ListView receiving = tab(a, 3);
		assertEquals("[100004]", nos(receiving).toString());
		// 100004 holds two lines, and its row shows the first one's name, price and count before
		// the second's name.
		assertTrue(visibleText(receiving.getChildAt(0)).contains("五常大米 5kg | ￥69.90 | x1 | 东北小米 2.5kg"));
		assertEquals("[100005]", nos(tab(a, 4)).toString());
		assertEquals("[100008, 100012, 100009, 100010]", nos(tab(a, 5)).toString());
	}

	@Test
	public void myOrdersAsksForLoginThenLists() {
		// Built and set up directly while logged out, so the screen starts LoginActivity at once.
		ActivityController<MyOrdersActivity> shown = Robolectric.buildActivity(MyOrdersActivity.class).setup();
		settle();
		assertEquals(LoginActivity.class.getName(), shadowOf(shown.get()).getNextStartedActivity().getComponent().getClassName());
		// The screen is paused and stopped while the login happens, then restarted and resumed;
		// the orders load on that return without a relaunch.
		shown.pause().stop();
		login(DEMO_USER, DEMO_PWD);
		shown.restart().start().resume();
		settle();
		assertEquals(10, ((PullToRefreshListView) shown.get().findViewById(R.id.myorder_listall_view)).getRefreshableView().getCount());
	}

	@Test
	public void cancelUnpaidThenDeleteIt_remindOnlyToasts() {
		login(DEMO_USER, DEMO_PWD);
		MyOrdersActivity a = launch(MyOrdersActivity.class);
		ListView unpaid = tab(a, 1);
		server.store().cancel(server.store().order("100002")); // cancelled elsewhere: the server refuses a second cancel
		// On an unpaid row the left button cancels the order.
		row(unpaid, "100002").findViewById(R.id.product_lift_text).performClick();
		settle();
		assertEquals("取消失败", ShadowToast.getTextOfLatestToast());
		row(unpaid, "100001").findViewById(R.id.product_lift_text).performClick();
		settle();
		// The successful cancel drops 100001 from the unpaid list, sets orderStatus 7 and leaves
		// product 2's stock at 81.
		assertEquals("[100002]", nos(unpaid).toString());
		assertEquals(7, server.store().order("100001").orderStatus);
		assertEquals(81, server.store().product(2).stock);
		ListView all = tab(a, 0);
		View cancelled = row(all, "100001");
		assertEquals("已取消", text(cancelled, R.id.product_paystate));
		// On a cancelled order the right button deletes it: it leaves the list and the store marks
		// it deleted.
		cancelled.findViewById(R.id.product_right_text).performClick();
		settle();
		assertFalse(nos(all).contains("100001"));
		assertTrue(server.store().order("100001").deleted);
		// On tab 2 the right button only reminds the seller; no settle is needed, as the toast
		// comes straight from the click.
		row(tab(a, 2), "100003").findViewById(R.id.product_right_text).performClick();
		assertEquals("已提醒商家发货", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void confirmReceiptAsksFirstThenOffersComment() {
		login(DEMO_USER, DEMO_PWD);
		MyOrdersActivity a = launch(MyOrdersActivity.class);
		ListView all = tab(a, 0);
		row(all, "100004").findViewById(R.id.product_right_text).performClick();
		// The button only opens a dialog, so the status stays 4 until its positive button is
		// pressed.
		assertEquals(4, server.store().order("100004").orderStatus);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(5, server.store().order("100004").orderStatus);
		// The row is built again so it reflects the new status.
		View received = row(all, "100004");
		assertEquals("待评价", text(received, R.id.product_paystate));
		received.findViewById(R.id.product_right_text).performClick();
		// With the order received, the right button starts the comment screen for it, passing the
		// order number in "temp".
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(AddCommentActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("100004", next.getStringExtra("temp"));
	}

	@Test
	public void payFromListAnswersUnpaid() throws InterruptedException {
		login(DEMO_USER, DEMO_PWD);
		MyOrdersActivity a = launch(MyOrdersActivity.class);
		ListView unpaid = tab(a, 1);
		row(unpaid, "100001").findViewById(R.id.product_right_text).performClick(); // Alipay
		settle();
		// The Alipay result arrives later, so the test waits for its toast.
		awaitToast("支付失败");
		row(unpaid, "100002").findViewById(R.id.product_right_text).performClick(); // WeChat
		settle();
		WXPayEntryActivity wx = follow(a, WXPayEntryActivity.class);
		assertEquals("您已经放弃支付", text(wx.getWindow().getDecorView(), R.id.textpayresurt));
		// Neither order got paid; the sum checks both payStatus values at once.
		assertEquals(0, server.store().order("100001").payStatus + server.store().order("100002").payStatus);
	}

	/** Alipay answering paid (set by this test alone): the full list shows the order as 待发货, the unpaid list drops it. */
	@Test
	@Config(shadows = PaidAlipay.class)
	public void paidOrderLeavesTheUnpaidState() throws InterruptedException {
		login(DEMO_USER, DEMO_PWD);
		MyOrdersActivity a = launch(MyOrdersActivity.class);
		ListView all = tab(a, 0);
		row(all, "100001").findViewById(R.id.product_right_text).performClick();
		settle();
		awaitToast("支付成功");
		// Rebuilt after the paid result, the row now shows the paid state.
		assertEquals("待发货", text(row(all, "100001"), R.id.product_paystate));
		ListView unpaid = tab(a, 1);
		ShadowToast.reset();
		// Paying 100001 from the unpaid tab also succeeds and drops it, which leaves 100002.
		row(unpaid, "100001").findViewById(R.id.product_right_text).performClick();
		settle();
		awaitToast("支付成功");
		assertEquals("[100002]", nos(unpaid).toString());
	}

	@Implements(PayTask.class)
	public static class PaidAlipay {
		@Implementation
		public String pay(String orderInfo) {
			return "resultStatus={9000};memo={};result={}";
		}
	}

	/** Without a network the order tabs and the pay button report it instead of failing. */
	@Test
	public void withoutNetworkTheOrderTabsAndPayReportIt() {
		login(DEMO_USER, DEMO_PWD);
		MyOrdersActivity a = launch(MyOrdersActivity.class);
		ListView unpaid = tab(a, 1);
		// The network is cut only after the unpaid tab has loaded, so there are rows to click.
		network(false);
		row(unpaid, "100001").findViewById(R.id.product_right_text).performClick();
		settle();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// Tabs 2 through 5 each answer the missing network with their own empty-list toast; the
		// no-network toast is then looked for among every toast shown.
		for (int i = 2; i < 6; i++) {
			tab(a, i);
			assertTrue(ShadowToast.getTextOfLatestToast().matches("暂无.*订单"));
		}
		assertTrue(ShadowToast.showedToast("当前没有网络"));
	}

	@Test
	public void orderDetailFromListShowsOrderAndConfirmsReceipt() {
		login(DEMO_USER, DEMO_PWD);
		MyOrdersActivity a = launch(MyOrdersActivity.class);
		ListView all = tab(a, 0);
		View order = row(all, "100004");
		// The row shows the shop name and the sub-order's discount.
		assertEquals("东北粮仓 优惠￥:2.0", text(order, R.id.product_shopname) + " " + text(order, R.id.product_order_youhui));
		ListView lines = (ListView) order.findViewById(R.id.listView_orderlist_child);
		// Clicking position 1 of the row's nested line list opens that order's detail.
		lines.performItemClick(null, 1, 1);
		OrderDetailActivity d = follow(a, OrderDetailActivity.class);
		String shown = visibleText(d);
		for (String s : new String[] { "待收货", "张三", "福建省福州市鼓楼区五一北路100号", "东北粮仓", "五常大米 5kg", "东北小米 2.5kg",
				"￥30.00", "￥157.70", "订单号:100004", "申请退货", "确认收货" })
			assertTrue(s + " in " + shown, shown.contains(s));
		TextView state = (TextView) d.findViewById(R.id.pruductinfo_text_state);
		// On a receiving order the state button confirms receipt without a dialog; afterwards it
		// reads 评价, and a second tap opens the comment screen.
		state.performClick();
		settle();
		assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
		assertEquals("评价", state.getText().toString());
		assertEquals(5, server.store().order("100004").orderStatus);
		state.performClick();
		assertEquals("100004", follow(d, AddCommentActivity.class).getIntent().getStringExtra("temp"));
	}

	@Test
	public void detailPayReportsTheAlipayResult() throws InterruptedException {
		login(DEMO_USER, DEMO_PWD);
		OrderDetailActivity d = detail("100001");
		// On an unpaid order the state button pays with Alipay; the payment fails and payStatus
		// stays 0.
		d.findViewById(R.id.pruductinfo_text_state).performClick();
		settle();
		awaitToast("支付失败");
		assertEquals(0, server.store().order("100001").payStatus);
	}

	@Test
	public void logisticsFromListShowsTheTracking() {
		login(DEMO_USER, DEMO_PWD);
		MyOrdersActivity a = launch(MyOrdersActivity.class);
		// On the receiving tab the left button opens the logistics page.
		row(tab(a, 3), "100004").findViewById(R.id.product_lift_text).performClick();
		LogisticsDetailActivity l = follow(a, LogisticsDetailActivity.class);
		String url = shadowOf((WebView) l.findViewById(R.id.webViewwuliu)).getLastLoadedUrl();
		// The WebView loads a page on the stub server built from the order number, and fetching
		// that same URL returns the tracking text.
		assertEquals(server.baseUrl() + "wap/logistic.html?orderNo=100004", url);
		assertTrue(GsonUtil.getJson(url, context()).contains("运单号 YT100004"));
	}

	@Test
	public void commentFromListSendsRatingAndText() {
		login(DEMO_USER, DEMO_PWD);
		MyOrdersActivity a = launch(MyOrdersActivity.class);
		ListView toComment = tab(a, 4);
		row(toComment, "100005").findViewById(R.id.product_right_text).performClick();
		AddCommentActivity c = follow(a, AddCommentActivity.class);
		// The bad rating is stored as commentType 2.
		c.findViewById(R.id.li_bad).performClick();
		((EditText) c.findViewById(R.id.comment)).setText("尺码偏小 不推荐");
		c.findViewById(R.id.submit).performClick();
		settle();
		assertEquals("成功评论", ShadowToast.getTextOfLatestToast());
		assertTrue(c.isFinishing());
		// The newest comment is the last entry in the store's list.
		Store.Comment made = server.store().comments.get(server.store().comments.size() - 1);
		assertEquals(13, made.productId);
		assertEquals(2, made.commentType);
		assertEquals("尺码偏小 不推荐", made.comment);
		assertEquals(1, server.store().order("100005").isComment);
	}

	@Test
	public void emptyCommentGetsTheDefaultText_secondCommentIsRefused() {
		login(DEMO_USER, DEMO_PWD);
		Intent open = new Intent(context(), AddCommentActivity.class).putExtra("temp", "100005");
		// Both screens open on 100005 before either one submits, so the second still shows its
		// form after the order has been commented.
		AddCommentActivity first = launch(AddCommentActivity.class, open), second = launch(AddCommentActivity.class, open);
		first.findViewById(R.id.submit).performClick();
		settle();
		// An empty comment is saved with the default text 好评.
		assertEquals("好评", server.store().comments.get(server.store().comments.size() - 1).comment);
		second.findViewById(R.id.submit).performClick();
		settle();
		// The second submit is refused, and the screen stays open instead of finishing.
		assertEquals("该订单不能评价", ShadowToast.getTextOfLatestToast());
		assertFalse(second.isFinishing());
	}
}
