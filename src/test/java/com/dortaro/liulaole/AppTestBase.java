package com.dortaro.liulaole;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.MallServer;
import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;

/**
 * Runs the app under Robolectric against the in-process backend replacement (stubs/server): one
 * server for the JVM, its state re-seeded and the app's session cleared before each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public abstract class AppTestBase {

	public static final String DEMO_USER = "13800000000";
	public static final String DEMO_PWD = "123456";

	protected static MallServer server;

	@Before
	public void startServer() {
		if (server == null) {
			server = MallServer.start(0);
		}
		server.reset();
		ProductShowConfig.getInstance().setContextPath(server.baseUrl());
		GsonUtil.JSESSIONID = null;
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Saves the user as LoginActivity does, so the splash logs in on its own. */
	protected static void saveUser(String name, String pwd) {
		context().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
				.putString("username", name).putString("userpwd", pwd).commit();
	}

	/** Logs the app's session in through the same request the splash sends. */
	protected static void login(String name, String pwd) {
		ProductShowConfig c = ProductShowConfig.getInstance();
		GsonUtil.getJson(c.getContextPath() + c.getLoginPath() + "?username=" + name + "&password=" + pwd, context());
	}

	/** Lets the app's requests finish and the main thread handle their replies. */
	protected static void settle() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPool.executorService;
		for (int round = 0; round < 50; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			long deadline = System.currentTimeMillis() + 10000;
			// a task just handed to the pool is neither queued nor active until its thread takes it: look after a pause
			do {
				try {
					TimeUnit.MILLISECONDS.sleep(10);
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			} while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < deadline);
			if (pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
		}
	}

	/** Lets time pass on the main thread, then settles. */
	protected static void pass(Duration time) {
		shadowOf(Looper.getMainLooper()).idleFor(time);
		settle();
	}

	protected static <T extends Activity> T launch(Class<T> cls) {
		return launch(cls, new Intent(context(), cls));
	}

	protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		T a = Robolectric.buildActivity(cls, intent).setup().get();
		settle();
		return a;
	}

	/** Opens the activity that the given one started last, as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + " but started " + next);
		}
		return launch(expected, next);
	}

	/** The text the screen shows, view by view. */
	protected static String visibleText(View v) {
		StringBuilder sb = new StringBuilder();
		collectText(v, sb);
		return sb.toString();
	}

	private static void collectText(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.toString().trim().length() > 0) {
				sb.append(t.toString().trim()).append(" | ");
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collectText(g.getChildAt(i), sb);
			}
		}
	}

	protected static String visibleText(Activity a) {
		return visibleText(a.getWindow().getDecorView());
	}
}
