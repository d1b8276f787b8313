package com.dortaro.liulaole;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.Button;

import com.jalnevo.guide.GuideActivity;
import com.jalnevo.guide.ViewActivity;
import com.jalnevo.yg_liulaole_activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): the backend replacement on loopback, then the launcher as a first-run
 * user meets it: splash, intro pages, main screen and its five tabs. Each screen is written as a
 * PNG under target/screens/ and its visible text is printed. Run it with
 * {@code mvn test -Dtest=AppStart}; set -Dstart.user=13800000000 -Dstart.pwd=123456 to start
 * logged in.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

	@Test
	public void start() throws IOException {
		System.out.println("backend replacement at " + server.baseUrl());
		if (System.getProperty("start.user") != null) {
			saveUser(System.getProperty("start.user"), System.getProperty("start.pwd", ""));
		}
		GuideActivity splash = launch(GuideActivity.class);
		shot(splash, "01-splash");
		pass(Duration.ofSeconds(2));
		ViewActivity intro = follow(splash, ViewActivity.class);
		shot(intro, "02-intro");
		((Button) intro.findViewById(R.id.buttonopen)).performClick();
		MainActivity main = follow(intro, MainActivity.class);
		FragmentTabHost tabs = (FragmentTabHost) main.findViewById(R.id.fragmenttabhost);
		for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++) {
			tabs.getTabWidget().getChildTabViewAt(i).performClick();
			settle();
			shot(main, "03-main-tab" + (i + 1));
		}
	}

	static void shot(Activity a, String name) throws IOException {
		try {
			Thread.sleep(1000); // images load on Universal Image Loader's own threads
		} catch (InterruptedException e) {
			throw new IOException(e);
		}
		settle();
		View root = a.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap)); // the first draw starts the images' fade-in
		pass(Duration.ofMillis(1100));
		bitmap.eraseColor(0);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== " + name + " (" + a.getClass().getSimpleName() + "): " + visibleText(a));
	}
}
