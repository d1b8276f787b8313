/*
 * Drives the main screen and the screens it opens under Robolectric, against the server stub that
 * AppTestBase re-seeds before each test. Each test launches a screen, clicks views or list rows
 * through tap and tapItem, and checks the Intent that the click started, the adapter contents, or
 * the session state the server keeps for the app's JSESSIONID. Every click is followed by settle,
 * so replies to the app's requests are handled before anything is read. Each test also reads
 * started intents in order, because getNextStartedActivity hands back each started intent only
 * once.
 */
package com.dortaro.liulaole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sortlistview.MainActivityLocation;
import com.example.sortlistview.SortModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalnevo.adapter.ShopProductListAdapter;
import com.jalnevo.yg_liulaole_activity.AllClassificationActivity;
import com.jalnevo.yg_liulaole_activity.MainActivity;
import com.jalnevo.yg_liulaole_activity.MainTabOneSearchActivity;
import com.jalnevo.yg_liulaole_activity.NewsActivity;
import com.jalnevo.yg_liulaole_activity.ProductInfoActivity;
import com.jalnevo.yg_liulaole_activity.ProductInfoClassifyActivity;
import com.jalnevo.yg_liulaole_activity.ProductScreeingActivity;
import com.jalnevo.yg_liulaole_activity.ShopInfoActivity;
import com.jalnevo.yg_liulaole_activity.ShopListSearchActivity;
import com.jalnevo.yg_liulaole_activity.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.ssh.bean.ProductItem;

/** Browsing from the main screen: home and discover tabs, search, categories, filter, platform choice, version check. */
public class BrowseTest extends AppTestBase {

	/** The main screen as the intro leaves it: platform 福建 ("fz") saved. */
	private static MainActivity home() {
		// The platform is written before launch so MainActivity finds one already chosen, and
		// commit finishes the write before the activity can read it.
		context().getSharedPreferences("ptalinfo", Context.MODE_PRIVATE).edit()
				.putString("platformName", "福建").putString("platformNo", "fz").commit();
		return launch(MainActivity.class);
	}

	private static String platformOnServer() {
		// The platform the server keeps for the app's current session, so a switch is checked at
		// the backend and not only on the label.
		return server.store().sessions.get(GsonUtil.JSESSIONID).platformNo;
	}

	/** Clicks the view and returns what the screen started (null if nothing). */
	private static Intent tap(Activity a, View v) {
		// Settling before reading catches activities started from a request's reply, not only
		// those started by the click itself.
		v.performClick();
		settle();
		return shadowOf(a).getNextStartedActivity();
	}

	private static Intent tapItem(Activity a, AdapterView<?> list, int position) {
		// getChildAt counts from the first visible row, so position 12 with row 10 first on screen
		// gives child 2. Only rows on screen can be tapped.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		settle();
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Expects a started intent. assertEquals goes by equals, so the extra's type matters:
	 * categoryid is checked as the Integer 11, productid as the String "3".
	 */
	private static void assertOpens(Class<?> cls, String extra, Object value, Intent started) {
		assertEquals(cls.getName(), started.getComponent().getClassName());
		assertEquals(value, started.getExtras().get(extra));
	}

	/** The page the pager shows now. */
	private static View shownPage(ViewPager pager) {
		// The page on screen is the child whose left edge equals the pager's scroll offset; with
		// pages 360 px wide, the third page's left is 720 when scrollX is 720.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		// Reached when no child lines up with scrollX, for example before the pager has laid out
		// its pages.
		throw new AssertionError("no page shown");
	}

	private static AbsListView refreshable(Activity a, int id) {
		// PullToRefreshBase wraps the real list, and the adapter and item clicks live on the view
		// it wraps.
		return ((PullToRefreshBase<?>) a.findViewById(id)).getRefreshableView();
	}

	private static List<ProductItem> shownProducts(Activity a) {
		// Reads the product list held by the grid's adapter, which is the list the result screen
		// is showing.
		return ((ShopProductListAdapter) refreshable(a, R.id.productinfo_GridView_Classification).getAdapter()).getProductList();
	}

	/**
	 * Ids keep the adapter's order, so comparing them with List.of checks order as well as
	 * contents.
	 */
	private static List<Integer> ids(List<ProductItem> products) {
		List<Integer> ids = new ArrayList<Integer>();
		for (ProductItem p : products) {
			ids.add(p.getId());
		}
		return ids;
	}

	private static ProductInfoClassifyActivity search(MainTabOneSearchActivity s, String text) {
		return search(s, text, ProductInfoClassifyActivity.class);
	}

	/** Types the word and presses the keyboard's search key. */
	private static <T extends Activity> T search(MainTabOneSearchActivity s, String text, Class<T> results) {
		EditText box = (EditText) s.findViewById(R.id.maintabone_edittext);
		box.setText(text);
		// The editor action runs the app's search listener as the keyboard's search key would;
		// follow then fails unless the results class named here was started.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		return follow(s, results);
	}

	@Test
	public void homeTabShowsItsBlocksAndOpensWhatEachNames() {
		MainActivity main = home();
		// The platform saved in preferences has reached the server's session by the time the main
		// screen settles.
		assertEquals("fz", platformOnServer());
		String text = visibleText(main);
		for (String s : new String[] { "福建", "休闲零食", "全部分类", "特色集市", "好店品鉴", "闽味小铺", "人气热推", "茗茶名酒", "发现更多", "羊毛围巾" }) {
			assertTrue(s, text.contains(s));
		}
		GridView categories = (GridView) main.findViewById(R.id.gridview_miantanfenlei);
		// The first category cell opens category 11, and the last cell opens the screen with all
		// categories.
		assertOpens(ProductInfoClassifyActivity.class, "categoryid", 11, tapItem(main, categories, 0));
		assertEquals(AllClassificationActivity.class.getName(), tapItem(main, categories, categories.getCount() - 1).getComponent().getClassName());
		assertOpens(ProductInfoActivity.class, "productid", "3", tap(main, main.findViewById(R.id.maintab_advertisement1)));
		assertOpens(ProductInfoClassifyActivity.class, "categoryid", 1, tap(main, main.findViewById(R.id.type01).findViewById(R.id.mainmore_text)));
		ViewPager shops = (ViewPager) main.findViewById(R.id.viewPager1);
		assertOpens(ShopInfoActivity.class, "shopid", "2", tapItem(main, (GridView) shownPage(shops).findViewById(R.id.gridviewtwo), 1));
		assertOpens(ProductInfoActivity.class, "productid", "5", tapItem(main, (GridView) main.findViewById(R.id.miantab_one_gridview_new), 1));

		// The slide show's first child is its ViewPager.
		ViewPager carousel = (ViewPager) ((ViewGroup) main.findViewById(R.id.slideshowView_new)).getChildAt(0);
		assertOpens(ProductInfoActivity.class, "productid", "1", tap(main, shownPage(carousel)));
		// Jumping without animation leaves the third slide lined up with scrollX once settled.
		// That slide links to a web page, not a product.
		carousel.setCurrentItem(2, false);
		settle();
		String page = server.baseUrl() + "wap/productDetail.html?itemId=13&show=detail";
		Intent web = tap(main, shownPage(carousel));
		assertOpens(WebViewActivity.class, "url", page, web);
		// Launching the WebViewActivity from the same intent shows the URL reaches the WebView
		// unchanged.
		assertEquals(page, shadowOf((WebView) launch(WebViewActivity.class, web).findViewById(R.id.productinfo_webview_info)).getLastLoadedUrl());

		// The more button brings up the message list; row 0 opens NewsActivity, and row 1 starts
		// an intent whose data is a chat URI built from the server's qqNo1.
		main.findViewById(R.id.moresearch_maintabone_new).performClick();
		ListView messages = (ListView) main.findViewById(R.id.maintab_listview_message);
		assertEquals(View.VISIBLE, messages.getVisibility());
		assertEquals(NewsActivity.class.getName(), tapItem(main, messages, 0).getComponent().getClassName());
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=" + server.store().about.qqNo1, tapItem(main, messages, 1).getDataString());
	}

	/** The home tab's own platform list (filled from the server) switches the platform for this session. */
	@Test
	public void homePlatformListSwitchesThePlatform() {
		MainActivity main = home();
		TextView label = (TextView) main.findViewById(R.id.maintab_platform_new);
		assertEquals(MainActivityLocation.class.getName(), tap(main, label).getComponent().getClassName());
		ListView platforms = (ListView) main.findViewById(R.id.maintab_listView_plat);
		assertEquals(View.VISIBLE, platforms.getVisibility());
		assertEquals(server.store().platforms.size(), platforms.getCount());
		// Row 1 of the server's platform list is 北京, number "bj": the label, the server session
		// and the list's visibility all change.
		tapItem(main, platforms, 1);
		assertEquals("北京", label.getText().toString());
		assertEquals("bj", platformOnServer());
		assertEquals(View.GONE, platforms.getVisibility());
	}

	@Test
	public void discoverTabListsItsTopicAndOpensAProduct() {
		MainActivity main = home();
		tapTab(main, 1);
		ListView list = (ListView) main.findViewById(R.id.listshoptow);
		// The discover topic lists 6 rows; row 1 opens product 6.
		assertEquals(6, list.getCount());
		assertTrue(visibleText(main).contains("坚果大礼包"));
		assertOpens(ProductInfoActivity.class, "productid", "6", tapItem(main, list, 1));
	}

	/** Products into the result grid, shops into the shop list; each search is kept in the history, which repeats it. */
	@Test
	public void searchFindsProductsAndShopsAndKeepsHistory() {
		MainActivity main = home();
		main.findViewById(R.id.search_maintabone_new).performClick();
		MainTabOneSearchActivity s = follow(main, MainTabOneSearchActivity.class);
		ProductInfoClassifyActivity products = search(s, "茶");
		// The first page for "茶" holds products 5, 6 and 7.
		assertEquals(List.of(5, 6, 7), ids(shownProducts(products)));
		assertOpens(ProductInfoActivity.class, "productid", "6", tapItem(products, refreshable(products, R.id.productinfo_GridView_Classification), 1));
		// These two clicks switch the result screen to shops, which lists every shop of the
		// platform: 4 for 福建.
		products.findViewById(R.id.productinfo_lin_Classificationd).performClick();
		products.findViewById(R.id.productinfo_text_search_shop).performClick();
		settle();
		AbsListView allShops = refreshable(products, R.id.productinfo_listview_Classification);
		assertEquals(4, allShops.getCount()); // 福建's shops
		assertOpens(ShopInfoActivity.class, "shopid", "1", tapItem(products, allShops, 0));

		// Back on the still-open search screen, these clicks make the same word open
		// ShopListSearchActivity, where one shop matches.
		s.findViewById(R.id.maintabone_imagebutton).performClick();
		s.findViewById(R.id.maintabone_dp).performClick();
		ShopListSearchActivity shops = search(s, "茶", ShopListSearchActivity.class);
		assertTrue(visibleText(shops).contains("武夷茶庄"));
		AbsListView list = refreshable(shops, R.id.productinfo_listview_Classification);
		assertEquals(1, list.getCount());
		assertOpens(ShopInfoActivity.class, "shopid", "2", tapItem(shops, list, 0));

		// A fresh launch reads the history from preferences.
		MainTabOneSearchActivity again = launch(MainTabOneSearchActivity.class);
		ViewGroup history = (ViewGroup) again.findViewById(R.id.maintabone_lin_search);
		// "茶" was searched twice, for products and for shops, yet it is listed once.
		assertEquals(1, history.getChildCount());
		assertEquals("茶", ((TextView) history.getChildAt(0)).getText().toString());
		assertOpens(ProductInfoClassifyActivity.class, "productname", "茶", tap(again, history.getChildAt(0)));
		// A word with a space and a number is searched as a whole, and only product 8 matches.
		assertEquals(List.of(8), ids(shownProducts(search(again, "五常大米 5kg"))));
		search(launch(MainTabOneSearchActivity.class), "桂圆");
		history = (ViewGroup) launch(MainTabOneSearchActivity.class).findViewById(R.id.maintabone_lin_search);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < history.getChildCount(); i++) names.add(((TextView) history.getChildAt(i)).getText().toString());
		assertEquals(List.of("茶", "五常大米 5kg", "桂圆"), names); // the order searched, kept from visit to visit
	}

	/** An empty search only asks for a word; a word that matches nothing gives an empty grid. */
	@Test
	public void emptySearchAsksForAWordAndNoMatchShowsNothing() {
		MainTabOneSearchActivity s = launch(MainTabOneSearchActivity.class);
		EditText box = (EditText) s.findViewById(R.id.maintabone_edittext);
		// Spaces alone count as empty: a toast asks for a word and nothing starts.
		box.setText("  ");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(s).getNextStartedActivity());
		// Nothing is added to the saved history.
		assertEquals(0, context().getSharedPreferences("search", Context.MODE_PRIVATE).getInt("search_size", 0));
		// A word that matches nothing still opens the result screen, with an empty grid.
		assertTrue(shownProducts(search(s, "榴莲")).isEmpty());
	}

	/** Sort tabs send orderType 0/1/102/2; a pull up appends the next page until the last, a pull down starts over. */
	@Test
	public void resultsSortByTabAndPageByPulling() {
		// Clearing the word before sorting widens the list past the three "茶" products, so the
		// first page fills to its 10 items.
		ProductInfoClassifyActivity list = search(launch(MainTabOneSearchActivity.class), "茶");
		((EditText) list.findViewById(R.id.nationbarsearch)).setText("");
		list.findViewById(R.id.productinfo_lin_Classificationj).performClick();
		settle();
		List<ProductItem> shown = shownProducts(list);
		assertEquals(10, shown.size());
		for (int i = 1; i < shown.size(); i++) {
			assertTrue(shown.get(i - 1).getPrice().compareTo(shown.get(i).getPrice()) <= 0);
		}
		// A second tap on the price tab reverses the order, so product 6 comes first; the other
		// tab puts product 8 first.
		list.findViewById(R.id.productinfo_lin_Classificationj).performClick();
		settle();
		assertEquals(Integer.valueOf(6), ids(shownProducts(list)).get(0));
		list.findViewById(R.id.productinfo_lin_Classificationx).performClick();
		settle();
		assertEquals(Integer.valueOf(8), ids(shownProducts(list)).get(0));

		PullToRefreshBase<?> grid = (PullToRefreshBase<?>) list.findViewById(R.id.productinfo_GridView_Classification);
		// Selecting row 9, the last of the 10 loaded, puts the grid at its end, so a pull up asks
		// for the next page: 10 + 6 = 16.
		grid.getRefreshableView().setSelection(9);
		settle();
		pull(grid, true);
		assertEquals(16, shownProducts(list).size());
		grid.getRefreshableView().setSelection(shownProducts(list).size() - 1);
		settle();
		// At the last page another pull up only toasts and adds nothing; a pull down from the top
		// reloads the first page of 10.
		pull(grid, true);
		assertEquals("加载完了", ShadowToast.getTextOfLatestToast());
		assertEquals(16, shownProducts(list).size());
		grid.getRefreshableView().setSelection(0);
		settle();
		pull(grid, false);
		assertEquals(10, shownProducts(list).size());
	}

	/** All categories: each top category with its children; a child opens its product list, a blank cell nothing. */
	@Test
	public void allCategoriesOpenTheChildsProductList() {
		AllClassificationActivity all = launch(AllClassificationActivity.class);
		AbsListView rows = refreshable(all, R.id.allclassifiy_list);
		// Three top categories; the first has 4 cells, and the fourth is blank, so tapping it
		// starts nothing.
		assertEquals(3, rows.getCount());
		GridView food = (GridView) rows.getChildAt(0).findViewById(R.id.allclassification_gridview_product);
		assertEquals(4, food.getCount());
		assertNull(tapItem(all, food, 3));
		Intent open = tapItem(all, food, 0);
		assertOpens(ProductInfoClassifyActivity.class, "categoryid", 11, open);
		// Opening child category 11 from the same intent lists products 1 to 4.
		assertEquals(List.of(1, 2, 3, 4), ids(shownProducts(launch(ProductInfoClassifyActivity.class, open))));
	}

	/** The filter offers the category's attributes; a value and a price range come back into the list. */
	@Test
	public void filterNarrowsTheListByAttributeAndPrice() {
		ProductInfoClassifyActivity list = launch(ProductInfoClassifyActivity.class,
				new Intent(context(), ProductInfoClassifyActivity.class).putExtra("categoryid", 11));
		list.findViewById(R.id.nationbarshare).performClick();
		ProductScreeingActivity filter = follow(list, ProductScreeingActivity.class);
		ListView attrs = (ListView) filter.findViewById(R.id.productserccing_list);
		assertEquals(1, attrs.getCount());
		assertTrue(visibleText(filter).contains("产地"));
		// Picks the first value of the one attribute.
		tapItem(filter, (GridView) attrs.getChildAt(0).findViewById(R.id.screeing_gridview_type), 0);
		((EditText) filter.findViewById(R.id.screeing_price_min)).setText("50");
		((EditText) filter.findViewById(R.id.screeing_price_max)).setText("30");
		filter.findViewById(R.id.screening_text_confirm).performClick();
		// A minimum of 50 above a maximum of 30 is refused with a toast, and the filter stays
		// open.
		assertEquals("最低价不能大于最高价", ShadowToast.getTextOfLatestToast());
		assertFalse(filter.isFinishing());
		((EditText) filter.findViewById(R.id.screeing_price_min)).setText("30");
		((EditText) filter.findViewById(R.id.screeing_price_max)).setText("50");
		filter.findViewById(R.id.screening_text_confirm).performClick();
		assertTrue(filter.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
		// Robolectric does not hand a finished activity's result back by itself, so the filter's
		// result intent is passed to the list here.
		shadowOf(list).receiveResult(filter.getIntent(), Activity.RESULT_OK, shadowOf(filter).getResultIntent());
		settle();
		// The attribute value together with the 30 to 50 range leaves products 1 and 4.
		assertEquals(List.of(1, 4), ids(shownProducts(list)));

		list.findViewById(R.id.nationbarshare).performClick();
		filter = follow(list, ProductScreeingActivity.class);
		EditText min = (EditText) filter.findViewById(R.id.screeing_price_min);
		// The filter reopens with the earlier minimum price and the earlier value still selected.
		assertEquals("30", min.getText().toString());
		GridView values = (GridView) ((ListView) filter.findViewById(R.id.productserccing_list)).getChildAt(0).findViewById(R.id.screeing_gridview_type);
		assertTrue(values.getChildAt(0).findViewById(R.id.allcalssify_text_productname).isSelected());
		// Reset clears the fields; confirming the cleared filter brings back all 4 products.
		filter.findViewById(R.id.screening_text_reset).performClick();
		assertEquals("", min.getText().toString());
		filter.findViewById(R.id.screening_text_confirm).performClick();
		shadowOf(list).receiveResult(filter.getIntent(), Activity.RESULT_OK, shadowOf(filter).getResultIntent());
		settle();
		assertEquals(List.of(1, 2, 3, 4), ids(shownProducts(list)));
	}

	/** The platform screen: pinyin sections, side bar, filter box, location; a choice is saved, and the home tab switches the server to it and shows that platform's goods. */
	@Test
	public void choosingAPlatformSwitchesHomeAndServer() {
		MainActivity main = home();
		main.findViewById(R.id.maintab_platform_new).performClick();
		MainActivityLocation choose = follow(main, MainActivityLocation.class);
		String text = visibleText(choose);
		// The location line joins province and city, taken from system properties with their
		// defaults.
		assertTrue(text, text.contains(System.getProperty("stub.location.province", "浙江省") + System.getProperty("stub.location.city", "杭州市")));
		// Section letters come before their platforms in pinyin order.
		assertTrue(text, text.contains("B | 北京 | F | 福建 | G | 广东 | S | 上海 | 四川"));
		ListView list = (ListView) choose.findViewById(R.id.country_lvcountry);
		View side = choose.findViewById(R.id.sidrbar);
		long t = SystemClock.uptimeMillis();
		// A touch at 25.5/27 of the side bar's height lands in the middle of slot 25 when the bar
		// is split into 27 equal slots, and the list selects position 6.
		side.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, side.getHeight() * 25.5f / 27, 0));
		assertEquals(6, list.getSelectedItemPosition());
		EditText box = (EditText) choose.findViewById(R.id.filter_edit);
		// The filter box matches pinyin, so "zhe" leaves only 浙江.
		box.setText("zhe");
		assertEquals("浙江", ((SortModel) list.getItemAtPosition(0)).getName());
		assertEquals(1, list.getCount());
		// The choice is saved as "xm" in preferences and on the server, and the home tab then
		// shows only that platform's shops and goods.
		MainActivity again = choose(choose, "厦");
		assertEquals("厦门", ((TextView) again.findViewById(R.id.maintab_platform_new)).getText().toString());
		assertEquals("xm", context().getSharedPreferences("ptalinfo", Context.MODE_PRIVATE).getString("platformNo", null));
		assertEquals("xm", platformOnServer());
		text = visibleText(again);
		assertTrue(text, text.contains("鹭岛海味") && text.contains("厦门沙茶酱 250g"));
		assertFalse(text, text.contains("闽味小铺") || text.contains("羊毛围巾"));
		// Product search follows the platform: "罐头" finds product 19 on xm and product 12 on fz.
		assertEquals(List.of(19), ids(shownProducts(search(launch(MainTabOneSearchActivity.class), "罐头"))));

		again.findViewById(R.id.maintab_platform_new).performClick();
		text = visibleText(choose(follow(again, MainActivityLocation.class), "福"));
		assertTrue(text, text.contains("闽味小铺") && text.contains("羊毛围巾") && !text.contains("鹭岛海味"));
		assertEquals(List.of(12), ids(shownProducts(search(launch(MainTabOneSearchActivity.class), "罐头"))));

		choose = launch(MainActivityLocation.class);
		// Tapping the saved platform's bar starts MainActivity once; the second read finds no
		// further start.
		choose.findViewById(R.id.title).performClick(); // the saved platform's bar goes back to the main screen, once
		assertEquals(MainActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(choose).getNextStartedActivity());
	}

	/** Filters the platform screen by the word and taps the one platform left; the main screen it returns to. */
	private static MainActivity choose(MainActivityLocation choose, String word) {
		ListView list = (ListView) choose.findViewById(R.id.country_lvcountry);
		((EditText) choose.findViewById(R.id.filter_edit)).setText(word);
		assertEquals(1, list.getCount());
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(choose.isFinishing());
		return follow(choose, MainActivity.class);
	}

	private static AlertDialog updateDialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// String.valueOf allows a dialog without a title; any dialog other than the version update
		// gives null.
		return d != null && "版本更新".equals(String.valueOf(shadowOf(d).getTitle())) ? d : null;
	}

	/** A server version other than the app's shows the update dialog, whose OK opens the download. */
	@Test
	public void newerVersionOnServerOffersTheDownload() {
		home();
		// With the server's version unchanged, no update dialog shows.
		assertNull(updateDialog());
		server.store().about.androidVersion = "1.1";
		server.store().about.androidDownloadUrl = server.baseUrl() + "app.apk";
		// Only a fresh launch checks the version again, so the main screen is relaunched after the
		// server's version changes.
		MainActivity main = home();
		AlertDialog dialog = updateDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		// The positive button starts an ACTION_VIEW intent whose data is the server's download
		// URL.
		Intent download = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(server.baseUrl() + "app.apk", download.getDataString());
	}
}
