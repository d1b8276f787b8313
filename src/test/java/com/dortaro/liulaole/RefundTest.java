/*
 * Robolectric tests follow refunds and returns for the demo user from an order detail screen
 * opened by OrdersTest.detail. refundButton reads or taps the first item's refund button, and
 * apply fills in and submits the application form that the button or an info screen opened. Each
 * test then checks the screens that follow and the stub server's Store, whose refunds, orders and
 * order items the app's requests change. The Store is shared server state, so one test's steps
 * build on what its own earlier steps wrote, and store calls such as refuseRefund stand in for the
 * seller's side between screens.
 */
package com.dortaro.liulaole;

import static com.dortaro.liulaole.OrdersTest.detail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnevo.refundandreturngoods.RefundApplyActivity;
import com.jalnevo.refundandreturngoods.RefundGoodsApplyActivity;
import com.jalnevo.refundandreturngoods.RefundGoodsLogistics;
import com.jalnevo.refundandreturngoods.RefundInfoActivity;
import com.jalnevo.refundandreturngoods.RefundSubminSuccessActivity;
import com.jalnevo.test.LogisticsDetailActivity;
import com.jalnevo.test.OrderDetailActivity;
import com.jalnevo.upphoto.AlbumActivity;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Refunds and returns, from the order detail's item button, as the demo user. */
public class RefundTest extends AppTestBase {

	/** Taps the refund button of the detail's first item row and returns its text. */
	static String refundButton(OrderDetailActivity d, boolean tap) {
		ListView lines = (ListView) d.findViewById(R.id.listView_child);
		// The row view is built from the adapter instead of taken from the list's children, so it
		// exists whether or not the list has been laid out. Tapping the button on this view runs
		// its click listener.
		TextView b = (TextView) lines.getAdapter().getView(0, null, lines).findViewById(R.id.btn_state);
		if (tap) b.performClick();
		// A hidden button gives "", so a row without a refund action reads as empty text.
		return b.getVisibility() == View.VISIBLE ? b.getText().toString() : "";
	}

	static RefundApplyActivity apply(Activity from, String amount, String cause) {
		RefundApplyActivity a = follow(from, RefundApplyActivity.class);
		// A null amount leaves the field as the screen filled it. For order 100003 the Store then
		// records 168.00, the full amount.
		if (amount != null) ((EditText) a.findViewById(R.id.refund_apply_amount)).setText(amount);
		((EditText) a.findViewById(R.id.refund_apply_cause)).setText(cause);
		// apply does not check the outcome, so callers either follow the success screen or read
		// the latest toast.
		a.findViewById(R.id.refund_apply_submit).performClick();
		settle();
		return a;
	}

	@Test
	public void refundUnshippedOrderThenSeeItsDetail() {
		login(DEMO_USER, DEMO_PWD);
		OrderDetailActivity d = detail("100003");
		assertEquals("申请退款", refundButton(d, true));
		RefundApplyActivity a = apply(d, null, "拍错了");
		RefundSubminSuccessActivity ok = follow(a, RefundSubminSuccessActivity.class);
		assertTrue(visibleText(ok).contains("您已成功提交退款申请"));
		Store.Refund f = server.store().refunds.get(server.store().refunds.size() - 1);
		// After the application, the refund is MONEY_STEP1 for the full 168.00 and the order's
		// payStatus is 2.
		assertEquals("MONEY_STEP1 168.00 2", f.status + " " + f.amount + " " + server.store().order("100003").payStatus);
		ok.findViewById(R.id.lll_refund_btn_findinfo).performClick();
		String info = visibleText(follow(ok, RefundInfoActivity.class));
		assertTrue(info, info.contains(f.refundNo) && info.contains("退款申请等待卖家处理") && info.contains("168.00元"));
		// A freshly opened detail now offers the refund's details instead of a new application.
		assertEquals("退款详情", refundButton(detail("100003"), false));
	}

	@Test
	public void refundOverThePaidAmountOrWithoutCauseIsRefused() {
		login(DEMO_USER, DEMO_PWD);
		OrderDetailActivity d = detail("100003");
		refundButton(d, true);
		// 168.01 is one cent over the 168.00 paid, so the form refuses it.
		RefundApplyActivity a = apply(d, "168.01", "拍错了");
		assertEquals("退款金额超出最大值！", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.refund_apply_amount)).setText("100");
		((EditText) a.findViewById(R.id.refund_apply_cause)).setText("");
		a.findViewById(R.id.refund_apply_submit).performClick();
		settle();
		// A valid amount with an empty cause is still refused.
		assertEquals("请填写退货原因！", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// The form stays open and the order item gets no refundNo, so neither refusal reached the
		// server.
		assertEquals(null, server.store().order("100003").orderItems.get(0).refundNo);
	}

	@Test
	public void confirmTheMoneyCameBack() {
		login(DEMO_USER, DEMO_PWD);
		OrderDetailActivity d = detail("100012");
		// Order 100012 already holds refund R2005, which the seller has agreed to.
		assertEquals("退款详情", refundButton(d, true));
		RefundInfoActivity info = follow(d, RefundInfoActivity.class);
		assertTrue(visibleText(info).contains("卖家已同意退款，等待您确认收款"));
		info.findViewById(R.id.refund_btn_receivables).performClick();
		settle();
		assertEquals("收款成功", ShadowToast.getTextOfLatestToast());
		assertTrue(visibleText(follow(info, RefundSubminSuccessActivity.class)).contains("买家收到退款,退款成功"));
		// Confirming receipt moves R2005 to MONEY_FINISH and the order's payStatus to 3.
		assertEquals("MONEY_FINISH 3", server.store().refund("R2005").status + " " + server.store().order("100012").payStatus);
		assertEquals("退款成功", refundButton(detail("100012"), false));
	}

	@Test
	public void returnGoodsWithLogisticsAndPhotos() throws Exception {
		login(DEMO_USER, DEMO_PWD);
		OrderDetailActivity d = detail("100010");
		assertEquals("退货详情", refundButton(d, true));
		RefundInfoActivity info = follow(d, RefundInfoActivity.class);
		info.findViewById(R.id.refund_btn_receivables).performClick(); // 退货
		// A controller is built from the started intent instead of using follow, so that later the
		// test can stop and restart this activity around the album pick.
		ActivityController<RefundGoodsApplyActivity> shown = Robolectric.buildActivity(RefundGoodsApplyActivity.class,
				shadowOf(info).getNextStartedActivity()).setup();
		RefundGoodsApplyActivity g = shown.get();
		assertTrue(visibleText(g).contains("陈设计,0571-80000004"));
		g.findViewById(R.id.lll_refund_goods_btn_submin).performClick();
		assertEquals("请填写物流公司", ShadowToast.getTextOfLatestToast());
		// the company from the picker
		EditText company = (EditText) g.findViewById(R.id.lll_refund_goods_logistics);
		// A touch down on the logistics field opens the company picker for a result. peek leaves
		// that start queued, so follow on the next line still finds it.
		company.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		Intent pickIntent = shadowOf(g).peekNextStartedActivityForResult().intent;
		RefundGoodsLogistics pick = follow(g, RefundGoodsLogistics.class);
		ListView companies = (ListView) pick.findViewById(R.id.list_view);
		companies.performItemClick(null, 0, 0);
		// The picker's result code and intent are delivered to the form by hand.
		shadowOf(g).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		assertEquals("顺丰速运", company.getText().toString());
		// a photo from the camera and one from the album
		GridView photos = (GridView) g.findViewById(R.id.noScrollgridview);
		photos.performItemClick(null, 0, 0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
		// The camera choice must start ACTION_IMAGE_CAPTURE for a result.
		Intent camera = shadowOf(g).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera result carries an 8x8 bitmap in the "data" extra.
		shadowOf(g).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		// The chosen company survives the camera round trip.
		assertEquals("顺丰速运", company.getText().toString());
		// Position 1 is the next empty photo cell, after the camera photo took cell 0.
		photos.performItemClick(null, 1, 1);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
		// The form is paused and stopped while the album runs and is restarted afterwards, as when
		// another activity covers it on a device.
		shown.pause().stop();
		pickAlbumPhoto(shadowOf(g).getNextStartedActivityForResult().intent);
		shown.restart().start().resume();
		settle();
		// (2/5) counts the camera and album photos against a limit of five.
		assertEquals("(2/5)", ((TextView) g.findViewById(R.id.refund_imgnum)).getText().toString());
		// a bad tracking number, then a good one
		((EditText) g.findViewById(R.id.lll_refund_goods_orderno)).setText("12");
		g.findViewById(R.id.lll_refund_goods_btn_submin).performClick();
		settle();
		assertEquals("请填写有效的物流信息！", ShadowToast.getTextOfLatestToast());
		((EditText) g.findViewById(R.id.lll_refund_goods_orderno)).setText("SF1234567890");
		g.findViewById(R.id.lll_refund_goods_btn_submin).performClick();
		settle();
		RefundSubminSuccessActivity ok = follow(g, RefundSubminSuccessActivity.class);
		assertTrue(visibleText(ok).contains("退货信息提交成功"));
		Store.Refund f = server.store().refund("R2003");
		// The picked company reaches the server as the code shunfeng, and the refund moves to
		// BOTH_STEP3.
		assertEquals("BOTH_STEP3 shunfeng SF1234567890", f.status + " " + f.logisticsCo + " " + f.trackingNo);
		// images lists the uploads comma-separated, and each upload must decode with ImageIO.
		assertEquals(2, f.images.split(",").length);
		for (byte[] photo : f.photos.values()) {
			assertNotNull(ImageIO.read(new ByteArrayInputStream(photo))); // each a picture
		}
		ok.findViewById(R.id.lll_refund_btn_findinfo).performClick();
		RefundInfoActivity after = follow(ok, RefundInfoActivity.class);
		after.findViewById(R.id.refund_logisticscompany_3).performClick();
		LogisticsDetailActivity l = follow(after, LogisticsDetailActivity.class);
		// The logistics page is loaded for this refund's number.
		assertTrue(shadowOf((WebView) l.findViewById(R.id.webViewwuliu)).getLastLoadedUrl().endsWith("logistic.html?refundNo=R2003"));
	}

	/** AlbumActivity on a device holding one picture; a tap chooses it. */
	private static void pickAlbumPhoto(Intent open) throws Exception {
		// One PNG is inserted into MediaStore so that the album shows exactly one picture.
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.Media.DISPLAY_NAME, "shelf.png");
		// Try-with-resources closes the stream once the bitmap is written.
		try (OutputStream out = context().getContentResolver().openOutputStream(
				context().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v))) {
			Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		AlbumActivity album = launch(AlbumActivity.class, open);
		((GridView) album.findViewById(R.id.upphoto_album_grid)).performItemClick(null, 0, 0);
		// textedtext confirms the choice, and the album must finish.
		album.findViewById(R.id.textedtext).performClick();
		assertTrue(album.isFinishing());
	}

	@Test
	public void returnShippedGoods() {
		login(DEMO_USER, DEMO_PWD);
		OrderDetailActivity d = detail("100004");
		// Order 100004 has shipped, so its item offers a return instead of a refund.
		assertEquals("申请退货", refundButton(d, true));
		RefundApplyActivity a = apply(d, "50", "发霉了");
		// The form shows the returns title for this order.
		assertEquals(a.getString(R.string.refund_goods_text), ((TextView) a.findViewById(R.id.apptitle)).getText().toString());
		assertTrue(visibleText(follow(a, RefundSubminSuccessActivity.class)).contains("您已成功提交退货申请"));
		Store.Refund f = server.store().refunds.get(server.store().refunds.size() - 1);
		// The amount 50 is stored as 50.00 on a BOTH_STEP1 refund.
		assertEquals("BOTH_STEP1 50.00", f.status + " " + f.amount);
	}

	@Test
	public void refusedRefundChangedOnce_thenStillShownAndAThirdApplicationBlocked() {
		login(DEMO_USER, DEMO_PWD);
		OrderDetailActivity d = detail("100009");
		refundButton(d, true);
		RefundInfoActivity info = follow(d, RefundInfoActivity.class);
		// R2002 starts out refused with the seller's note.
		assertTrue(visibleText(info).contains("商品已打包待发，请联系客服"));
		info.findViewById(R.id.refund_modify_sub).performClick();
		follow(apply(info, "80", "不想要了，已与卖家协商"), RefundSubminSuccessActivity.class);
		// Changing the refund resets it to MONEY_STEP1 with the new amount and raises the item's
		// refundApplyTimes to 2.
		assertEquals("MONEY_STEP1 80.00 2", server.store().refund("R2002").status + " " + server.store().refund("R2002").amount + " "
				+ server.store().orderItem(5091).refundApplyTimes);
		// The server refuses again, so the app can offer a change once more.
		server.store().refuseRefund("R2002", "仍不同意");
		OrderDetailActivity again = detail("100009");
		assertEquals("退款详情", refundButton(again, true));
		RefundInfoActivity refused = follow(again, RefundInfoActivity.class);
		refused.findViewById(R.id.refund_modify_sub).performClick();
		assertEquals("已达到申请次数上限（2次）", ShadowToast.getTextOfLatestToast());
		// At two applications the limit blocks the third, so no form opens.
		assertEquals(null, shadowOf(refused).getNextStartedActivity());
	}
}
