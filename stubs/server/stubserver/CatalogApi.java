/*
 * Backend replacement: stands in for the real mall server. Catalogue endpoints: platforms,
 * home topics, version, categories, product search and detail, specs, shops, favourites,
 * the logistics company map and the WebView pages under wap/.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import stubserver.Api.Fail;
import stubserver.Api.Req;
import stubserver.Store.Attr;
import stubserver.Store.Category;
import stubserver.Store.Comment;
import stubserver.Store.Favorite;
import stubserver.Store.Measure;
import stubserver.Store.Product;
import stubserver.Store.Shop;

/**
 * Registers the catalogue endpoints into a map from request path to handler; each handler gets the
 * request (parameters, session, store) and returns a value that Api turns into the reply. The
 * lookup helpers product and shop throw Fail -2 when the id is missing or unknown, so a handler
 * can stop with an in-band error without checking. The platformNo set by changePlatform filters
 * shops, search results and topic cards through onPlatform, which falls back to the store's
 * default platform. The favourite endpoints that call r.user() reply 10001 when no user is logged
 * in. The wap/ handlers build small HTML pages and return them as Raw.
 */
class CatalogApi {

	static void routes(Map<String, Api.Handler> m) {
		m.put("json/getPlatformsPhoneJson.html", r -> r.st.platforms);
		m.put("json/changePlatformPhoneJson.html", r -> {
			r.s.platformNo = r.st.defaultPlatformNo(); // an unknown platform falls back to it
			// The requested platformNo is compared with every platform, and a match replaces the
			// default set on the line above, so an empty or unknown value leaves the default in
			// place.
			for (Store.Platform p : r.st.platforms) if (p.platformNo.equals(r.str("platformNo"))) r.s.platformNo = p.platformNo;
			return Api.ok();
		});
		m.put("json/getTopicItemsPhoneJson.html", CatalogApi::topic);
		m.put("json/getAndroidVersionPhoneJson.html", r -> r.st.about);
		m.put("json/getDeepProductTypesPhoneJson.html", r -> r.st.categories);
		// Ten products per page; r.page() turns any page below 1 into 1.
		m.put("json/listAllProductsPhoneJson.html", r -> Api.page(search(r), r.page(), 10));
		m.put("json/getShopProductsPhoneJson.html", r -> {
			// Copies shopId into the parameter map as belongShop so search() filters on that shop;
			// because shop is then >= 0, search also skips its platform check.
			r.p.put("belongShop", r.str("shopId"));
			return Api.page(search(r), r.page(), 10);
		});
		m.put("json/categoryListAttrsPhoneJson.html", r -> {
			int cat = r.num("categoryId", 0);
			List<Attr> l = new ArrayList<>();
			for (Attr a : r.st.attrs)
				if (cat == 0 || contains(r.st.lineage(a.categoryId), cat) || contains(r.st.lineage(cat), a.categoryId)) l.add(a);
			return l;
		});
		m.put("json/findShopsPhoneJson.html", r -> {
			List<JsonObject> l = new ArrayList<>();
			// Matches on a plain substring of the trimmed shopName, so an empty name lists every
			// shop on the session's platform.
			for (Shop s : r.st.shops) if (onPlatform(r, s.platformNo) && s.shopName.contains(r.str("shopName").trim())) l.add(r.st.shopJson(s));
			return Api.page(l, r.page(), 10);
		});

		// product detail
		m.put("json/getProductDetailPhoneJson.html", r -> {
			Product p = product(r);
			// Each detail request adds one to readCount on the store's product before its JSON is
			// built.
			p.readCount++;
			return r.st.productJson(p);
		});
		m.put("json/getProductShopInfoPhoneJson.html", r -> {
			Shop s = r.st.shop(product(r).belongShopId);
			return s != null ? r.st.shopJson(s) : r.st.smallShopJson(0); // platform goods: id 0
		});
		m.put("json/getProductImagesPhoneJson.html", r -> {
			JsonArray a = new JsonArray();
			for (String img : product(r).images) a.add(image(img));
			return a;
		});
		m.put("json/getProductCommentsPhoneJson.html", r -> {
			int id = product(r).id;
			List<Comment> l = new ArrayList<>();
			for (Comment c : r.st.comments) if (c.productId == id) l.add(c);
			// Sorted by commentTime in descending order before paging, so the newest comments come
			// first.
			l.sort(Comparator.comparing((Comment c) -> c.commentTime).reversed());
			return Api.page(l, r.page(), 10);
		});
		m.put("json/productMeasuresPhoneJson.html", r -> {
			Map<String, List<Measure>> types = new LinkedHashMap<>(); // {} when the product has no specs
			// Groups specs by type name in the order each type first appears. For example,
			// Color/Red, Size/M and Color/Blue give {Color:[Red, Blue], Size:[M]}.
			for (Measure x : product(r).measures) types.computeIfAbsent(x.measureTypeName, k -> new ArrayList<>()).add(x);
			return types;
		});
		m.put("json/getMeasureCartesionPhoneJson.html", r -> {
			Product p = product(r);
			// the SKU made of exactly the listed measures (one per type), else none
			List<Integer> ids = new ArrayList<>();
			// Pieces that are not digits are dropped, so "3, x,5" gives [3, 5]. An empty
			// measureIds splits to [""], which gives an empty list.
			for (String id : r.str("measureIds").split(",")) if (id.trim().matches("\\d+")) ids.add(Integer.valueOf(id.trim()));
			return r.st.skuJson(p, r.st.skuFor(p, ids));
		});

		// shops
		m.put("json/getShopInfoPhoneJson.html", r -> r.st.shopJson(shop(r)));
		m.put("json/getShopFlashsPhoneJson.html", r -> {
			JsonArray a = new JsonArray();
			Shop s = shop(r);
			for (int i = 0; i < s.flashs.size(); i++) {
				JsonObject j = image(s.flashs.get(i));
				// Flash images get ids 1, 2, 3 and so on from their position in the shop's list.
				j.addProperty("id", i + 1);
				a.add(j);
			}
			return a;
		});
		m.put("json/getShopProductTypePhoneJson.html", r -> shop(r).shopTypes);

		// favourites: favoriteType 1 = product, 2 = shop
		m.put("json/isMyFavoritePhoneJson.html", r -> String.valueOf(r.s.userId != null && favorite(r) != null));
		m.put("json/getCollectItemByItemIdPhoneJson.html", r -> {
			// A guest, or an item that is not a favourite, gets {id: 0} rather than an error.
			Favorite f = r.s.userId == null ? null : favorite(r);
			if (f != null) return favoriteJson(r, f);
			JsonObject j = new JsonObject();
			j.addProperty("id", 0);
			return j;
		});
		m.put("json/addToFavoritePhoneJson.html", r -> {
			int uid = r.user().id, type = r.num("favoriteType", 1), id = r.num("itemId", -1);
			// The item must exist for its type, and any favoriteType other than 1 is checked as a
			// shop.
			if (type == 1 ? r.st.product(id) == null : r.st.shop(id) == null) throw new Fail(-2, "收藏对象不存在");
			// Adding the same item twice keeps one favourite and still replies success.
			if (favorite(r) == null) {
				Favorite f = new Favorite();
				f.id = r.st.nextId(); f.userId = uid; f.itemId = id; f.favoriteType = type;
				r.st.favorites.add(f);
			}
			return Api.ok();
		});
		m.put("json/deleteFavoritesPhoneJson.html", r -> {
			int uid = r.user().id;
			// The ids are split on commas without trimming and compared as exact strings, so "3,
			// 4" removes 3 but not " 4". Only the caller's own favourites can match.
			List<String> ids = List.of(r.str("favoriteIds").split(","));
			r.st.favorites.removeIf(f -> f.userId == uid && ids.contains(String.valueOf(f.id)));
			return Api.ok();
		});
		m.put("json/myFavoritesPhoneJson.html", r -> favorites(r, 1));
		m.put("json/myfavoriteShopsPhoneJson.html", r -> favorites(r, 2));

		m.put("json/getLogisticsCoMapPhoneJson.html", r -> r.st.logistics);
		m.put("wap/productDetail.html", CatalogApi::productPage);
		m.put("wap/logistic.html", CatalogApi::logisticPage);
	}

	/**
	 * A linear membership test in which v = 0 never matches, so category 0 is never found in any
	 * array.
	 */
	static boolean contains(int[] a, int v) { for (int x : a) if (x == v && v != 0) return true; return false; }

	/** Whether a product or shop of that platform is shown to this session: its chosen platform, else the default one. */
	static boolean onPlatform(Req r, String platformNo) {
		return platformNo.equals(r.s.platformNo != null ? r.s.platformNo : r.st.defaultPlatformNo());
	}

	/**
	 * Uses itemId over productId whenever the itemId key is present, even when its value is empty.
	 * A non-numeric or empty value becomes -1 before the lookup.
	 */
	static Product product(Req r) { return product(r, r.p.containsKey("itemId") ? "itemId" : "productId"); }

	static Product product(Req r, String key) {
		Product p = r.st.product(r.num(key, -1));
		if (p == null) throw new Fail(-2, "商品不存在");
		return p;
	}

	static Shop shop(Req r) {
		Shop s = r.st.shop(r.num("shopId", -1));
		if (s == null) throw new Fail(-2, "店铺不存在");
		return s;
	}

	static JsonObject image(String path) {
		JsonObject j = new JsonObject();
		j.addProperty("imagePath", path);
		return j;
	}

	static BigDecimal decimal(String s) {
		// Empty or unparsable text gives null, and search reads null as no bound on that side.
		try { return s.isEmpty() ? null : new BigDecimal(s.trim()); } catch (NumberFormatException e) { return null; }
	}

	/** listAllProducts: the session's platform, name, category (any level), attributes (AND), price range, shop, shop type; sorted by orderType. */
	static List<JsonObject> search(Req r) {
		String name = r.str("productName").trim().toLowerCase();
		int cat = r.num("categoryId", 0), shop = r.num("belongShop", -1), type = r.num("shopProductType", 0);
		// Attribute filters arrive as parallel lists split on ASCII or full-width commas, with key
		// i paired with value i. Entries past the shorter list are ignored.
		String[] keys = r.str("attrKVM.key").split("[,，]"), values = r.str("attrKVM.value").split("[,，]");
		BigDecimal lo = decimal(r.str("startPrice")), hi = decimal(r.str("endPrice"));
		List<Product> l = new ArrayList<>();
		next: for (Product p : r.st.products) {
			// The name matches case-insensitively in either the product name or its tags.
			if (!name.isEmpty() && !p.name.toLowerCase().contains(name) && !p.tags.toLowerCase().contains(name)) continue;
			if (cat != 0 && !contains(r.st.lineage(p.category), cat)) continue;
			for (int i = 0; i < keys.length && i < values.length; i++)
				if (!keys[i].isEmpty() && !values[i].equals(p.attrs.get(keys[i].trim()))) continue next;
			// Both bounds are inclusive, so a price equal to lo or hi is kept.
			if (lo != null && p.price.compareTo(lo) < 0 || hi != null && p.price.compareTo(hi) > 0) continue;
			if (shop >= 0 && p.belongShopId != shop || type > 0 && !Objects.equals(p.shopProductType, type)) continue;
			if (shop < 0 && !onPlatform(r, p.platformNo)) continue; // a shop's own page lists all its goods
			l.add(p);
		}
		int order = r.num("orderType", 0);
		// orderType 1 sorts by saleCount, highest first; 2 sorts by ascending price and then
		// reverses, giving high to low; 102 sorts by price low to high. Any other value keeps
		// store order.
		if (order == 1) l.sort(Comparator.comparingInt((Product p) -> -p.saleCount));
		if (order == 2 || order == 102) l.sort(Comparator.comparing((Product p) -> p.price));
		if (order == 2) Collections.reverse(l);
		List<JsonObject> out = new ArrayList<>();
		for (Product p : l) out.add(r.st.productJson(p));
		return out;
	}

	/** TOPIC: a home block; its cards are products, categories or shops, by the topic's kind. */
	static Object topic(Req r) {
		String name = r.str("topicName");
		JsonObject t = new JsonObject();
		JsonArray items = new JsonArray();
		t.addProperty("title", name);
		t.addProperty("description", "");
		// Every topic with a matching topicName adds its items. The title and description come
		// from the last match, and an unmatched name gives the name as title, "" and no items.
		for (int n = 0; n < r.st.topics.size(); n++) {
			Store.Topic topic = r.st.topics.get(n);
			if (!topic.topicName.equals(name)) continue;
			t.addProperty("title", topic.title);
			t.addProperty("description", topic.description);
			for (int i = 0; i < topic.refs.size(); i++) {
				int ref = topic.refs.get(i);
				JsonObject card = card(r, topic.kind, ref);
				// A null card drops its ref, but i still advances, so links and images stay paired
				// by index with refs.
				if (card == null) continue;
				JsonObject it = new JsonObject();
				// The item id comes from positions: topic index n and ref index i give
				// (n+1)*100+i, so the third ref of the second topic gets 202.
				it.addProperty("id", (n + 1) * 100 + i);
				it.addProperty("topicId", n + 1);
				it.addProperty("resourseId", ref);
				it.addProperty("resourseType", topic.kind);
				it.addProperty("topicType", topic.kind);
				it.addProperty("platformNo", r.s.platformNo == null ? "" : r.s.platformNo);
				it.addProperty("topicItemName", card.get("name").getAsString());
				it.addProperty("topicItemTitle", card.get("name").getAsString());
				it.addProperty("topicItemDescription", "");
				it.addProperty("topicItemLink", i < topic.links.size() && !topic.links.get(i).isEmpty() ? r.st.baseUrl + topic.links.get(i) : ""); // wap/ pages of this server
				// images runs parallel to refs; a ref with no image at its index gets "".
				it.addProperty("topicItemImage", i < topic.images.size() ? topic.images.get(i) : "");
				it.add("item", card);
				items.add(it);
			}
		}
		t.add("items", items);
		return t;
	}

	/** CARD (Findproductitem3): id is a product id, a category id or a shop id; null for a product or shop of another platform. */
	static JsonObject card(Req r, String kind, int ref) {
		JsonObject c = new JsonObject();
		c.addProperty("id", ref);
		if (kind.equals("category")) {
			Category cat = r.st.category(ref);
			// Ref 0 is the all-categories card, with a fixed icon under baseUrl. Any other unknown
			// category id drops the card. Categories are not filtered by platform.
			if (ref != 0 && cat == null) return null;
			String icon = cat == null ? r.st.baseUrl + "img/cat_all.png" : cat.icon;
			c.addProperty("name", cat == null ? "全部分类" : cat.name);
			c.addProperty("imagePath", icon);
			c.addProperty("iconImage", icon);
		} else if (kind.equals("shop")) {
			Shop s = r.st.shop(ref);
			if (s == null || !onPlatform(r, s.platformNo)) return null;
			c.addProperty("name", s.shopName);
			c.addProperty("shopName", s.shopName);
			c.addProperty("imagePath", s.shopBigImg);
			c.addProperty("iconImage", s.shopLogo);
			c.addProperty("shopLogo", s.shopLogo);
			c.addProperty("shopSmallImg", s.shopSmallImg);
		} else {
			// Any kind other than category or shop is read as a product.
			Product p = r.st.product(ref);
			if (p == null || !onPlatform(r, p.platformNo)) return null;
			c.addProperty("name", p.name);
			c.addProperty("imagePath", p.imagePath);
			c.addProperty("iconImage", p.imagePath);
			c.addProperty("price", p.price);
			c.addProperty("price2", p.price2);
			c.addProperty("saleCount", p.saleCount);
			c.addProperty("stock", r.st.stockOf(p, null));
			c.addProperty("belongShopId", p.belongShopId);
			c.addProperty("belongShopName", r.st.shopName(p.belongShopId));
			c.addProperty("shopName", r.st.shopName(p.belongShopId));
		}
		return c;
	}

	static Favorite favorite(Req r) {
		// Calls r.user(), so a guest gets 10001 here. Callers that must not fail test r.s.userId
		// first.
		int uid = r.user().id, type = r.num("favoriteType", 1), id = r.num("itemId", -1);
		for (Favorite f : r.st.favorites) if (f.userId == uid && f.itemId == id && f.favoriteType == type) return f;
		return null;
	}

	static JsonObject favoriteJson(Req r, Favorite f) {
		JsonObject j = MallServer.GSON.toJsonTree(f).getAsJsonObject();
		if (f.favoriteType == 1) {
			Product p = r.st.product(f.itemId);
			j.addProperty("itemName", p.name);
			j.addProperty("itemIcon", p.imagePath);
			j.addProperty("itemPrice", p.price);
		} else {
			Shop s = r.st.shop(f.itemId);
			j.addProperty("itemName", s.shopName);
			j.addProperty("itemIcon", s.shopLogo);
			// A shop favourite always reports itemPrice 0.
			j.addProperty("itemPrice", 0);
		}
		return j;
	}

	static Object favorites(Req r, int type) {
		int uid = r.user().id;
		List<JsonObject> l = new ArrayList<>();
		// Inserting at index 0 reverses the store's order. Since addToFavorite appends, the most
		// recently added favourites come first.
		for (Favorite f : r.st.favorites) if (f.userId == uid && f.favoriteType == type) l.add(0, favoriteJson(r, f));
		return Api.page(l, r.page(), 10);
	}

	// ---- WebView pages --------------------------------------------------------------------

	static String esc(Object o) {
		// & is replaced first, so the &lt; and &gt; made afterwards are not escaped a second time.
		return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static Api.Raw html(String title, String body) {
		// Wraps body, which is taken as ready HTML, in a page with a UTF-8 charset and a
		// device-width viewport; only the title is escaped here.
		String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
		return new Api.Raw(page.getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
	}

	/** show=params (attributes, specs), detail (description and images), evaluation (reviews). */
	static Object productPage(Req r) {
		// Reads only itemId, unlike product(r), and an unknown id gives a page saying so instead
		// of a Fail.
		Product p = r.st.product(r.num("itemId", -1));
		if (p == null) return html("商品详情", "<p>商品不存在</p>");
		StringBuilder b = new StringBuilder("<h3>" + esc(p.name) + "</h3>");
		String show = r.str("show");
		if (show.equals("params")) {
			b.append("<table>");
			if (!p.brandName.isEmpty()) b.append("<tr><td>品牌</td><td>").append(esc(p.brandName)).append("</td></tr>");
			// Rows follow the store's attrs order, and each looks up the product's value with the
			// attribute id as a string key.
			for (Attr a : r.st.attrs)
				if (p.attrs.containsKey(String.valueOf(a.id)))
					b.append("<tr><td>").append(esc(a.attrShowName)).append("</td><td>").append(esc(p.attrs.get(String.valueOf(a.id)))).append("</td></tr>");
			Map<String, String> types = new LinkedHashMap<>();
			// Values of one spec type are joined with " / ", so Red and Blue under Color give "Red
			// / Blue".
			for (Measure x : p.measures) types.merge(x.measureTypeName, x.measureName, (a, c) -> a + " / " + c);
			for (Map.Entry<String, String> t : types.entrySet())
				b.append("<tr><td>").append(esc(t.getKey())).append("</td><td>").append(esc(t.getValue())).append("</td></tr>");
			b.append("</table>");
		} else if (show.equals("evaluation")) {
			SimpleDateFormat f = new SimpleDateFormat(Store.DATE);
			for (Comment c : r.st.comments)
				if (c.productId == p.id)
					b.append("<p><b>").append(esc(c.commentUserName)).append("</b> ").append(f.format(c.commentTime)).append("<br>").append(esc(c.comment)).append("</p>");
			// Tests whether any review was written by looking for a <p> after the h3 heading,
			// which never matches.
			if (b.indexOf("<p>") < 0) b.append("<p>暂无评价</p>");
		} else {
			// Any other show value, including none, renders the description followed by the
			// full-width images.
			b.append("<p>").append(esc(p.description)).append("</p>");
			for (String img : p.images) b.append("<img style=\"width:100%\" src=\"").append(img).append("\">");
		}
		return html(p.name, b.toString());
	}

	/** Tracking of an order (orderNo) or of goods sent back for a refund (refundNo). */
	static Object logisticPage(Req r) {
		SimpleDateFormat f = new SimpleDateFormat(Store.DATE);
		// A refundNo that matches a refund takes priority over orderNo.
		Store.Refund rf = r.st.refund(r.str("refundNo"));
		if (rf != null) {
			if (rf.trackingNo == null) return html("物流信息", "<p>买家尚未退货</p>");
			// The company code is mapped to its display name through the logistics map and falls
			// back to the raw code.
			String co = r.st.logistics.getOrDefault(rf.logisticsCo, rf.logisticsCo);
			return html("物流信息", "<p>" + esc(co) + " 运单号 " + esc(rf.trackingNo) + "</p><p>" + f.format(rf.stepTime) + " 买家已寄出</p>");
		}
		Store.Order o = r.st.order(r.str("orderNo"));
		if (o == null) return html("物流信息", "<p>没有物流信息</p>");
		if (o.sendGoodsTime == null) return html("物流信息", "<p>订单 " + esc(o.orderNo) + "：卖家尚未发货</p>");
		// The carrier and waybill shown are fixed text built from the order number.
		StringBuilder b = new StringBuilder("<p>圆通速递 运单号 YT" + esc(o.orderNo) + "</p>");
		b.append("<p>").append(f.format(o.sendGoodsTime)).append(" 卖家已发货</p>");
		// Statuses 5 and 6 show as signed for; any other status after sending shows as in transit.
		if (o.orderStatus == 5 || o.orderStatus == 6) b.append("<p>已签收</p>"); else b.append("<p>运输中</p>");
		return html("物流信息", b.toString());
	}
}
