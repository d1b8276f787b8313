/*
 * Backend replacement: stands in for the real mall server (not reachable here). In-memory state
 * of that server, seeded from seed.json beside this class, with the domain rules the app relies
 * on: prices, stock, freight, coupons, orders and refunds. Public fields so tests can look in.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Store {

	public static class Platform { public int id, defaultPlatform; public String platformName, areaIdentify, platformNo, indexChannelPageName; }
	public static class Category { public int id; public String name, icon; public List<Category> children = new ArrayList<>(); transient Category parent; }
	public static class Attr { public int id, categoryId; public String attrShowName, attrValue; }
	public static class ShopType { public int id; public String name, typeName; }
	public static class Shop {
		public int id; public double praiseRate; public Date addTime;
		public String platformNo, shopName, shopLogo, shopSmallImg, shopBanner, shopBigImg, shopDescription, ownerName, ownerQq, telno, belongAreaName, belongShangquanName;
		public List<ShopType> shopTypes = new ArrayList<>(); public List<String> flashs = new ArrayList<>(); public Address returnAddress;
	}
	public static class Measure { public int id, measureShowType; public String measureTypeName, measureName, measureIcon = ""; }
	public static class Sku { public Integer id; public List<Integer> measureIds = new ArrayList<>(); public BigDecimal price; public int stock; }
	public static class Freight { public int number; public BigDecimal amount, moreAmount; }
	public static class Product {
		public int id, saleCount, readCount, stock, category, belongShopId, hotSale, newSale; public Integer shopProductType;
		public String platformNo, name, imagePath, description, tags = "", promotion = "", freeShippingStr, brandName = "";
		public BigDecimal price, price2; public Freight freight;
		public List<String> images = new ArrayList<>(); public Map<String, String> attrs = new HashMap<>();
		public List<Measure> measures = new ArrayList<>(); public List<Sku> skus = new ArrayList<>();
	}
	public static class Comment { public int productId, commentType; public String commentUserName, comment, commentUserIcon = ""; public Date commentTime; }
	public static class County { public String areaid, area; }
	public static class City { public String cityid, city; public List<County> areas = new ArrayList<>(); }
	public static class Province { public String provinceid, province; public List<City> cities = new ArrayList<>(); }
	public static class Coupon { public int id, belongShopId; public boolean activity; public String str, imageUrl = ""; public BigDecimal orderAmount, youhuiAmount; public Date startDate, endDate; }
	public static class User { public int id, sex, goTop; public String name, password, nickName, userIcon = "", telno = "", email = ""; public List<String> openids = new ArrayList<>(); }
	public static class Address { public int id, userId, defaultAddress; public String contactName, telNo, province, city, area, address, placeId = ""; }
	public static class MyCoupon { public int id, userId, couponId; public String couponNo, isUsed = "0", remark = ""; public Date gotDate, usedDate; }
	public static class Message { public int id, userId, messageState = 1; public String messageTitle, messageContent; public Date sendTime; }
	public static class Favorite { public int id, userId, itemId, favoriteType; }
	public static class CartLine { public int id, userId, productId, skuId, count; public Date addDate; }
	public static class Order {
		public String orderNo, buyerName, buyerTelno, buyerProvince, buyerCity, buyerArea, buyerAddress, invPayee = "", buyerScript = "";
		public int userId, belongShop, orderStatus = 1, payStatus, payType = 1, isComment, invNeed, invType = 1, addressId, couponId, myCouponId;
		public BigDecimal goodsAmount, yunfeiAmount, payAmount; public Date addTime, payTime, sendGoodsTime; public boolean deleted;
		public List<OrderItem> orderItems = new ArrayList<>();
	}
	public static class OrderItem {
		public int id, itemId, measureCartesianId, itemCount, status;
		public String itemName, itemIcon, measures, belongOrderNo, refundNo, refundApplyTimes = "0", maxRefundAmount, yunfei;
		public BigDecimal itemPrice, buyerPayPrice;
	}
	public static class Refund {
		public int id, orderItemId, orderStatus; public BigDecimal amount; public Date applyTime, stepTime;
		public String refundNo, belongOrderNo, applyCause, refuseCause = "", status, logisticsCo, trackingNo, buyerMsg, sellerMsg = "", images;
		public transient Map<String, byte[]> photos; // the return's photos, as sent
	}
	public static class About { public int id = 1; public String qqNo1, qqNo2, qqNo3, qqNo4, telNo1, androidVersion, androidVersionExplain, androidDownloadUrl, logoImage, mainTitle, copyright; }
	public static class Topic { public String topicName, title, description = "", kind; public List<Integer> refs = new ArrayList<>(); public List<String> images = new ArrayList<>(), links = new ArrayList<>(); }
	public static class Session {
		public final String id; public Integer userId; public String platformNo, lastTelno, retrieveUser;
		public final Map<String, String> codes = new HashMap<>();
		Session(String id) { this.id = id; }
		boolean used() { return userId != null || platformNo != null || lastTelno != null || retrieveUser != null || !codes.isEmpty(); }
	}
	/** Shape of seed.json. */
	static class Seed {
		List<Platform> platforms; List<Category> categories; List<Attr> attrs; List<Shop> shops; List<Product> products; List<Comment> comments;
		List<Province> regions; List<Coupon> coupons; List<User> users; List<Address> addresses; List<MyCoupon> myCoupons; List<Message> messages;
		List<Favorite> favorites; List<CartLine> cart; List<Order> orders; List<Refund> refunds; List<Topic> topics;
		About about; Map<String, String> logistics; String platformShopName, serviceQq; Address platformReturn;
	}

	public List<Platform> platforms; public List<Category> categories; public List<Attr> attrs; public List<Shop> shops; public List<Product> products;
	public List<Comment> comments; public List<Province> regions; public List<Coupon> coupons; public List<User> users; public List<Address> addresses;
	public List<MyCoupon> myCoupons; public List<Message> messages; public List<Favorite> favorites; public List<CartLine> cart;
	public List<Order> orders; public List<Refund> refunds; public List<Topic> topics; public About about; public Map<String, String> logistics;
	public String platformShopName, serviceQq; public Address platformReturn;
	public final Map<String, Session> sessions = new HashMap<>();
	public final Map<String, byte[]> uploads = new HashMap<>();
	/** Last SMS code "sent" to each phone number (none is sent: it is logged). */
	public final Map<String, String> lastCodes = new HashMap<>();
	final Map<Integer, Category> categoryById = new HashMap<>();
	final String baseUrl;
	int seq = 1000, orderSeq = 100000;
	final Random random = new Random();

	static final String DATE = "yyyy-MM-dd HH:mm:ss";
	static final long DAY = 24L * 3600 * 1000;

	Store(String baseUrl) {
		this.baseUrl = baseUrl;
		load();
	}

	/** Seed dates are "yyyy-MM-dd HH:mm:ss" or offsets from now such as "-3d", "-5h", "+30d". */
	static class SeedDate extends TypeAdapter<Date> {
		public void write(JsonWriter out, Date d) throws IOException { out.value(d == null ? null : new SimpleDateFormat(DATE).format(d)); }
		public Date read(JsonReader in) throws IOException {
			String s = in.nextString();
			char unit = s.charAt(s.length() - 1);
			if (unit == 'd' || unit == 'h' || unit == 'm') {
				long n = Long.parseLong(s.substring(0, s.length() - 1).replace("+", ""));
				return new Date(System.currentTimeMillis() + n * (unit == 'd' ? DAY : unit == 'h' ? 3600000L : 60000L));
			}
			try { return new SimpleDateFormat(DATE).parse(s); } catch (ParseException e) { throw new IOException(e); }
		}
	}

	void load() {
		String text;
		try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException | NullPointerException e) {
			throw new IllegalStateException("stubserver/seed.json not on the class path", e);
		}
		// Image paths in the seed are relative ("img/..."); they become URLs of this server.
		text = text.replace("\"img/", "\"" + baseUrl + "img/");
		Seed s = new GsonBuilder().registerTypeAdapter(Date.class, new SeedDate()).create().fromJson(text, Seed.class);
		platforms = s.platforms; categories = s.categories; attrs = s.attrs; shops = s.shops; products = s.products; comments = s.comments;
		regions = s.regions; coupons = s.coupons; users = s.users; addresses = s.addresses; myCoupons = s.myCoupons; messages = s.messages;
		favorites = s.favorites; cart = s.cart; orders = new ArrayList<>(); refunds = new ArrayList<>(); topics = s.topics; about = s.about;
		logistics = s.logistics; platformShopName = s.platformShopName; serviceQq = s.serviceQq; platformReturn = s.platformReturn;
		index(categories, null);
		for (Order o : s.orders) { // seeded orders: items name only product, sku and count; the rest is computed
			List<Line> lines = new ArrayList<>();
			for (OrderItem i : o.orderItems) {
				Product p = product(i.itemId);
				lines.add(new Line(0, p, sku(p, i.measureCartesianId), i.itemCount));
			}
			Address a = address(o.userId, o.addressId);
			Order made = makeOrder(o.userId, o.orderNo, lines, a, coupon(o.couponId), o.payType, o.buyerScript, o.invNeed, o.invType, o.invPayee);
			made.orderStatus = o.orderStatus; made.payStatus = o.payStatus; made.isComment = o.isComment;
			made.addTime = o.addTime; made.payTime = o.payTime; made.sendGoodsTime = o.sendGoodsTime;
			for (int k = 0; k < made.orderItems.size(); k++) made.orderItems.get(k).id = o.orderItems.get(k).id;
			orders.add(made);
			orderSeq = Math.max(orderSeq, Integer.parseInt(o.orderNo) + 1);
		}
		for (Refund r : s.refunds) {
			OrderItem i = orderItem(r.orderItemId);
			Order o = order(i.belongOrderNo);
			r.belongOrderNo = o.orderNo;
			if (r.amount == null) r.amount = new BigDecimal(i.maxRefundAmount);
			if (r.stepTime == null) r.stepTime = r.applyTime;
			i.refundNo = r.refundNo;
			i.refundApplyTimes = "1";
			if (r.status.endsWith("FINISH")) i.status = 1;
			refunds.add(r);
		}
		for (List<?> l : List.of(attrs, shops, products, coupons, users, addresses, myCoupons, messages, favorites, cart, refunds))
			for (Object x : l) seq = Math.max(seq, idOf(x) + 1);
		for (Order o : orders) for (OrderItem i : o.orderItems) seq = Math.max(seq, i.id + 1);
	}

	private static int idOf(Object x) {
		try { Object v = x.getClass().getField("id").get(x); return v == null ? 0 : (Integer) v; } catch (ReflectiveOperationException e) { return 0; }
	}

	private void index(List<Category> list, Category parent) {
		for (Category c : list) { c.parent = parent; categoryById.put(c.id, c); index(c.children, c); }
	}

	int nextId() { return seq++; }

	// ---- look-ups -------------------------------------------------------------------------

	public Product product(int id) { for (Product p : products) if (p.id == id) return p; return null; }
	public String defaultPlatformNo() { for (Platform p : platforms) if (p.defaultPlatform == 1) return p.platformNo; return null; }
	public Shop shop(int id) { for (Shop s : shops) if (s.id == id) return s; return null; }
	public User user(String name) { for (User u : users) if (u.name.equals(name) || (!u.telno.isEmpty() && u.telno.equals(name))) return u; return null; }
	public User user(int id) { for (User u : users) if (u.id == id) return u; return null; }
	public Order order(String no) { for (Order o : orders) if (o.orderNo.equals(no)) return o; return null; }
	public Refund refund(String no) { for (Refund r : refunds) if (r.refundNo.equals(no)) return r; return null; }
	public Coupon coupon(int id) { for (Coupon c : coupons) if (c.id == id) return c; return null; }
	public Address address(int userId, int id) { for (Address a : addresses) if (a.id == id && a.userId == userId) return a; return null; }
	public OrderItem orderItem(int id) { for (Order o : orders) for (OrderItem i : o.orderItems) if (i.id == id) return i; return null; }
	public Category category(int id) { return categoryById.get(id); }

	public Sku sku(Product p, int skuId) {
		if (p != null) for (Sku s : p.skus) if (s.id == skuId) return s;
		return null;
	}

	public List<CartLine> cartOf(int userId) {
		List<CartLine> l = new ArrayList<>();
		for (CartLine c : cart) if (c.userId == userId) l.add(c);
		return l;
	}

	public List<Address> addressesOf(int userId) {
		List<Address> l = new ArrayList<>();
		for (Address a : addresses) if (a.userId == userId) l.add(a);
		l.sort(Comparator.comparingInt(a -> -a.defaultAddress));
		return l;
	}

	public String shopName(int shopId) { Shop s = shop(shopId); return s == null ? platformShopName : s.shopName; }
	String shopQq(int shopId) { Shop s = shop(shopId); return s == null ? about.qqNo1 : s.ownerQq; }

	/** The category and its parent and grandparent ids, [cat, parent, grandparent] (0 if none). */
	int[] lineage(int categoryId) {
		int[] r = new int[3];
		Category c = category(categoryId);
		for (int i = 0; i < 3 && c != null; i++, c = c.parent) r[i] = c.id;
		return r;
	}

	// ---- prices, stock, freight -----------------------------------------------------------

	static BigDecimal money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP); }

	public BigDecimal unitPrice(Product p, Sku s) { return s != null ? s.price : p.price; }

	public int stockOf(Product p, Sku s) {
		if (s != null) return s.stock;
		if (p.skus.isEmpty()) return p.stock;
		int n = 0;
		for (Sku k : p.skus) n += k.stock;
		return n;
	}

	void takeStock(Product p, Sku s, int n) {
		if (s != null) s.stock -= n; else p.stock -= n;
		p.saleCount += n;
	}

	/** First `number` pieces cost `amount`, each further piece `moreAmount`; no rule = free shipping. */
	public BigDecimal freight(Product p, int count) {
		if (p.freight == null) return money(BigDecimal.ZERO);
		int more = Math.max(0, count - p.freight.number);
		return money(p.freight.amount.add(p.freight.moreAmount.multiply(BigDecimal.valueOf(more))));
	}

	public String measuresText(Product p, Sku s) {
		if (s == null) return "";
		StringBuilder b = new StringBuilder();
		for (Integer id : s.measureIds)
			for (Measure m : p.measures)
				if (m.id == id) b.append(b.length() > 0 ? " " : "").append(m.measureTypeName).append(':').append(m.measureName);
		return b.toString();
	}

	/** The SKU whose measures are exactly the given ones, or null. */
	public Sku skuFor(Product p, List<Integer> measureIds) {
		for (Sku s : p.skus)
			if (s.measureIds.size() == measureIds.size() && s.measureIds.containsAll(measureIds) && measureIds.containsAll(s.measureIds)) return s;
		return null;
	}

	// ---- coupons --------------------------------------------------------------------------

	boolean valid(MyCoupon m) {
		Coupon c = coupon(m.couponId);
		long now = System.currentTimeMillis();
		return "0".equals(m.isUsed) && c != null && c.startDate.getTime() <= now && now <= c.endDate.getTime();
	}

	/** couponId → number of unused, unexpired copies the user holds. */
	public Map<Integer, Integer> heldCoupons(int userId) {
		Map<Integer, Integer> m = new LinkedHashMap<>();
		for (MyCoupon c : myCoupons) if (c.userId == userId && valid(c)) m.merge(c.couponId, 1, Integer::sum);
		return m;
	}

	/** Coupons the user may use on goods worth `goods` from shop `shopId`. */
	List<Coupon> usable(int userId, int shopId, BigDecimal goods) {
		List<Coupon> l = new ArrayList<>();
		for (Integer id : heldCoupons(userId).keySet()) {
			Coupon c = coupon(id);
			if ((c.belongShopId == 0 || c.belongShopId == shopId) && goods.compareTo(c.orderAmount) >= 0) l.add(c);
		}
		return l;
	}

	// ---- orders ---------------------------------------------------------------------------

	/** One line to buy: a cart line (cartId) or a buy-now pick (cartId 0). */
	public static class Line {
		final int cartId; final Product p; final Sku s; final int count;
		Line(int cartId, Product p, Sku s, int count) { this.cartId = cartId; this.p = p; this.s = s; this.count = count; }
		BigDecimal amount(Store st) { return money(st.unitPrice(p, s).multiply(BigDecimal.valueOf(count))); }
	}

	BigDecimal goods(List<Line> lines) { BigDecimal g = BigDecimal.ZERO; for (Line l : lines) g = g.add(l.amount(this)); return g; }
	BigDecimal freight(List<Line> lines) { BigDecimal f = BigDecimal.ZERO; for (Line l : lines) f = f.add(freight(l.p, l.count)); return f; }
	/** A coupon takes off its amount, at most the goods. */
	static BigDecimal discount(Coupon c, BigDecimal goods) { return c == null ? BigDecimal.ZERO : c.youhuiAmount.min(goods); }

	/** Lines grouped by shop, in order of first appearance. */
	static Map<Integer, List<Line>> byShop(List<Line> lines) {
		Map<Integer, List<Line>> m = new LinkedHashMap<>();
		for (Line l : lines) m.computeIfAbsent(l.p.belongShopId, k -> new ArrayList<>()).add(l);
		return m;
	}

	Order makeOrder(int userId, String orderNo, List<Line> lines, Address a, Coupon coupon, int payType, String script, int invNeed, int invType, String invPayee) {
		Order o = new Order();
		o.orderNo = orderNo; o.userId = userId; o.belongShop = lines.get(0).p.belongShopId; o.payType = payType;
		o.buyerScript = script == null ? "" : script; o.invNeed = invNeed; o.invType = invType; o.invPayee = invPayee == null ? "" : invPayee;
		o.addressId = a.id; o.buyerName = a.contactName; o.buyerTelno = a.telNo; o.buyerProvince = a.province; o.buyerCity = a.city;
		o.buyerArea = a.area; o.buyerAddress = a.address; o.addTime = new Date();
		BigDecimal goods = goods(lines), freight = freight(lines), discount = discount(coupon, goods);
		o.couponId = coupon == null ? 0 : coupon.id;
		// goodsAmount: the order total before the discount (the app shows goodsAmount − payAmount as 优惠)
		o.goodsAmount = money(goods.add(freight)); o.yunfeiAmount = money(freight); o.payAmount = money(goods.add(freight).subtract(discount));
		for (Line l : lines) {
			OrderItem i = new OrderItem();
			i.id = nextId(); i.itemId = l.p.id; i.itemName = l.p.name; i.itemIcon = l.p.imagePath; i.itemCount = l.count;
			i.measureCartesianId = l.s == null ? 0 : l.s.id; i.measures = measuresText(l.p, l.s); i.belongOrderNo = orderNo;
			i.itemPrice = money(unitPrice(l.p, l.s));
			// the discount is shared over the items by their amounts
			BigDecimal share = goods.signum() == 0 ? BigDecimal.ZERO : discount.multiply(l.amount(this)).divide(goods, 2, RoundingMode.HALF_UP);
			i.buyerPayPrice = money(l.amount(this).subtract(share));
			i.maxRefundAmount = i.buyerPayPrice.toPlainString();
			i.yunfei = freight(l.p, l.count).toPlainString();
			o.orderItems.add(i);
		}
		return o;
	}

	/**
	 * Creates one unpaid order per shop, uses the chosen coupons, takes the stock and removes the
	 * cart lines. shopCoupon: shopId → couponId (0 = none).
	 */
	public List<Order> submit(User u, List<Line> lines, Address a, Map<Integer, Integer> shopCoupon, Map<Integer, String> scripts,
			int payType, int invNeed, int invType, String invPayee) {
		for (Line l : lines)
			if (l.count < 1 || l.count > stockOf(l.p, l.s)) throw new Api.Fail(-2, l.p.name + " 库存不足");
		List<Order> made = new ArrayList<>();
		for (Map.Entry<Integer, List<Line>> g : byShop(lines).entrySet()) {
			Coupon c = coupon(shopCoupon.getOrDefault(g.getKey(), 0));
			if (c != null && !usable(u.id, g.getKey(), goods(g.getValue())).contains(c)) throw new Api.Fail(-2, "优惠券不可用");
			Order o = makeOrder(u.id, String.valueOf(orderSeq++), g.getValue(), a, c, payType, scripts.get(g.getKey()), invNeed, invType, invPayee);
			if (c != null) for (MyCoupon m : myCoupons)
				if (m.userId == u.id && m.couponId == c.id && valid(m)) { m.isUsed = "1"; m.usedDate = new Date(); o.myCouponId = m.id; break; }
			for (Line l : g.getValue()) {
				takeStock(l.p, l.s, l.count);
				cart.removeIf(x -> x.id == l.cartId && x.userId == u.id);
			}
			orders.add(o);
			made.add(o);
		}
		return made;
	}

	/** Unpaid order → cancelled; stock and coupon come back. */
	public void cancel(Order o) {
		if (o.payStatus != 0 || o.orderStatus != 1) throw new Api.Fail(-2, "该订单不能取消");
		o.orderStatus = 7;
		for (OrderItem i : o.orderItems) {
			Product p = product(i.itemId);
			takeStock(p, sku(p, i.measureCartesianId), -i.itemCount);
		}
		for (MyCoupon m : myCoupons) if (m.id == o.myCouponId) { m.isUsed = "0"; m.usedDate = null; }
	}

	// ---- merchant side (no screen in the app): for tests ------------------------------------

	public void refuseRefund(String refundNo, String cause) {
		Refund r = refund(refundNo);
		if (r.status.endsWith("STEP1")) { r.refuseCause = cause; step(r, r.status.replace("STEP1", "REFUSE")); }
	}

	// ---- refunds --------------------------------------------------------------------------

	/** status → {text shown, days allowed for this step (0 = no deadline)}. */
	static final Map<String, Object[]> STATUS = new HashMap<>();
	static {
		STATUS.put("MONEY_STEP1", new Object[] { "退款申请等待卖家处理", 7 });
		STATUS.put("MONEY_STEP2", new Object[] { "卖家已同意退款，等待您确认收款", 10 });
		STATUS.put("MONEY_REFUSE", new Object[] { "卖家拒绝了退款申请", 7 });
		STATUS.put("MONEY_FINISH", new Object[] { "退款成功", 0 });
		STATUS.put("MONEY_OVERDUE", new Object[] { "逾期未确认收款", 0 });
		STATUS.put("BOTH_STEP1", new Object[] { "退货申请等待卖家处理", 7 });
		STATUS.put("BOTH_STEP2", new Object[] { "卖家已同意退货，等待您退货", 10 });
		STATUS.put("BOTH_STEP3", new Object[] { "您已退货，等待卖家退款", 10 });
		STATUS.put("BOTH_REFUSE", new Object[] { "卖家拒绝了退货申请", 7 });
		STATUS.put("BOTH_FINISH", new Object[] { "退款成功", 0 });
		STATUS.put("BOTH_OVERDUE", new Object[] { "逾期未确认收款", 0 });
	}

	void step(Refund r, String status) { r.status = status; r.stepTime = new Date(); }

	long deadline(Refund r) {
		Object[] s = STATUS.get(r.status);
		return s == null || (Integer) s[1] == 0 ? 0 : r.stepTime.getTime() + (Integer) s[1] * DAY;
	}

	/** Applies the deadlines that have passed (run before every request). */
	public void tick() {
		long now = System.currentTimeMillis();
		for (Refund r : refunds) {
			long d;
			while ((d = deadline(r)) != 0 && d < now) {
				String next = r.status.endsWith("STEP1") ? r.status.replace("STEP1", "STEP2")
						: r.status.equals("MONEY_STEP2") ? "MONEY_OVERDUE" : r.status.equals("BOTH_STEP3") ? "BOTH_OVERDUE" : "CLOSED";
				r.status = next;
				r.stepTime = new Date(d);
				if (next.equals("CLOSED")) close(r);
			}
		}
	}

	/** A refund closed as overdue: the item can be applied for again, the order counts as paid. */
	void close(Refund r) {
		OrderItem i = orderItem(r.orderItemId);
		i.refundNo = null;
		Order o = order(r.belongOrderNo);
		boolean open = false;
		for (OrderItem x : o.orderItems) open |= x.refundNo != null && x.status == 0;
		if (!open && o.payStatus == 2) o.payStatus = 1;
	}

	public void finishRefund(Refund r) {
		if (!r.status.matches("MONEY_STEP2|MONEY_OVERDUE|BOTH_STEP3|BOTH_OVERDUE")) throw new Api.Fail(-2, "检测到异常操作！");
		step(r, r.status.startsWith("MONEY") ? "MONEY_FINISH" : "BOTH_FINISH");
		orderItem(r.orderItemId).status = 1;
		order(r.belongOrderNo).payStatus = 3;
	}

	/**
	 * A new application for item, or a change of its refund old (in STEP1 or REFUSE). goods = the
	 * return-goods path (bothSubmitApplyRefund), else money only.
	 */
	public Refund applyRefund(User u, OrderItem item, Refund old, String amountText, String cause, String images, boolean goods) {
		if (item == null) throw new Api.Fail(-2, "检测到异常操作！");
		Order o = order(item.belongOrderNo);
		if (o.userId != u.id || o.payStatus == 0 || item.status != 0) throw new Api.Fail(-2, "检测到异常操作！");
		if (old == null && item.refundNo != null) throw new Api.Fail(-2, "检测到异常操作！");
		if (old != null && !old.status.matches(".*(STEP1|REFUSE)")) throw new Api.Fail(-2, "检测到异常操作！");
		if (!goods && o.orderStatus == 4) throw new Api.Fail(51000, "卖家已发货，需先提交退货申请。");
		if (goods && o.orderStatus != 4) throw new Api.Fail(-2, "检测到异常操作！");
		if (o.orderStatus != 1 && o.orderStatus != 3 && o.orderStatus != 4) throw new Api.Fail(-2, "检测到异常操作！");
		if (amountText == null || amountText.trim().isEmpty()) throw new Api.Fail(51001, "请填写退款金额！");
		if (cause == null || cause.trim().isEmpty()) throw new Api.Fail(51002, "请填写退货原因！");
		BigDecimal amount;
		try { amount = money(new BigDecimal(amountText.trim())); } catch (NumberFormatException e) { throw new Api.Fail(51001, "请填写退款金额！"); }
		if (amount.signum() <= 0) throw new Api.Fail(51001, "请填写退款金额！");
		if (amount.compareTo(new BigDecimal(item.maxRefundAmount)) > 0) throw new Api.Fail(51003, "退款金额超出最大值！");
		int times = Integer.parseInt(item.refundApplyTimes);
		if (times >= 2) throw new Api.Fail(51007, "已达到申请次数上限（2次）！");
		Refund r = old;
		if (r == null) {
			r = new Refund();
			r.id = nextId(); r.refundNo = "R" + r.id; r.orderItemId = item.id; r.belongOrderNo = o.orderNo;
			refunds.add(r);
			item.refundNo = r.refundNo;
		}
		r.amount = amount; r.applyCause = cause.trim(); r.images = images; r.refuseCause = ""; r.applyTime = new Date();
		r.orderStatus = o.orderStatus;
		step(r, o.orderStatus == 4 ? "BOTH_STEP1" : "MONEY_STEP1");
		item.refundApplyTimes = String.valueOf(times + 1);
		o.payStatus = 2;
		return r;
	}

	// ---- JSON views (the shapes the app's beans read) ----------------------------------------

	Gson gson() { return MallServer.GSON; }

	public JsonObject productJson(Product p) {
		JsonObject j = gson().toJsonTree(p).getAsJsonObject();
		for (String k : new String[] { "images", "attrs", "measures", "skus", "freight" }) j.remove(k);
		int[] l = lineage(p.category);
		j.addProperty("categoryParent", l[1]);
		j.addProperty("categoryGradparent", l[2]);
		j.addProperty("stock", stockOf(p, null));
		j.addProperty("belongShopName", shopName(p.belongShopId));
		JsonArray fl = new JsonArray();
		if (p.freight != null) fl.add(gson().toJsonTree(p.freight));
		j.add("freightList", fl);
		j.addProperty("yunfei", p.freight == null ? "包邮" : p.freight.amount.toPlainString());
		return j;
	}

	public JsonObject skuJson(Product p, Sku s) {
		JsonObject j = new JsonObject();
		j.addProperty("id", s == null ? null : s.id);
		j.addProperty("price", unitPrice(p, s));
		j.addProperty("stock", s == null ? (p.skus.isEmpty() ? p.stock : 0) : s.stock);
		JsonArray ms = new JsonArray();
		if (s != null) for (Measure m : p.measures) if (s.measureIds.contains(m.id)) ms.add(gson().toJsonTree(m));
		j.add("measurements", ms);
		return j;
	}

	/** Shop as carried by cart groups and orders (Shop bean); the platform is shop 0. */
	public JsonObject smallShopJson(int shopId) {
		Shop s = shop(shopId);
		JsonObject j = new JsonObject();
		j.addProperty("id", shopId);
		j.addProperty("shopName", shopName(shopId));
		j.addProperty("telno", s == null ? about.telNo1 : s.telno);
		j.addProperty("ownerQq", shopQq(shopId));
		j.addProperty("favoriteCount", favoriteCount(shopId, 2));
		j.addProperty("productCount", productCount(shopId));
		return j;
	}

	public JsonObject shopJson(Shop s) {
		JsonObject j = gson().toJsonTree(s).getAsJsonObject();
		j.remove("flashs"); j.remove("returnAddress");
		j.addProperty("productCount", productCount(s.id));
		j.addProperty("favoriteCount", favoriteCount(s.id, 2));
		j.add("validCoupon", new JsonArray());
		return j;
	}

	int productCount(int shopId) { int n = 0; for (Product p : products) if (p.belongShopId == shopId) n++; return n; }
	int favoriteCount(int itemId, int type) { int n = 0; for (Favorite f : favorites) if (f.itemId == itemId && f.favoriteType == type) n++; return n; }

	public JsonObject couponJson(Coupon c, int count) {
		JsonObject j = gson().toJsonTree(c).getAsJsonObject();
		j.addProperty("count", count);
		return j;
	}

	public JsonObject orderJson(Order o) {
		JsonObject j = gson().toJsonTree(o).getAsJsonObject();
		j.addProperty("orderPayStatusStr", o.payStatus == 0 ? "未付款" : "已付款");
		if (o.belongShop != 0) j.add("mShop", smallShopJson(o.belongShop));
		j.addProperty("belongShopName", shopName(o.belongShop));
		int n = 0;
		for (OrderItem i : o.orderItems) n += i.itemCount;
		j.addProperty("totalnum", n);
		JsonObject process = new JsonObject();
		process.addProperty("orderNo", o.orderNo); // the detail shows it as 订单号
		JsonArray pl = new JsonArray();
		pl.add(process);
		j.add("orderProcessList", pl);
		return j;
	}

	public JsonObject refundJson(Refund r) {
		JsonObject j = gson().toJsonTree(r).getAsJsonObject();
		Object[] st = STATUS.get(r.status);
		JsonObject info = new JsonObject();
		info.addProperty("statusName", r.status);
		info.addProperty("statusStr", (String) st[0]);
		info.addProperty("goodsStatusStr", r.orderStatus != 4 ? "卖家未发货" : r.trackingNo == null ? "卖家已发货" : "买家已退货");
		info.addProperty("daysLimit", (Integer) st[1]);
		j.add("statusInfo", info);
		Order o = order(r.belongOrderNo);
		Shop shop = shop(o.belongShop);
		Address back = shop == null || shop.returnAddress == null ? platformReturn : shop.returnAddress;
		j.addProperty("receiverName", back.contactName);
		j.addProperty("receiverTelNo", back.telNo);
		j.addProperty("receiverProvince", back.province);
		j.addProperty("receiverCity", back.city);
		j.addProperty("receiverArea", back.area);
		j.addProperty("receiverAddress", back.address);
		JsonObject d = new JsonObject();
		d.add("refund", j);
		d.addProperty("shopQq", shopQq(o.belongShop));
		d.addProperty("serviceQq", serviceQq);
		long left = deadline(r) - System.currentTimeMillis(); // < 0 also when there is no deadline
		if (left > 0) {
			long sec = left / 1000;
			JsonObject t = new JsonObject();
			t.addProperty("days", sec / 86400);
			t.addProperty("hours", sec / 3600 % 24);
			t.addProperty("minutes", sec / 60 % 60);
			t.addProperty("seconds", sec % 60);
			d.add("timeIntervalUtil", t);
		}
		return d;
	}

	/** A 6-digit code "sent" to a phone: kept in the session and logged, nothing is sent. */
	String sendCode(Session s, String telno) {
		String code = String.format("%06d", random.nextInt(1000000));
		s.codes.put(telno, code);
		s.lastTelno = telno;
		lastCodes.put(telno, code);
		System.out.println("[mall-server] SMS code for " + telno + ": " + code);
		return code;
	}
}
