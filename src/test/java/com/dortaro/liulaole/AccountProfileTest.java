/*
 * Robolectric tests that drive the Me-tab screens the way a user would, against the stub server of
 * AppTestBase. Each test checks both the text on screen and the server's store. Navigation and
 * reading results go through AccountTest's static helpers (meTab, tap, toast, user). The local
 * helpers popup, contact and qq read back what the app showed or launched. Tests that touch the
 * user's data log in first, then click, call settle, and only after that assert.
 */
package com.dortaro.liulaole;

import static com.dortaro.liulaole.AccountTest.meTab;
import static com.dortaro.liulaole.AccountTest.tap;
import static com.dortaro.liulaole.AccountTest.toast;
import static com.dortaro.liulaole.AccountTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnevo.refundandreturngoods.RefundInfoActivity;
import com.jalnevo.test.MemberInformationActivity;
import com.jalnevo.test.OrderDetailActivity;
import com.jalnevo.test.SettingActivity;
import com.jalnevo.yg_liulaole_activity.MainActivity;
import com.jalnevo.yg_liulaole_activity.NewsActivity;
import com.jalnevo.yg_liulaole_activity.NewsDetailActivity;
import com.jalnevo.yg_liulaole_activity.ProductInfoActivity;
import com.jalnevo.yg_liulaole_activity.ShopInfoActivity;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** Member information, messages, settings, and contacting a shop or the platform by QQ or phone. */
public class AccountProfileTest extends AppTestBase {

	/**
	 * Returns the content of the most recently shown PopupWindow in the application, so every call
	 * sees the popup opened by the last tap. A tap must come first, otherwise this returns an
	 * older popup.
	 */
	private static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** Nickname and sex through their popups; a new avatar picked from the gallery, cropped and uploaded. */
	@Test
	public void editNicknameSexAndAvatar() {
		login(DEMO_USER, DEMO_PWD);
		MainActivity main = meTab();
		main.findViewById(R.id.mycenter_layout_memberinfor).performClick();
		MemberInformationActivity info = follow(main, MemberInformationActivity.class);
		tap(info, R.id.rela_nickname);
		((EditText) popup().findViewById(R.id.editname)).setText("Lin & Lu");
		// This is still the nickname popup, because nothing has opened a new one since the tap on
		// rela_nickname.
		popup().findViewById(R.id.sure).performClick();
		settle();
		tap(info, R.id.rela_sex);
		popup().findViewById(R.id.girl).performClick();
		settle();
		// Both edits must show on the screen at once, each label followed by its new value.
		assertTrue(visibleText(info).contains("昵称 | Lin & Lu | 性别 | 女"));

		tap(info, R.id.rela_header);
		popup().findViewById(R.id.photo).performClick();
		// The photo button starts the gallery picker for a result. Answering it with RESULT_OK and
		// a content URI makes the screen start the crop step next.
		IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		// The crop reply carries the cropped bitmap in the "data" extra, and the screen uploads it
		// once settle runs.
		shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		settle();
		assertEquals("上传成功", toast());
		String icon = user(DEMO_USER).userIcon;
		// The saved icon must be an upload URL on the stub server, and its path after baseUrl must
		// be a key in the store's uploads. The icon is passed as the message so a failure prints
		// it.
		assertTrue(icon, icon.startsWith(server.baseUrl() + "upload/") && server.store().uploads.containsKey(icon.substring(server.baseUrl().length())));
		assertEquals("Lin & Lu", user(DEMO_USER).nickName);
		// A sex of 1 on the server matches the 女 choice tapped above.
		assertEquals(1, user(DEMO_USER).sex);
		assertTrue(visibleText(meTab()).contains("Lin & Lu | 性别： 女"));
	}

	/** Messages from the Me tab: opening one shows it and marks it read; deleting one removes it; times read on a 24-hour clock. */
	@Test
	public void readAndDeleteMessages() throws Exception {
		// Message 2 gets a fixed send time before login so the list shows a known value. An
		// afternoon hour of 15:30 proves the list prints a 24-hour clock, since a 12-hour clock
		// would show 03.
		server.store().messages.get(2).sendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2016-01-05 15:30");
		login(DEMO_USER, DEMO_PWD);
		MainActivity main = meTab();
		main.findViewById(R.id.mycenter_layout_message).performClick();
		NewsActivity news = follow(main, NewsActivity.class);
		String text = visibleText(news);
		assertTrue(text, text.startsWith("返回 | 消息 | 未读 | 订单已发货") && text.contains("2016-01-05 15:30:00"));
		ListView rows = ((PullToRefreshListView) news.findViewById(R.id.listview)).getRefreshableView();
		// The first message row comes after the list's header views, so both its position and its
		// child index equal the header count.
		int first = rows.getHeaderViewsCount();
		rows.performItemClick(rows.getChildAt(first), first, 0);
		NewsDetailActivity detail = follow(news, NewsDetailActivity.class);
		assertTrue(visibleText(detail).contains("订单已发货 | "));
		assertTrue(visibleText(detail).contains("您的订单100004已发货，请注意查收。"));
		// Opening the row marks the server's message 0 as read, which sets its messageState to 2.
		assertEquals(2, server.store().messages.get(0).messageState);

		// Back on the list, that row's delete button asks for confirmation, and the test answers
		// yes through the latest alert dialog.
		rows.getChildAt(first).findViewById(R.id.newsdelete).performClick();
		AccountTest.answerDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("删除成功", toast());
		// Message index 2 existed, and one deletion leaves two, so the store held exactly three
		// messages.
		assertEquals(2, server.store().messages.size());
		assertFalse(visibleText(news).contains("订单已发货"));
		// Launching the list again reloads it from the server, which shows the deletion was not
		// only on screen.
		assertFalse(visibleText(launch(NewsActivity.class)).contains("订单已发货"));
	}

	/**
	 * Clearing the image cache shows a progress dialog straight away, before settle. Once the work
	 * finishes the dialog closes and a toast appears. This test needs no login.
	 */
	@Test
	public void settingsClearImageCache() {
		MainActivity main = meTab();
		main.findViewById(R.id.mycenter_layout_setting).performClick();
		SettingActivity settings = follow(main, SettingActivity.class);
		settings.findViewById(R.id.clean).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		settle();
		assertFalse(progress.isShowing());
		assertEquals("清除成功", toast());
	}

	/**
	 * Taps the button and describes the next started activity as "action data", or returns null if
	 * the tap started nothing. getNextStartedActivity consumes the intent, so each call sees only
	 * what its own tap launched.
	 */
	private static String contact(Activity a, int button) {
		tap(a, button);
		Intent out = shadowOf(a).getNextStartedActivity();
		return out == null ? null : out.getAction() + " " + out.getData();
	}

	private static String qq(String no) {
		return Intent.ACTION_VIEW + " mqqwpa://im/chat?chat_type=wpa&uin=" + no;
	}

	/** QQ chats and calls go out to the shop of the product, shop, order or refund; a platform order calls the platform. */
	@Test
	public void contactShopByQqOrPhone() {
		login(DEMO_USER, DEMO_PWD);
		// Product 2 belongs to the shop with QQ 100000001. Shop 2 has QQ 100000002 and is reached
		// through the title bar's button with id nationbarshare.
		Activity a = launch(ProductInfoActivity.class, new Intent(context(), ProductInfoActivity.class).putExtra("productid", "2"));
		assertEquals(qq("100000001"), contact(a, R.id.textqq));
		a = launch(ShopInfoActivity.class, new Intent(context(), ShopInfoActivity.class).putExtra("shopid", "2"));
		assertEquals(qq("100000002"), contact(a, R.id.nationbarshare));
		a = launch(OrderDetailActivity.class, new Intent(context(), OrderDetailActivity.class).putExtra("temp", "100001"));
		assertEquals(qq("100000001"), contact(a, R.id.order_qq));
		// Shop order 100001 reaches the same shop by QQ and calls its phone.
		assertEquals(Intent.ACTION_CALL + " tel:0591-80000001", contact(a, R.id.order_call));
		// Order 100007 is a platform order with no QQ, so the QQ tap starts nothing and shows a
		// toast. The call goes to the platform's first phone number in the store's about data.
		a = launch(OrderDetailActivity.class, new Intent(context(), OrderDetailActivity.class).putExtra("temp", "100007"));
		assertEquals(null, contact(a, R.id.order_qq));
		assertEquals("商家未留QQ", toast());
		assertEquals(Intent.ACTION_CALL + " tel:" + server.store().about.telNo1, contact(a, R.id.order_call));
		// Refund R2001 contacts its seller by QQ 100000002.
		a = launch(RefundInfoActivity.class, new Intent(context(), RefundInfoActivity.class).putExtra("refundNo", "R2001"));
		assertEquals(qq("100000002"), contact(a, R.id.refund_contact_seller));
	}
}
