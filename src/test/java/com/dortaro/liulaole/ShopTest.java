/*
 * Robolectric tests cover the shop page and the two classify screens it leads to, against the stub
 * server's Store. They check the shop profile and carousel, the favourite toggle through sign-in,
 * search, category and price-sort filtering, and paging by a more button and by pulling the grid
 * up. The helpers open a shop by id, tap and settle, and read the grid's products from its
 * adapter, so items off screen count too. One test adds products to the shared Store before
 * launching, so that paging has more than one page to load.
 */
package com.dortaro.liulaole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jalnevo.yg_liulaole_activity.ProductInfoActivity;
import com.jalnevo.yg_liulaole_activity.ShopInfoActivity;
import com.jalnevo.yg_liulaole_activity.ShopInfoClassifyActivity;
import com.jalnevo.yg_liulaole_activity.ShopInfoClassifyActivity1;
import com.jalnevo.yg_liulaole_activity.ShopInfoClassifyFragmentF;
import com.jalnevo.yg_liulaole_login.LoginActivity;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Shop page: profile, carousel, products with paging, favourite toggle, in-shop search and categories. */
public class ShopTest extends AppTestBase {

	static ShopInfoActivity shop(String id) {
		return launch(ShopInfoActivity.class, new Intent(context(), ShopInfoActivity.class).putExtra("shopid", id));
	}

	static void tap(View v) {
		v.performClick();
		settle();
	}

	/** The product names the grid shows, in order. */
	static String names(GridView g) {
		StringBuilder b = new StringBuilder();
		// Each name is followed by ';', so the string shows both order and count.
		for (int i = 0; i < g.getAdapter().getCount(); i++) b.append(((ygxx.owen.ssh.bean.ProductItem) g.getAdapter().getItem(i)).getName()).append(';');
		return b.toString();
	}

	static GridView classifyGrid(ShopInfoClassifyActivity1 c) {
		return ((PullToRefreshGridView) c.findViewById(R.id.shopinfoclassify_gridview_z)).getRefreshableView();
	}

	/** Drags the grid up past its end, as a user pulls for more. */
	static void pullUp(PullToRefreshGridView ptr) {
		GridView g = ptr.getRefreshableView();
		// The last item is selected so the grid sits at its end before the pull.
		g.setSelection(g.getCount() - 1);
		settle();
		pull(ptr, true);
	}

	/** The tabbed classify screen: a first page lost for want of a network comes with a pull, and the fourth tab is its own. */
	@Test
	public void tabbedClassifyRecoversAFailedFirstPageAndShowsEachTab() {
		// The network is off while the screen starts, so its first page fails to load.
		network(false);
		ShopInfoClassifyActivity c = launch(ShopInfoClassifyActivity.class, new Intent(context(), ShopInfoClassifyActivity.class).putExtra("shopid", "1"));
		PullToRefreshGridView ptr = (PullToRefreshGridView) c.findViewById(R.id.shopinfoclassify_gridview_z);
		network(true);
		// With the network back, this pull must load the first page.
		pull(ptr, false);
		assertTrue(ptr.getRefreshableView().getAdapter().getCount() > 0);
		((FragmentTabHost) c.findViewById(R.id.fragmenttabst)).getTabWidget().getChildTabViewAt(3).performClick();
		settle();
		assertTrue(c.getSupportFragmentManager().findFragmentByTag(c.getString(R.string.shopinfo_classify_f)) instanceof ShopInfoClassifyFragmentF);
	}

	@Test
	public void productPageOpensShopWithCarouselProductsAndProfile() {
		ProductInfoActivity p = ProductTest.detail("1");
		tap(p.findViewById(R.id.enter_shop));
		// Product 1 belongs to shop 闽味小铺.
		ShopInfoActivity s = follow(p, ShopInfoActivity.class);
		assertEquals("闽味小铺", ((TextView) s.findViewById(R.id.shopinfo_text_name)).getText().toString());
		assertEquals(2, ((ViewPager) ((ViewGroup) s.findViewById(R.id.slideshowView)).getChildAt(0)).getAdapter().getCount());
		assertEquals("福建桂圆干 500g;鼓浪屿馅饼礼盒;坚果大礼包;凤梨酥 12枚;", names((GridView) s.findViewById(R.id.shopinfo_gridview_shoplist)));
		// Tapping the shop icon shows the profile rows that the next checks read.
		tap(s.findViewById(R.id.shopinfo_img_icon));
		String shown = visibleText(s);
		assertTrue(shown, shown.contains("好评率 | 98.0% | 所在商圈 | 东街口 |"));
		assertTrue(shown, shown.contains("掌柜 | 林店主 | 电话 | 0591-80000001"));
	}

	@Test
	public void favouriteToggleNeedsLoginAndChangesTheServerFavourites() {
		ShopInfoActivity s = shop("1");
		tap(s.findViewById(R.id.shopinfo_text_shopcollect));
		follow(s, LoginActivity.class);
		login(DEMO_USER, DEMO_PWD);
		tap(s.findViewById(R.id.shopinfo_text_shopcollect));
		assertTrue(s.findViewById(R.id.shopinfo_text_shopcollect).isSelected());
		// Type 2 marks a shop favourite, here for shop 1.
		assertTrue(ProductTest.favourite(1, 2));
		tap(s.findViewById(R.id.shopinfo_text_shopcollect));
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		assertTrue(!ProductTest.favourite(1, 2));
	}

	@Test
	public void searchBoxCategoriesAndPriceSortNarrowTheShopsProducts() {
		ShopInfoActivity s = shop("1");
		EditText box = (EditText) s.findViewById(R.id.nationbarsearch);
		box.setText("凤梨酥 12");
		// The keyboard's search action opens ShopInfoClassifyActivity1, which lists only the
		// match.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ShopInfoClassifyActivity1 c = follow(s, ShopInfoClassifyActivity1.class);
		assertEquals("凤梨酥 12枚;", names(classifyGrid(c)));
		((EditText) c.findViewById(R.id.nationbarsearch)).setText("");
		tap(c.findViewById(R.id.nationbarshare));
		// An empty keyword is refused with a toast.
		assertEquals("请输入查询商品关键字!", ShadowToast.getTextOfLatestToast());
		tap(c.findViewById(R.id.shopinfo_lin_f));
		ListView types = (ListView) c.findViewById(R.id.shopinfo_list);
		// Row 1 of the category list is 糕点, which leaves two products.
		types.performItemClick(types.getChildAt(1), 1, 1); // 糕点
		settle();
		assertEquals("鼓浪屿馅饼礼盒;凤梨酥 12枚;", names(classifyGrid(c)));
		tap(c.findViewById(R.id.shopinfo_lin_j));
		// The first tap on the price sort keeps this order, and the second reverses it.
		assertEquals("鼓浪屿馅饼礼盒;凤梨酥 12枚;", names(classifyGrid(c)));
		tap(c.findViewById(R.id.shopinfo_lin_j));
		assertEquals("凤梨酥 12枚;鼓浪屿馅饼礼盒;", names(classifyGrid(c)));
		tap(c.findViewById(R.id.shopinfo_lin_f));
		tap(c.findViewById(R.id.shopinfo_lin_x));
		// After another tab, tapping the category tab opens the list again.
		tap(c.findViewById(R.id.shopinfo_lin_f)); // after another tab, the categories open again
		assertEquals(View.VISIBLE, types.getVisibility());
	}

	@Test
	public void moreButtonAndPullUpLoadTheNextPageUntilTheLast() {
		// Twelve products are added to shop 1's four, giving sixteen.
		for (int i = 0; i < 12; i++) {
			Store.Product p = new Store.Product();
			p.id = 100 + i;
			p.name = "桂圆" + i;
			p.imagePath = server.baseUrl() + "img/p1.png";
			p.price = BigDecimal.TEN;
			p.belongShopId = 1;
			p.category = 111;
			server.store().products.add(p);
		}
		ShopInfoActivity s = shop("1");
		GridView grid = (GridView) s.findViewById(R.id.shopinfo_gridview_shoplist);
		// The first page holds 10.
		assertEquals(10, grid.getAdapter().getCount());
		tap(s.findViewById(R.id.shopinfo_btn_more));
		// The more button loads the other 6, then hides and shows a toast that everything is
		// loaded.
		assertEquals(16, grid.getAdapter().getCount());
		assertEquals(View.GONE, s.findViewById(R.id.shopinfo_btn_more).getVisibility());
		assertEquals("已加载完了", ShadowToast.getTextOfLatestToast());
		tap(s.findViewById(R.id.shopinfo_text_shopclassify));
		ShopInfoClassifyActivity1 c = follow(s, ShopInfoClassifyActivity1.class);
		PullToRefreshGridView ptr = (PullToRefreshGridView) c.findViewById(R.id.shopinfoclassify_gridview_z);
		// The classify screen pages the same way, and after 16 a further pull shows 加载完了.
		assertEquals(10, classifyGrid(c).getAdapter().getCount());
		pullUp(ptr);
		assertEquals(16, classifyGrid(c).getAdapter().getCount());
		pullUp(ptr);
		assertEquals("加载完了", ShadowToast.getTextOfLatestToast());
	}
}
