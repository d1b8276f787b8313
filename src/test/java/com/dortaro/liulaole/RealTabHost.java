package com.dortaro.liulaole;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps tabs in a list and never adds their indicator views to
 * the TabWidget, so the main screen would show no tab bar. These shadows implement nothing, so the
 * framework's real TabHost runs, as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	/** Likewise for the tab specs, whose indicators Robolectric's shadow keeps to itself. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
