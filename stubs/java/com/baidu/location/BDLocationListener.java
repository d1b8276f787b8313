package com.baidu.location;

/** Stand-in for com.baidu.location.BDLocationListener (Baidu location SDK). */
public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
