/*
 * Backend replacement: stands in for the real mall server. Buying endpoints: cart, order
 * preview and submit (totals, freight, coupons, stock), the order list and its actions,
 * payment requests, comments, and refunds / returns.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Api.Fail;
import stubserver.Api.Req;
import stubserver.Store.Address;
import stubserver.Store.CartLine;
import stubserver.Store.Coupon;
import stubserver.Store.Line;
import stubserver.Store.Order;
import stubserver.Store.OrderItem;
import stubserver.Store.Product;
import stubserver.Store.Refund;
import stubserver.Store.Sku;
import stubserver.Store.User;

class OrderApi {

	static void routes(Map<String, Api.Handler> m) {
		// cart: a line is one product + SKU (measureCartesianId 0 = no spec)
		m.put("json/addToCarPhoneJson.html", r -> {
			User u = r.user();
			Product p = CatalogApi.product(r, "productId");
			Sku s = sku(r, p);
			int stock = r.st.stockOf(p, s);
			if (stock <= 0) throw new Fail(-2, "库存不足");
			CartLine c = line(r, u, p, s);
			if (c == null) {
				c = new CartLine();
				c.id = r.st.nextId(); c.userId = u.id; c.productId = p.id; c.skuId = s == null ? 0 : s.id; c.addDate = new Date();
				r.st.cart.add(c);
			}
			c.count = Math.min(stock, c.count + Math.max(1, r.num("count", 1)));
			return Api.ok();
		});
		m.put("json/getCarItemSortByShopPhoneJson.html", r -> {
			List<CartLine> lines = r.st.cartOf(r.user().id);
			lines.sort(Comparator.comparing((CartLine c) -> c.addDate).reversed());
			Map<Integer, JsonArray> groups = new java.util.LinkedHashMap<>();
			for (CartLine c : lines) {
				Product p = r.st.product(c.productId);
				groups.computeIfAbsent(p.belongShopId, k -> new JsonArray()).add(cartJson(r, c));
			}
			JsonArray a = new JsonArray();
			for (Map.Entry<Integer, JsonArray> g : groups.entrySet()) {
				JsonObject j = new JsonObject();
				j.add("shop", r.st.smallShopJson(g.getKey()));
				j.add("shopCarItems", g.getValue());
				a.add(j);
			}
			return a;
		});
		m.put("json/moreCarItemPhoneJson.html", r -> changeCount(r, 1));
		m.put("json/lessCarItemPhoneJson.html", r -> changeCount(r, -1));
		m.put("json/removeFromCarPhoneJson.html", r -> {
			r.st.cart.remove(cartLine(r));
			return Api.ok();
		});
		m.put("json/removeFromCarByCarItemIdsPhoneJson.html", r -> {
			int uid = r.user().id;
			List<String> ids = Arrays.asList(r.str("carItemIds").split(","));
			r.st.cart.removeIf(c -> c.userId == uid && ids.contains(String.valueOf(c.id)));
			return Api.ok();
		});

		// orders
		m.put("json/shoppingCarCreateOrderOrderJson.html", r -> preview(r, r.user(), cartLines(r, r.user())));
		m.put("json/buyNowOrderJson.html", r -> {
			User u = r.user();
			return preview(r, u, List.of(buyNowLine(r)));
		});
		m.put("json/submitOrderAppOrderJson.html", r -> {
			User u = r.user();
			Address a = r.st.address(u.id, r.num("addressId", -1));
			if (a == null) throw new Fail(-2, "请选择收货地址");
			List<Line> lines = r.p.containsKey("checkedCarItems") ? cartLines(r, u) : List.of(buyNowLine(r));
			if (lines.isEmpty()) throw new Fail(-2, "没有要结算的商品");
			Map<Integer, Integer> coupons = new HashMap<>();
			Map<Integer, String> scripts = new HashMap<>();
			Pattern key = Pattern.compile("simpleOrderMap\\[(-?\\d+)]\\.(useCouponId|buyerScript)");
			for (Map.Entry<String, String> e : r.p.entrySet()) {
				Matcher k = key.matcher(e.getKey());
				if (!k.matches()) continue;
				int shop = Integer.parseInt(k.group(1));
				if (k.group(2).equals("buyerScript")) scripts.put(shop, r.str(e.getKey()));
				else coupons.put(shop, Math.max(0, r.num(e.getKey(), 0)));
			}
			int payType = r.num("order.payType", 1) == 3 ? 3 : 1;
			List<Order> made = r.st.submit(u, lines, a, coupons, scripts, payType, r.num("order.invNeed", 0), r.num("order.invType", 1), r.str("order.invPayee"));
			return payReply(r, made, payType);
		});
		m.put("json/myOrdersPhoneJson.html", r -> orders(r, null));
		m.put("json/myOrderByOptPhoneJson.html", r -> orders(r, Arrays.asList(r.str("orderStatuString").split(","))));
		m.put("json/getOrderPhoneJson.html", r -> r.st.orderJson(order(r)));
		m.put("json/cancelOrderPhoneJson.html", r -> {
			Order o = order(r);
			r.st.cancel(o);
			return r.st.orderJson(o);
		});
		m.put("json/deleteOrderPhoneJson.html", r -> {
			Order o = order(r);
			if (!(o.orderStatus == 7 || o.orderStatus == 6 || o.orderStatus == 5 && o.isComment == 1)) throw new Fail(-2, "该订单不能删除");
			o.deleted = true;
			return Api.ok();
		});
		m.put("json/receiveOrderPhoneJson.html", r -> {
			Order o = order(r);
			if (o.orderStatus != 4) throw new Fail(-2, "该订单不能确认收货");
			o.orderStatus = 5;
			o.isComment = 0;
			return Api.ok();
		});
		m.put("json/commentsPhoneJson.html", r -> {
			User u = r.user();
			Order o = order(r, r.str("ThisOrderNo"));
			if (o.orderStatus != 5 || o.isComment != 0) throw new Fail(-2, "该订单不能评价");
			String[] ids = r.str("productIds").split(","), texts = r.str("comments").split(",", ids.length), types = r.str("commentTypes").split(",");
			for (int i = 0; i < ids.length; i++) {
				OrderItem it = null;
				for (OrderItem x : o.orderItems) if (String.valueOf(x.id).equals(ids[i].trim())) it = x;
				if (it == null) throw new Fail(-2, "检测到异常操作！");
				Store.Comment c = new Store.Comment();
				c.productId = it.itemId; c.commentUserName = u.nickName; c.commentUserIcon = u.userIcon; c.commentTime = new Date();
				c.comment = i < texts.length && !texts[i].trim().isEmpty() ? texts[i].trim() : "好评";
				c.commentType = i < types.length ? Math.max(0, Math.min(2, Api.toInt(types[i], 0))) : 0;
				r.st.comments.add(c);
			}
			o.isComment = 1;
			return Api.ok();
		});
		m.put("json/payThirdPartAppOrderJson.html", r -> {
			Order o = order(r);
			if (o.payStatus != 0 || o.orderStatus != 1) throw new Fail(-2, "该订单不能支付");
			return payReply(r, List.of(o), o.payType);
		});

		// refunds: money only while unshipped, return goods once shipped (orderStatus 4)
		m.put("detailRefundJson.html", r -> r.st.refundJson(refund(r, r.str("no"))));
		m.put("moneyFinishRefundJson.html", r -> {
			r.st.finishRefund(refund(r, r.str("refund.refundNo")));
			return Api.ok();
		});
		m.put("moneySubmitApplyRefundJson.html", r -> apply(r, false));
		m.put("bothSubmitApplyRefundJson.html", r -> apply(r, true));
		m.put("bothSubmitReturnInfoRefundJson.html", r -> {
			Refund f = refund(r, r.str("refund.refundNo"));
			if (!f.status.equals("BOTH_STEP2")) throw new Fail(-2, "检测到异常操作！");
			if (!r.st.logistics.containsKey(r.str("refund.logisticsCo")) || !r.str("refund.trackingNo").trim().matches("[A-Za-z0-9]{6,30}"))
				throw new Fail(51006, "请填写有效的物流信息！");
			f.logisticsCo = r.str("refund.logisticsCo");
			f.trackingNo = r.str("refund.trackingNo").trim();
			f.buyerMsg = r.str("buyerMsg");
			f.photos = photos(r.str("imageJson"));
			f.images = String.join(",", f.photos.keySet());
			r.st.step(f, "BOTH_STEP3");
			return Api.ok();
		});
	}

	/** The SKU named by measureCartesianId; required when the product has specs. */
	static Sku sku(Req r, Product p) {
		Sku s = r.st.sku(p, r.num("measureCartesianId", 0));
		if (s == null && !p.skus.isEmpty()) throw new Fail(-2, "请选择商品规格");
		return s;
	}

	static CartLine line(Req r, User u, Product p, Sku s) {
		int skuId = s == null ? 0 : s.id;
		for (CartLine c : r.st.cart) if (c.userId == u.id && c.productId == p.id && c.skuId == skuId) return c;
		return null;
	}

	static JsonObject cartJson(Req r, CartLine c) {
		Product p = r.st.product(c.productId);
		Sku s = r.st.sku(p, c.skuId);
		JsonObject j = new JsonObject();
		j.addProperty("id", c.id);
		j.addProperty("productId", String.valueOf(c.productId));
		j.addProperty("count", c.count);
		j.add("addDate", MallServer.GSON.toJsonTree(c.addDate));
		j.addProperty("belongShop", p.belongShopId);
		j.addProperty("belongShopName", r.st.shopName(p.belongShopId));
		j.addProperty("measureCartesianId", c.skuId);
		j.add("measureCartensian", s == null ? JsonNull.INSTANCE : r.st.skuJson(p, s));
		j.add("item", r.st.productJson(p));
		return j;
	}

	/** The user's cart line named by productId and measureCartesianId. */
	static CartLine cartLine(Req r) {
		User u = r.user();
		Product p = CatalogApi.product(r, "productId");
		CartLine c = line(r, u, p, r.st.sku(p, r.num("measureCartesianId", 0)));
		if (c == null) throw new Fail(-2, "购物车中没有该商品");
		return c;
	}

	static Object changeCount(Req r, int by) {
		CartLine c = cartLine(r);
		Product p = r.st.product(c.productId);
		int want = Math.max(1, c.count + by);
		if (by < 0 || want <= r.st.stockOf(p, r.st.sku(p, c.skuId))) c.count = want;
		// past the stock the asked count is answered but not kept: the app checks it against the stock ("库存不足！")
		JsonObject j = cartJson(r, c);
		j.addProperty("count", want);
		return j;
	}

	static List<Line> cartLines(Req r, User u) {
		List<Line> l = new ArrayList<>();
		for (String id : r.str("checkedCarItems").split(","))
			for (CartLine c : r.st.cartOf(u.id))
				if (String.valueOf(c.id).equals(id.trim())) {
					Product p = r.st.product(c.productId);
					l.add(new Line(c.id, p, r.st.sku(p, c.skuId), c.count));
				}
		return l;
	}

	/** Buy-now pick; a product's only SKU needs no choosing. */
	static Line buyNowLine(Req r) {
		Product p = CatalogApi.product(r, "itemId");
		Sku s = p.skus.size() == 1 ? p.skus.get(0) : sku(r, p);
		int n = r.num("buyCount", 1);
		if (n < 1 || n > r.st.stockOf(p, s)) throw new Fail(-2, "库存不足");
		return new Line(0, p, s, n);
	}

	/** TEMPORDER: one sub-order per shop, amounts for each address and for each usable coupon. */
	static JsonObject preview(Req r, User u, List<Line> lines) {
		Store st = r.st;
		List<Address> addresses = st.addressesOf(u.id);
		List<Integer> addressIds = new ArrayList<>();
		for (Address a : addresses) addressIds.add(a.id);
		if (addressIds.isEmpty()) addressIds.add(0); // no address yet: amounts still show, submit asks for one
		JsonObject t = new JsonObject();
		t.add("addressList", MallServer.GSON.toJsonTree(addresses));
		JsonObject couponMap = new JsonObject();
		for (Map.Entry<Integer, Integer> e : st.heldCoupons(u.id).entrySet())
			couponMap.add(String.valueOf(e.getKey()), st.couponJson(st.coupon(e.getKey()), e.getValue()));
		t.add("couponMap", couponMap);
		JsonArray subs = new JsonArray();
		for (Map.Entry<Integer, List<Line>> g : Store.byShop(lines).entrySet()) {
			int shopId = g.getKey();
			BigDecimal goods = st.goods(g.getValue()), freight = st.freight(g.getValue());
			List<Coupon> usable = st.usable(u.id, shopId, goods);
			JsonObject so = new JsonObject();
			so.addProperty("shopId", shopId);
			so.addProperty("shopName", st.shopName(shopId));
			so.addProperty("shopQq", st.shopQq(shopId));
			JsonObject byAddress = new JsonObject();
			JsonArray changeable = new JsonArray();
			for (int aid : addressIds) {
				JsonArray ids = new JsonArray();
				changeable.add(change(aid, null, goods, freight));
				for (Coupon c : usable) {
					ids.add(c.id);
					changeable.add(change(aid, c.id, goods.subtract(Store.discount(c, goods)), freight));
				}
				if (aid != 0) byAddress.add(String.valueOf(aid), ids);
			}
			so.add("addressIdCouponIdsMap", byAddress);
			so.add("changeable", changeable);
			JsonArray items = new JsonArray();
			for (Line l : g.getValue()) {
				JsonObject it = new JsonObject();
				it.addProperty("carItemId", l.cartId);
				it.addProperty("name", l.p.name);
				it.addProperty("icon", l.p.imagePath);
				it.addProperty("measures", st.measuresText(l.p, l.s));
				it.addProperty("price", Store.money(st.unitPrice(l.p, l.s)));
				it.addProperty("count", l.count);
				it.addProperty("amount", l.amount(st));
				it.addProperty("couponId", -1);
				BigDecimal f = st.freight(l.p, l.count);
				JsonArray ic = new JsonArray();
				for (int aid : addressIds) {
					ic.add(itemChange(aid, null, f));
					for (Coupon c : usable) ic.add(itemChange(aid, c.id, f));
				}
				it.add("changeable", ic);
				items.add(it);
			}
			so.add("itemList", items);
			subs.add(so);
		}
		t.add("subOrderList", subs);
		return t;
	}

	static JsonObject change(int addressId, Integer couponId, BigDecimal amount, BigDecimal freight) {
		JsonObject j = new JsonObject();
		j.addProperty("addressId", addressId);
		if (couponId != null) j.addProperty("couponId", couponId);
		j.addProperty("orderAmount", Store.money(amount));
		j.addProperty("orderFreight", Store.money(freight));
		return j;
	}

	static JsonObject itemChange(int addressId, Integer couponId, BigDecimal freight) {
		JsonObject j = new JsonObject();
		j.addProperty("addressId", addressId);
		if (couponId != null) j.addProperty("couponId", couponId);
		j.addProperty("freight", freight);
		if (freight.signum() == 0) j.addProperty("freightStr", "包邮");
		return j;
	}

	/** PAYALI (payType 1) or PAYWX (3) for the orders; no gateway: the stand-in SDKs answer "not paid". */
	static JsonObject payReply(Req r, List<Order> orders, int payType) {
		BigDecimal total = BigDecimal.ZERO;
		StringBuilder nos = new StringBuilder();
		for (Order o : orders) { total = total.add(o.payAmount); nos.append(nos.length() > 0 ? "_" : "").append(o.orderNo); }
		JsonObject j = new JsonObject();
		if (payType == 3) {
			j.addProperty("appId", "wx0000000000000000");
			j.addProperty("partnerId", "1900000000");
			j.addProperty("prepay_id", "wx" + nos);
			j.addProperty("nonceStr", Long.toHexString(r.st.random.nextLong()));
			j.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
			j.addProperty("paySign", Integer.toHexString((nos + total.toPlainString()).hashCode()).toUpperCase());
		} else {
			j.addProperty("payInfo", "partner=\"2088000000000000\"&seller_id=\"pay@mall.example\"&out_trade_no=\"" + nos
					+ "\"&subject=\"订单" + nos + "\"&total_fee=\"" + total.toPlainString() + "\"&service=\"mobile.securitypay.pay\""
					+ "&_input_charset=\"utf-8\"&sign=\"stub\"&sign_type=\"RSA\"");
		}
		return j;
	}

	static Object orders(Req r, List<String> statuses) {
		User u = r.user();
		List<Order> l = new ArrayList<>();
		for (Order o : r.st.orders) {
			if (o.userId != u.id || o.deleted) continue;
			if (statuses != null && !statuses.contains(String.valueOf(o.orderStatus))) continue;
			if (!r.str("searOrderStatus").isEmpty() && o.orderStatus != r.num("searOrderStatus", -9)) continue;
			if (!r.str("searPayStatus").isEmpty() && o.payStatus != r.num("searPayStatus", -9)) continue;
			if (!r.str("isComment").isEmpty() && o.isComment != r.num("isComment", -9)) continue;
			l.add(o);
		}
		l.sort(Comparator.comparing((Order o) -> o.addTime).reversed());
		List<JsonObject> out = new ArrayList<>();
		for (Order o : l) out.add(r.st.orderJson(o));
		return Api.page(out, r.page(), 10);
	}

	static Order order(Req r) { return order(r, r.str("orderNo")); }

	static Order order(Req r, String no) {
		Order o = r.st.order(no);
		if (o == null || o.userId != r.user().id) throw new Fail(-2, "订单不存在");
		return o;
	}

	static Refund refund(Req r, String no) {
		Refund f = r.st.refund(no);
		if (f == null || r.st.order(f.belongOrderNo).userId != r.user().id) throw new Fail(-2, "退款申请不存在");
		if (f.status.equals("CLOSED")) throw new Fail(51008, "由于逾期未处理，该申请已被关闭！");
		return f;
	}

	static Object apply(Req r, boolean goods) {
		User u = r.user();
		Refund old = r.str("refund.refundNo").isEmpty() ? null : refund(r, r.str("refund.refundNo"));
		OrderItem item = r.st.orderItem(old != null ? old.orderItemId : r.num("orderItem.id", -1));
		Refund f = r.st.applyRefund(u, item, old, r.str("refund.amount"), r.str("refund.applyCause"), String.join(",", photos(r.str("imageJson")).keySet()), goods);
		JsonObject j = Api.ok();
		j.addProperty("refundNo", f.refundNo); // the success screen's 查看详情 opens this refund
		return j;
	}

	/** imageJson is {"a.jpg":"<base64>",…}: each photo's name and bytes (none where the value isn't Base64). */
	static Map<String, byte[]> photos(String json) {
		Map<String, byte[]> m = new LinkedHashMap<>();
		Matcher k = Pattern.compile("\"([^\"]{1,80})\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
		while (k.find()) {
			byte[] b;
			try { b = Base64.getMimeDecoder().decode(k.group(2)); } catch (IllegalArgumentException e) { b = new byte[0]; }
			m.put(k.group(1), b);
		}
		return m;
	}
}
