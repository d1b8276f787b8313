/*
 * Robolectric tests drive the product detail screen and check the outcome in the stub server's
 * Store as well as on screen. The detail screen is opened either from a shop's grid or directly
 * through detail(). The static helpers tap views and spec cells and let work settle, and read the
 * server's cart and favourites for user id 1. Tests that change the cart or favourites either call
 * login first or expect the tap to lead to LoginActivity, then sign in and tap again. The server
 * and its Store are shared through AppTestBase, so each assertion reads the state the app's
 * requests left there.
 */
package com.dortaro.liulaole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jalnevo.test.MyCollectActivity;
import com.jalnevo.yg_liulaole_activity.MainActivity;
import com.jalnevo.yg_liulaole_activity.NewSureOrderActivity;
import com.jalnevo.yg_liulaole_activity.ProductInfoActivity;
import com.jalnevo.yg_liulaole_activity.ShopInfoActivity;
import com.jalnevo.yg_liulaole_login.LoginActivity;
import com.jalnevo.yg_liulaole_productinfo.ProductInfoShow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Product detail: spec choice, cart, buy now, share and favourites (also the favourites lists). */
public class ProductTest extends AppTestBase {

	/** The detail screen as the lists open it. */
	static ProductInfoActivity detail(String id) {
		// The image path is built from the product id, so detail("13") passes baseUrl +
		// "img/p13.png" next to productid "13".
		return launch(ProductInfoActivity.class, new Intent(context(), ProductInfoActivity.class)
				.putExtra("productid", id).putExtra("imagepath", server.baseUrl() + "img/p" + id + ".png"));
	}

	/** Taps a value in the spec panel: row = spec type, cell = value. */
	static void pick(ProductInfoActivity p, int row, int cell) {
		// The spec panel lists one row per spec type, and each row holds a GridView of that type's
		// values.
		ListView types = (ListView) p.findViewById(R.id.addview).findViewById(R.id.listView);
		// getChildAt only reaches laid-out children, so row and cell must be on screen, or this
		// gives null and the next call throws.
		GridView values = (GridView) types.getChildAt(row).findViewById(R.id.gridview);
		// The cell index is passed as both position and id.
		values.performItemClick(values.getChildAt(cell), cell, cell);
		settle();
	}

	static String text(ProductInfoActivity p, int id) {
		// A ClassCastException follows if the id names a view that is not a TextView.
		return ((TextView) p.findViewById(id)).getText().toString().trim();
	}

	static void tap(ProductInfoActivity p, int id) {
		p.findViewById(id).performClick();
		settle();
	}

	static int cartCount(int productId, int skuId) {
		// The first line matching user, product and SKU gives its count, and 0 means the server
		// holds no such line.
		for (Store.CartLine c : server.store().cart) if (c.userId == 1 && c.productId == productId && c.skuId == skuId) return c.count;
		return 0;
	}

	static boolean favourite(int itemId, int type) {
		// The tests use type 1 for a product favourite (product 2 here) and type 2 for a shop
		// favourite (shop 1 in ShopTest, shop 2 below).
		for (Store.Favorite f : server.store().favorites) if (f.userId == 1 && f.itemId == itemId && f.favoriteType == type) return true;
		return false;
	}

	@Test
	public void shopGridOpensDetailWithCarouselCommentsPagesShopAndShare() {
		ShopInfoActivity shop = launch(ShopInfoActivity.class, new Intent(context(), ShopInfoActivity.class).putExtra("shopid", "4"));
		GridView grid = (GridView) shop.findViewById(R.id.shopinfo_gridview_shoplist);
		// Product 13 is the first cell of shop 4's grid, as the itemId in the page URLs below
		// shows.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		ProductInfoActivity p = follow(shop, ProductInfoActivity.class);
		String shown = visibleText(p);
		assertTrue(shown, shown.contains("纯棉圆领T恤 | ¥59.00 | 79.00 | 月销售:340件 | 快递费:首2件6续件每件:3 | 选择   颜色，尺码"));
		assertTrue(shown, shown.contains("商品评价(1) | 乐乐 | 尺码标准，棉很软。"));
		assertTrue(shown, shown.contains("衣尚坊 | 进店逛逛"));
		// The slideshow's first child is the ViewPager, and product 13 has two carousel pages.
		assertEquals(2, ((ViewPager) ((ViewGroup) p.findViewById(R.id.slideshowView)).getChildAt(0)).getAdapter().getCount());
		String[] pages = { "params", "detail", "evaluation" };
		int[] rows = { R.id.productinfo_real_parameter, R.id.productinfo_real_detailimage, R.id.productinfo_real_morecomment };
		// pages and rows are index-aligned: each row opens ProductInfoShow, whose WebView loads
		// the same detail page with its own show value.
		for (int i = 0; i < 3; i++) {
			p.findViewById(rows[i]).performClick();
			WebView web = (WebView) follow(p, ProductInfoShow.class).findViewById(R.id.productinfo_webview_info);
			assertEquals(server.baseUrl() + "wap/productDetail.html?itemId=13&app=true&show=" + pages[i], shadowOf(web).getLastLoadedUrl());
		}
		p.findViewById(R.id.enter_shop).performClick();
		assertEquals("4", follow(p, ShopInfoActivity.class).getIntent().getStringExtra("shopid"));
		tap(p, R.id.productinfo_text_sharet);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		// The share is checked through the first log entry under the tag OnekeyShare, which
		// carries the product name followed by its detail URL.
		assertTrue(ShadowLog.getLogsForTag("OnekeyShare").get(0).msg.contains("text=纯棉圆领T恤http://www.mall.example/wap/productDetail.html?itemId=13"));
	}

	@Test
	public void choosingAgainShowsPriceAndStockOfTheNewSpec() {
		ProductInfoActivity p = detail("13");
		tap(p, R.id.productinfo_rela_choose);
		// Row 0 holds colours and row 1 holds sizes, so (0,0) then (1,2) is red XL.
		pick(p, 0, 0);
		pick(p, 1, 2);
		assertEquals("¥ 65.00 库存:5", text(p, R.id.price) + " " + text(p, R.id.allnumber)); // 红 XL
		// Only the colour changes, and the price stays at 65.00 while the stock goes from 5 to 10,
		// so stock depends on both specs.
		pick(p, 0, 1);
		assertEquals("¥ 65.00 库存:10", text(p, R.id.price) + " " + text(p, R.id.allnumber)); // 白 XL
		// Going back to M gives the lower price of 59.00, so the price follows the size here.
		pick(p, 1, 0);
		assertEquals("¥ 59.00 库存:30", text(p, R.id.price) + " " + text(p, R.id.allnumber)); // 白 M
	}

	@Test
	public void addToCartLogsInFirstThenTheServerCartGainsTheLine() {
		ProductInfoActivity p = detail("2");
		tap(p, R.id.productinfo_text_addcar); // opens the panel
		// The second tap happens before sign-in, so it opens LoginActivity instead of adding.
		tap(p, R.id.productinfo_text_addcar);
		follow(p, LoginActivity.class);
		login(DEMO_USER, DEMO_PWD);
		tap(p, R.id.productinfo_text_addcar);
		// The quantity starts at 1, so one tap makes 2, which the cart line below must show.
		tap(p, R.id.add);
		tap(p, R.id.productinfo_text_addcar);
		assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
		// Product 2 is added without a spec pick, and its cart line carries SKU 0.
		assertEquals(2, cartCount(2, 0));
	}

	@Test
	public void noSpecOrTooFewInStockAddsNothing() {
		login(DEMO_USER, DEMO_PWD);
		ProductInfoActivity p = detail("13");
		tap(p, R.id.productinfo_text_addcar);
		assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
		// Black is the third colour, and black XL has SKU 13009.
		pick(p, 0, 2);
		pick(p, 1, 2); // 黑 XL: none in stock
		tap(p, R.id.productinfo_text_addcar);
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
		assertEquals(0, cartCount(13, 13009));
	}

	@Test
	public void buyNowStopsAtTheStockAndOpensConfirmWithTheChosenSpec() {
		login(DEMO_USER, DEMO_PWD);
		ProductInfoActivity p = detail("14");
		tap(p, R.id.productinfo_text_bynow);
		assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
		pick(p, 0, 1); // 驼: 8 in stock
		// Starting from 1, seven taps reach the stock of 8 and the eighth is refused, so the
		// number stays at 8.
		for (int i = 0; i < 8; i++) tap(p, R.id.add);
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
		assertEquals("8", text(p, R.id.number));
		tap(p, R.id.productinfo_text_bynow);
		// getNextStartedActivity is used here instead of follow, so the intent's extras can be
		// checked without opening the confirm screen.
		Intent confirm = shadowOf(p).getNextStartedActivity();
		assertEquals(NewSureOrderActivity.class.getName(), confirm.getComponent().getClassName());
		assertEquals("shopbuynow", confirm.getStringExtra("shopinfo"));
		assertEquals("14", confirm.getStringExtra("temp"));
		assertEquals(8, confirm.getIntExtra("counts", 0));
		// 14002 is the SKU of camel, the cell picked above.
		assertEquals(14002, confirm.getIntExtra("measureCarId", 0));
		// The shopbuynow extra is a JSON string that carries the chosen spec as "颜色:驼".
		assertTrue(confirm.getStringExtra("shopbuynow").contains("\"measures\":\"颜色:驼\""));
	}

	@Test
	public void favouriteToggleNeedsLoginAndChangesTheServerFavourites() {
		ProductInfoActivity p = detail("2");
		tap(p, R.id.productinfo_text_collect);
		follow(p, LoginActivity.class);
		login(DEMO_USER, DEMO_PWD);
		tap(p, R.id.productinfo_text_collect);
		assertEquals("已收藏", text(p, R.id.productinfo_text_collect));
		assertTrue(favourite(2, 1));
		tap(p, R.id.productinfo_text_collect);
		assertEquals("收藏", text(p, R.id.productinfo_text_collect));
		assertTrue(!favourite(2, 1));
	}

	@Test
	public void meTabOpensShopFavouritesThatCanBeDeletedAndProductsThatOpen() {
		login(DEMO_USER, DEMO_PWD);
		MainActivity main = launch(MainActivity.class);
		tapTab(main, 4);
		main.findViewById(R.id.mycenter_btn_myshopcollect).performClick();
		MyCollectActivity c = follow(main, MyCollectActivity.class);
		assertTrue(visibleText(c).contains("武夷茶庄"));
		// textedtext switches the list into editing, so the next item tap opens a popup instead of
		// a shop.
		c.findViewById(R.id.textedtext).performClick();
		GridView shops = ((PullToRefreshGridView) c.findViewById(R.id.shop_collect)).getRefreshableView();
		shops.performItemClick(shops.getChildAt(0), 0, 0);
		// The button with id cancel is the one that removes the shop favourite, as the server
		// check after it shows.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.cancel).performClick();
		settle();
		assertTrue(!favourite(2, 2));
		assertEquals(0, shops.getAdapter().getCount());
		// A second tap on textedtext leaves editing before the products tab is chosen.
		c.findViewById(R.id.textedtext).performClick();
		c.findViewById(R.id.product).performClick();
		settle();
		GridView products = ((PullToRefreshGridView) c.findViewById(R.id.product_collect)).getRefreshableView();
		products.performItemClick(products.getChildAt(0), 0, 0);
		// The first product favourite is product 5.
		assertEquals("5", follow(c, ProductInfoActivity.class).getIntent().getStringExtra("productid"));
	}
}
