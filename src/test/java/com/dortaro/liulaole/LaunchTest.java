package com.dortaro.liulaole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalnevo.guide.GuideActivity;
import com.jalnevo.guide.ViewActivity;
import com.jalnevo.yg_liulaole_activity.MainActivity;

import java.time.Duration;

import org.junit.Test;

import ygxx.owen.show.utils.GsonUtil;

public class LaunchTest extends AppTestBase {

	private static MainActivity openMeTab(MainActivity main) {
		assertEquals(5, ((FragmentTabHost) main.findViewById(R.id.fragmenttabhost)).getTabWidget().getTabCount());
		return tapTab(main, 4);
	}

	/** The launch job: the splash logs the saved user in, loads the platforms, then opens the main screen. */
	@Test
	public void splashLogsInSavedUserAndOpensMainScreen() {
		saveUser(DEMO_USER, DEMO_PWD);
		context().getSharedPreferences("saveUserNamePwd", Context.MODE_PRIVATE).edit().putBoolean("iffirst", false).commit();
		GuideActivity splash = launch(GuideActivity.class);
		assertEquals(server.store().platforms.size(), GuideActivity.platforms.size());
		assertEquals(Integer.valueOf(server.store().user(DEMO_USER).id), server.store().sessions.get(GsonUtil.JSESSIONID).userId);
		pass(Duration.ofSeconds(2));
		MainActivity main = openMeTab(follow(splash, MainActivity.class));
		String text = visibleText(main);
		assertTrue(text, text.contains(server.store().user(DEMO_USER).nickName));
		assertTrue(text, text.contains("退出登录"));
	}

	/** A first run shows the intro pages; their button stores the default platform, and the next run goes straight to the main screen. */
	@Test
	public void firstRunShowsIntroOnceThenMainScreen() {
		GuideActivity splash = launch(GuideActivity.class);
		pass(Duration.ofSeconds(2));
		ViewActivity intro = follow(splash, ViewActivity.class);
		ViewPager pages = (ViewPager) intro.findViewById(R.id.viewpager);
		LinearLayout dots = (LinearLayout) intro.findViewById(R.id.ll);
		assertFalse(dots.getChildAt(0).isEnabled());
		pages.setCurrentItem(3);
		settle();
		assertTrue(dots.getChildAt(0).isEnabled());
		assertFalse(dots.getChildAt(3).isEnabled());
		((Button) intro.findViewById(R.id.buttonopen)).performClick();
		follow(intro, MainActivity.class);
		assertEquals("fz", context().getSharedPreferences("ptalinfo", Context.MODE_PRIVATE).getString("platformNo", null));

		GuideActivity later = launch(GuideActivity.class);
		pass(Duration.ofSeconds(2));
		follow(later, MainActivity.class);
	}

	/** Logged out, the server answers 10001 and the Me tab offers login; a login keeps the same session for later requests. */
	@Test
	public void sessionIsKeptAcrossRequestsAndLoggedOutGets10001() {
		MainActivity main = openMeTab(launch(MainActivity.class));
		assertNull(server.store().sessions.get(GsonUtil.JSESSIONID).userId);
		assertTrue(visibleText(main).contains("点击登录"));

		login(DEMO_USER, DEMO_PWD);
		String sessionId = GsonUtil.JSESSIONID;
		main = openMeTab(launch(MainActivity.class));
		assertEquals(sessionId, GsonUtil.JSESSIONID);
		assertTrue(visibleText(main).contains(server.store().user(DEMO_USER).nickName));
	}
}
