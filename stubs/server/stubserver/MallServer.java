/*
 * Backend replacement: stands in for the real mall server the app was written against (not
 * reachable here). JDK HTTP server on 127.0.0.1 + Gson, state in memory (Store, seeded from
 * seed.json). Always HTTP 200 with a body, errors in-band as {errcode, errMsg}; JSESSIONID
 * cookie sessions; query and form parameters merged; a placeholder PNG for every image path.
 * Sends no SMS or mail: codes are logged and readable with lastCode().
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class MallServer {

	static final Gson GSON = new GsonBuilder().setDateFormat(Store.DATE).disableHtmlEscaping().create();

	private final HttpServer http;
	private final ExecutorService pool = Executors.newFixedThreadPool(4);
	private final Map<String, Api.Handler> routes = new HashMap<>();
	private final Map<String, byte[]> pngs = new HashMap<>();
	private Store store;
	private final List<String> accessLog = new ArrayList<>();

	private MallServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		http.createContext("/", this::serve);
		http.setExecutor(pool);
		UserApi.routes(routes);
		CatalogApi.routes(routes);
		OrderApi.routes(routes);
		store = new Store(baseUrl());
	}

	/** Starts on 127.0.0.1:port (0 = any free port). */
	public static MallServer start(int port) {
		try {
			MallServer s = new MallServer(port);
			s.http.start();
			System.out.println("[mall-server] listening on " + s.baseUrl());
			return s;
		} catch (IOException e) {
			throw new IllegalStateException("mall server could not start", e);
		}
	}

	public static void main(String[] args) {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
	}

	public int port() { return http.getAddress().getPort(); }

	public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	public synchronized Store store() { return store; }

	/** Back to the seed: all state, sessions and codes are dropped. */
	public synchronized void reset() { store = new Store(baseUrl()); accessLog.clear(); }

	/** The request lines (path and query) served since the last reset, as an access log keeps them. */
	public synchronized List<String> accessLog() { return new ArrayList<>(accessLog); }

	/** The last SMS code "sent" to a phone number, or null. */
	public synchronized String lastCode(String telno) { return store.lastCodes.get(telno); }

	private void serve(HttpExchange ex) throws IOException {
		byte[] body;
		String type = "application/json;charset=UTF-8";
		String setCookie = null;
		try {
			String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
			Map<String, String> params = new LinkedHashMap<>();
			parse(ex.getRequestURI().getRawQuery(), params);
			parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), params);
			Object out;
			synchronized (this) {
				accessLog.add(ex.getRequestURI().toString());
				Store st = store;
				String sid = cookie(ex);
				Store.Session s = sid == null ? null : st.sessions.get(sid);
				boolean fresh = s == null;
				if (fresh) {
					s = new Store.Session(UUID.randomUUID().toString().replace("-", "").toUpperCase());
				}
				out = image(st, path);
				if (out == null) {
					Api.Handler h = routes.get(path);
					st.tick();
					out = h == null ? Api.err(-2, "检测到异常操作！(" + path + ")") : call(h, new Api.Req(params, s, st));
				}
				// Like a servlet container, a session (and its cookie) is only created once a
				// request stores something in it, so parallel anonymous requests don't race.
				if (fresh && s.used()) {
					st.sessions.put(s.id, s);
					setCookie = "JSESSIONID=" + s.id + "; Path=/";
				}
			}
			if (out instanceof Api.Raw) {
				body = ((Api.Raw) out).body;
				type = ((Api.Raw) out).type;
			} else {
				body = GSON.toJson(json(out)).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			body = GSON.toJson(Api.err(-1, "未知异常！")).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		if (setCookie != null) ex.getResponseHeaders().set("Set-Cookie", setCookie);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	private static Object call(Api.Handler h, Api.Req r) throws Exception {
		try {
			return h.handle(r);
		} catch (Api.Fail f) {
			return Api.err(f.code, f.getMessage());
		}
	}

	/** Objects from beans get "errcode":0,"errMsg":"success"; maps, lists and strings go out as they are. */
	private static JsonElement json(Object out) {
		JsonElement j = GSON.toJsonTree(out);
		if (j.isJsonObject() && !(out instanceof Map) && !j.getAsJsonObject().has("errcode")) {
			JsonObject o = j.getAsJsonObject();
			o.addProperty("errcode", 0);
			o.addProperty("errMsg", "success");
		}
		return j;
	}

	private static String cookie(HttpExchange ex) {
		List<String> all = ex.getRequestHeaders().get("Cookie");
		if (all != null) for (String h : all)
			for (String c : h.split(";")) {
				String[] kv = c.trim().split("=", 2);
				if (kv.length == 2 && kv[0].equalsIgnoreCase("JSESSIONID")) return kv[1].trim();
			}
		return null;
	}

	/** Adds a=b pairs, UTF-8 %-decoded; the app sends Chinese %-encoded, or raw when it skips encoding. The first value of a name wins. */
	static void parse(String raw, Map<String, String> into) {
		if (raw == null || raw.isEmpty()) return;
		for (String pair : raw.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String k = decode(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : decode(pair.substring(eq + 1));
			into.putIfAbsent(k, v);
		}
	}

	static String decode(String s) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '%' && i + 2 < s.length() && isHex(s, i + 1) && isHex(s, i + 2)) {
				b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else if (c == '+') {
				b.write(' ');
			} else if (c < 256) {
				b.write(c); // raw bytes read as ISO-8859-1
			} else {
				b.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
			}
		}
		return new String(b.toByteArray(), StandardCharsets.UTF_8);
	}

	private static boolean isHex(String s, int i) { return Character.digit(s.charAt(i), 16) >= 0; }

	/** Uploaded photos as stored; any other img/, upload/ or *.png/*.jpg path: a solid-colour PNG (colour from the path). */
	private Object image(Store st, String path) throws IOException {
		byte[] up = st.uploads.get(path);
		if (up != null) return new Api.Raw(up, "image/jpeg");
		if (!path.startsWith("img/") && !path.startsWith("upload/") && !path.matches("(?i).*\\.(png|jpe?g|gif)")) return null;
		byte[] png = pngs.get(path);
		if (png == null) {
			boolean wide = path.contains("banner") || path.contains("ad_");
			BufferedImage img = new BufferedImage(wide ? 480 : 240, wide ? 220 : 240, BufferedImage.TYPE_INT_RGB);
			Color c = Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f);
			for (int y = 0; y < img.getHeight(); y++)
				for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, c.getRGB());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			png = out.toByteArray();
			pngs.put(path, png);
		}
		return new Api.Raw(png, "image/png");
	}
}
