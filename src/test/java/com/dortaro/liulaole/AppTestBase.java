package com.dortaro.liulaole;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnevo.yg_liulaole_activity.MainActivity;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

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

	/** Takes the device off its networks, or back on them. */
	protected static void network(boolean on) {
		shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(on);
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

	/** Taps the main screen's tab, as a user would. */
	protected static MainActivity tapTab(MainActivity main, int tab) {
		((FragmentTabHost) main.findViewById(R.id.fragmenttabhost)).getTabWidget().getChildTabViewAt(tab).performClick();
		settle();
		return main;
	}

	/** Drags a finger 300 px up (towards the list's end) or down across the view, as a pull to refresh. */
	protected static void pull(View v, boolean up) {
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f, from = up ? v.getHeight() * 0.8f : v.getHeight() * 0.2f, to = up ? from - 300 : from + 300;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
		for (int i = 1; i <= 6; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 6, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, x, to, 0));
		settle();
	}

	/** Waits for a toast from a thread of its own (the pay stand-ins answer on one). */
	protected static void awaitToast(String text) throws InterruptedException {
		for (int i = 0; i < 100 && !ShadowToast.showedToast(text); i++) {
			Thread.sleep(20);
			settle();
		}
		assertTrue("toast " + text + ", latest: " + ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast(text));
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
