package com.jalnevo.baidumap;

import android.app.Application;

import com.baidu.location.service.LocationService;

/**
 * The app's Application: holds the one location service the screens share.
 */
public class LocationApplication extends Application {
	public LocationService locationService;

	@Override
	public void onCreate() {
		super.onCreate();
		locationService = new LocationService(getApplicationContext());
	}
}
