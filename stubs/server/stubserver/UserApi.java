/*
 * Backend replacement: stands in for the real mall server. Account endpoints: login and
 * sessions, third-party binding, registration and SMS codes (logged, never sent), profile,
 * passwords, addresses and regions, messages and coupons.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubserver.Api.Fail;
import stubserver.Api.Req;
import stubserver.Store.Address;
import stubserver.Store.Coupon;
import stubserver.Store.Message;
import stubserver.Store.MyCoupon;
import stubserver.Store.User;

/**
 * Registers request handlers for account endpoints in the given map, keyed by path, and keeps all
 * account state in the in-memory store (r.st) and the caller's session (r.s), with errors thrown
 * as Fail carrying a code and a message. Handlers read parameters through Req.str and Req.num, and
 * most of them resolve the signed-in user through r.user(). Registration and phone changes need a
 * code that an earlier request put into the session's codes map for the same number; checkCode and
 * register remove that code once it matches. A password reset needs two calls in order:
 * getShortMessageVerifyForRetrievePsw records the user name in the session, and
 * changePswAfterCheckingMsgCode accepts only that user. Third-party sign-in keys accounts by
 * "<bindType>:<openid>", and bind moves such a key to one user. The mail endpoint only prints a
 * line to standard output.
 */
class UserApi {

	static void routes(Map<String, Api.Handler> m) {
		m.put("json/loginPhoneJson.html", r -> {
			if (r.str("username").isEmpty() || r.str("password").isEmpty()) throw new Fail(10002, "请输入用户名和密码");
			r.s.userId = account(r).id;
			return Api.ok();
		});
		m.put("json/logoutPhoneJson.html", r -> { r.s.userId = null; return Api.ok(); });
		m.put("json/getMyInfoPhoneJson.html", r -> userJson(r.user()));
		m.put("json/modifyMyInfoPhoneJson.html", r -> {
			User u = r.user();
			if (r.p.containsKey("user.sex")) u.sex = r.num("user.sex", u.sex);
			if (!r.str("user.nickName").isEmpty()) u.nickName = r.str("user.nickName");
			if (!r.str("user.userIcon").isEmpty()) u.userIcon = r.str("user.userIcon");
			return userJson(u);
		});
		m.put("json/modifyUserPswPhoneJson.html", r -> {
			User u = r.user();
			if (!u.password.equals(r.str("oldPsw"))) throw new Fail(10003, "原密码错误");
			u.password = newPassword(r, "password2");
			return Api.ok();
		});
		m.put("json/uploadPhotoPhoneJson.html", r -> {
			r.user();
			byte[] img;
			try { img = Base64.getMimeDecoder().decode(r.str("imgStr")); } catch (IllegalArgumentException e) { img = new byte[0]; }
			if (img.length == 0) return Api.err(-1, "上传失败");
			String name = "upload/" + r.st.nextId() + "_" + r.str("imgName").replaceAll("[^A-Za-z0-9._]", "");
			r.st.uploads.put(name, img);
			return r.st.baseUrl + name; // a bare JSON string
		});

		// third-party sign-in
		m.put("json/loginByThirdPartyIdPhoneJson.html", r -> {
			String key = openidKey(r);
			for (User u : r.st.users) if (u.openids.contains(key)) { r.s.userId = u.id; return Api.ok(); }
			throw new Fail(10015, "该账号未绑定");
		});
		m.put("json/loginBindingThirdPartyIdPhoneJson.html", r -> {
			bind(r, account(r));
			return Api.ok();
		});

		// registration and SMS codes
		m.put("json/getShortMessageVerifyForRegistPhoneJson.html", r -> {
			String tel = r.str("telno").trim();
			if (!tel.matches("1\\d{10}")) throw new Fail(10017, "请输入正确的手机号");
			if (r.st.user(tel) != null) throw new Fail(10017, "该手机号已被注册");
			r.st.sendCode(r.s, tel);
			return Api.ok();
		});
		m.put("json/registUsingTelnoPhoneJson.html", r -> { register(r, "password2"); return Api.ok(); });
		m.put("json/registPhoneJson.html", r -> {
			if (r.str("user.openid").isEmpty()) throw new Fail(10017, "第三方账号信息缺失");
			bind(r, register(r, "confirmPassword"));
			return Api.ok();
		});
		m.put("json/getShortMessageVerifyForChangingInfoPhoneJson.html", r -> {
			User u = r.user();
			if (u.telno.isEmpty()) throw new Fail(-2, "您还没有绑定手机");
			r.st.sendCode(r.s, u.telno);
			return Api.ok();
		});
		m.put("json/checkMsgCodePhoneJson.html", r -> {
			if (r.s.lastTelno == null || !r.str("verifyCode").equals(r.s.codes.get(r.s.lastTelno))) throw new Fail(-2, "验证码错误");
			return Api.ok();
		});
		m.put("json/checkMsgCodeAndChangePswPhoneJson.html", r -> { // binds a new phone to the user
			User u = r.user();
			String tel = r.str("telno").trim();
			checkCode(r, tel);
			User other = r.st.user(tel);
			if (other != null && other != u) throw new Fail(-2, "该手机号已被注册");
			u.telno = tel;
			return Api.ok();
		});
		m.put("json/getBindInfoByUserNamePhoneJson.html", r -> {
			User u = named(r, "username");
			return Api.err(0, u.telno + "," + u.email);
		});
		m.put("json/getShortMessageVerifyForRetrievePswPhoneJson.html", r -> {
			User u = named(r, "username");
			if (u.telno.isEmpty()) throw new Fail(-2, "该用户没有绑定手机");
			r.st.sendCode(r.s, u.telno);
			r.s.retrieveUser = u.name;
			return Api.ok();
		});
		m.put("sendMailJson.html", r -> {
			User u = named(r, "user.name");
			if (u.email.isEmpty()) throw new Fail(-2, "该用户没有绑定邮箱");
			System.out.println("[mall-server] mail to " + u.email + ": reset the password of " + u.name);
			return Api.ok();
		});
		m.put("json/changePswAfterCheckingMsgCodePhoneJson.html", r -> {
			User u = r.st.user(r.str("username"));
			if (u == null || !u.name.equals(r.s.retrieveUser)) throw new Fail(-2, "检测到异常操作！");
			String password = newPassword(r, "password2");
			checkCode(r, u.telno);
			u.password = password;
			return Api.ok();
		});

		// addresses and regions
		m.put("json/myAddresssPhoneJson.html", r -> r.st.addressesOf(r.user().id));
		m.put("json/addAddressPhoneJson.html", r -> {
			User u = r.user();
			Address a = new Address();
			a.id = r.st.nextId();
			a.userId = u.id;
			fill(r, a);
			r.st.addresses.add(a);
			if (r.st.addressesOf(u.id).size() == 1) a.defaultAddress = 1;
			oneDefault(r, a);
			return Api.ok();
		});
		m.put("json/getUserAddressPhoneJson.html", r -> address(r, "addressId"));
		m.put("json/modifyAddressPhoneJson.html", r -> {
			Address a = address(r, "address.id");
			fill(r, a);
			oneDefault(r, a);
			return Api.ok();
		});
		m.put("json/deleteAddressPhoneJson.html", r -> {
			Address a = address(r, "addressId");
			r.st.addresses.remove(a);
			List<Address> left = r.st.addressesOf(a.userId);
			if (a.defaultAddress == 1 && !left.isEmpty()) left.get(0).defaultAddress = 1;
			return Api.ok();
		});
		m.put("json/getProvincesPhoneJson.html", r -> {
			JsonArray a = new JsonArray();
			for (Store.Province p : r.st.regions) a.add(pair("provinceid", p.provinceid, "province", p.province));
			return a;
		});
		m.put("json/getCitiesPhoneJson.html", r -> {
			JsonArray a = new JsonArray();
			for (Store.Province p : r.st.regions)
				if (p.province.equals(r.str("province"))) for (Store.City c : p.cities) a.add(pair("cityid", c.cityid, "city", c.city));
			return a;
		});
		m.put("json/getXianquPhoneJson.html", r -> {
			JsonArray a = new JsonArray();
			for (Store.Province p : r.st.regions)
				for (Store.City c : p.cities)
					if (c.city.equals(r.str("city"))) for (Store.County x : c.areas) a.add(pair("areaid", x.areaid, "area", x.area));
			return a;
		});

		// messages
		m.put("json/messageListPhoneJson.html", r -> {
			User u = r.user();
			List<Message> l = new ArrayList<>();
			for (Message x : r.st.messages) if (x.userId == u.id) l.add(x);
			l.sort(Comparator.comparing((Message x) -> x.sendTime).reversed());
			return Api.page(l, r.page(), 10);
		});
		m.put("json/readMessagePhoneJson.html", r -> { message(r).messageState = 2; return Api.ok(); });
		m.put("json/deleteMessagePhoneJson.html", r -> { r.st.messages.remove(message(r)); return Api.ok(); });

		// coupons
		m.put("json/getCouponByTypePhoneJson.html", r -> {
			User u = r.user();
			int type = r.num("couponType", -1);
			long now = System.currentTimeMillis();
			List<JsonObject> l = new ArrayList<>();
			for (MyCoupon x : r.st.myCoupons) {
				Coupon c = r.st.coupon(x.couponId);
				if (x.userId != u.id || c == null) continue;
				boolean used = !"0".equals(x.isUsed), expired = !used && c.endDate.getTime() < now, valid = r.st.valid(x);
				if (type == -1 ? valid : type == 0 ? valid && c.belongShopId == 0 : type == 1 ? valid && c.belongShopId != 0
						: type == 2 ? used : type == 3 && expired) l.add(myCouponJson(r, x, c));
			}
			int order = r.num("orderType", 0);
			Comparator<JsonObject> by = order % 100 == 3 ? Comparator.comparing(j -> j.getAsJsonObject("coupon").get("youhuiAmount").getAsBigDecimal())
					: order % 100 == 2 ? Comparator.comparing(j -> j.getAsJsonObject("coupon").get("orderAmount").getAsBigDecimal())
					: Comparator.comparing(j -> j.get("couponEndDate").getAsString());
			l.sort(order > 100 ? by.reversed() : by);
			return Api.page(l, r.page(), 10);
		});
		m.put("json/gainActivityCouponPhoneJson.html", r -> {
			User u = r.user();
			if (u.goTop != 0) throw new Fail(-2, "您已经领取过活动优惠券");
			for (Coupon c : r.st.coupons) if (c.activity) {
				MyCoupon x = new MyCoupon();
				x.id = r.st.nextId(); x.userId = u.id; x.couponId = c.id; x.couponNo = "C" + x.id; x.gotDate = new Date();
				r.st.myCoupons.add(x);
			}
			u.goTop = 1;
			return Api.ok();
		});
	}

	static JsonObject userJson(User u) {
		JsonObject j = new JsonObject();
		j.addProperty("name", u.name);
		j.addProperty("nickName", u.nickName);
		j.addProperty("sex", u.sex);
		j.addProperty("userIcon", u.userIcon);
		j.addProperty("telno", u.telno);
		j.addProperty("email", u.email);
		j.addProperty("goTop", u.goTop);
		return j;
	}

	static void checkCode(Req r, String telno) {
		String code = r.s.codes.get(telno);
		if (code == null || !code.equals(r.str("verifyCode"))) throw new Fail(-2, "验证码错误");
		r.s.codes.remove(telno); // used up
	}

	static String newPassword(Req r, String repeat) {
		String p = r.str("password");
		if (p.length() < 6) throw new Fail(10017, "密码至少6位");
		if (!p.equals(r.str(repeat))) throw new Fail(10017, "两次输入的密码不一致");
		return p;
	}

	static User register(Req r, String repeat) {
		String tel = r.str("username").trim();
		if (r.st.user(tel) != null) throw new Fail(10017, "该手机号已被注册");
		String code = r.s.codes.get(tel);
		if (code == null || !code.equals(r.str("verifyCode"))) throw new Fail(10017, "验证码错误");
		String password = newPassword(r, repeat);
		r.s.codes.remove(tel);
		User u = new User();
		u.id = r.st.nextId();
		u.name = tel; u.telno = tel; u.nickName = tel; u.password = password;
		r.st.users.add(u);
		r.s.userId = u.id;
		return u;
	}

	/** The user named by username, if password is theirs. */
	static User account(Req r) {
		User u = r.st.user(r.str("username"));
		if (u == null || !u.password.equals(r.str("password"))) throw new Fail(10002, "用户名或密码错误");
		return u;
	}

	static User named(Req r, String key) {
		User u = r.st.user(r.str(key));
		if (u == null) throw new Fail(10002, "用户不存在");
		return u;
	}

	/** A third-party account as a user keeps it: "<bindType>:<openid>". */
	static String openidKey(Req r) {
		if (r.str("user.openid").isEmpty()) throw new Fail(-2, "检测到异常操作！");
		return r.str("user.bindType") + ":" + r.str("user.openid");
	}

	static void bind(Req r, User u) {
		String key = openidKey(r);
		for (User x : r.st.users) x.openids.remove(key);
		u.openids.add(key);
		r.s.userId = u.id;
	}

	static Address address(Req r, String key) {
		Address a = r.st.address(r.user().id, r.num(key, -1));
		if (a == null) throw new Fail(-2, "地址不存在");
		return a;
	}

	static void fill(Req r, Address a) {
		String name = r.str("address.ContactName").isEmpty() ? r.str("address.contactName") : r.str("address.ContactName");
		if (name.isEmpty() || r.str("address.telNo").isEmpty() || r.str("address.address").isEmpty()) throw new Fail(-2, "请填写完整的收货信息");
		a.contactName = name; a.telNo = r.str("address.telNo"); a.address = r.str("address.address"); a.province = r.str("address.province");
		a.city = r.str("address.city"); a.area = r.str("address.area"); a.placeId = r.str("address.placeId");
		if (r.p.containsKey("address.defaultAddress")) a.defaultAddress = r.num("address.defaultAddress", 0) == 1 ? 1 : 0;
	}

	static void oneDefault(Req r, Address a) {
		if (a.defaultAddress == 1) for (Address x : r.st.addressesOf(a.userId)) if (x != a) x.defaultAddress = 0;
	}

	static JsonObject pair(String k1, String v1, String k2, String v2) {
		JsonObject j = new JsonObject();
		j.addProperty(k1, v1);
		j.addProperty(k2, v2);
		return j;
	}

	static Message message(Req r) {
		int uid = r.user().id, id = r.num("messageId", -1);
		for (Message x : r.st.messages) if (x.id == id && x.userId == uid) return x;
		throw new Fail(-2, "消息不存在");
	}

	static JsonObject myCouponJson(Req r, MyCoupon x, Coupon c) {
		JsonObject j = MallServer.GSON.toJsonTree(x).getAsJsonObject();
		j.addProperty("couponName", c.str);
		j.add("couponStartDate", MallServer.GSON.toJsonTree(c.startDate));
		j.add("couponEndDate", MallServer.GSON.toJsonTree(c.endDate));
		j.add("coupon", r.st.couponJson(c, 1));
		return j;
	}
}
