package com.baidu.location.service;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;

/**
 * Stand-in for the LocationService wrapper of the Baidu location SDK demo. There is no device to
 * ask, so start() reports one location to the registered listeners on the main thread: province
 * and city come from the system properties stub.location.province and stub.location.city.
 */
public class LocationService {

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			BDLocation location = new BDLocation(System.getProperty("stub.location.province", "浙江省"),
					System.getProperty("stub.location.city", "杭州市"));
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
		}
	};

	public LocationService(Context locationContext) {
	}

	public boolean registerListener(BDLocationListener listener) {
		return listener != null && listeners.add(listener);
	}

	public void unregisterListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public boolean setLocationOption(LocationClientOption option) {
		if (option == null) {
			return false;
		}
		this.option = option;
		return true;
	}

	public LocationClientOption getDefaultLocationClientOption() {
		return new LocationClientOption();
	}

	public LocationClientOption getOption() {
		return option;
	}

	public void start() {
		handler.post(report);
	}

	public void stop() {
		handler.removeCallbacks(report);
	}
}
