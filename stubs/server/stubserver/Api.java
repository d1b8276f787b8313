/*
 * Backend replacement: stands in for the real mall server. What every endpoint handler shares:
 * the request (merged parameters, session, store), in-band errors and raw replies.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

public class Api {

	/** One endpoint: returns a bean/JsonObject (errcode 0 is added), a Map or List (as is), a String (a JSON string) or Raw. */
	public interface Handler { Object handle(Req r) throws Exception; }

	/** An in-band error reply {errcode, errMsg}; the HTTP status stays 200. */
	public static class Fail extends RuntimeException {
		final int code;
		public Fail(int code, String msg) { super(msg); this.code = code; }
	}

	/** A reply that is not JSON (HTML page, image) or JSON written by hand. */
	public static class Raw {
		final byte[] body; final String type;
		Raw(byte[] body, String type) { this.body = body; this.type = type; }
	}

	public static class Req {
		public final Map<String, String> p; public final Store.Session s; public final Store st;
		Req(Map<String, String> p, Store.Session s, Store st) { this.p = p; this.s = s; this.st = st; }

		/** The parameter, or "" when absent; the literal "null" counts as absent. */
		public String str(String k) {
			String v = p.get(k);
			return v == null || v.equals("null") ? "" : v;
		}

		public int num(String k, int def) { return toInt(str(k), def); }

		/** The logged-in user, or a 10001 reply. */
		public Store.User user() {
			Store.User u = s.userId == null ? null : st.user(s.userId);
			if (u == null) throw new Fail(10001, "用户未登陆");
			return u;
		}

		public int page() { return Math.max(1, num("page", 1)); }
	}

	static int toInt(String s, int def) {
		try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return def; }
	}

	public static JsonObject ok() { return err(0, "success"); }

	public static JsonObject err(int code, String msg) {
		JsonObject j = new JsonObject();
		j.addProperty("errcode", code);
		j.addProperty("errMsg", msg);
		return j;
	}

	/** PAGE<T>: 1-based page of `size` items; past the end the result is []. */
	public static JsonObject page(java.util.List<?> all, int page, int size) {
		JsonObject j = new JsonObject();
		int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
		j.add("result", MallServer.GSON.toJsonTree(all.subList(from, to)));
		j.addProperty("pageSize", size);
		j.addProperty("curPage", page);
		j.addProperty("totalSize", all.size());
		return j;
	}
}
