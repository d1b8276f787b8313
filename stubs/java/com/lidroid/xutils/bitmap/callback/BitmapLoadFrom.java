package com.lidroid.xutils.bitmap.callback;

/** Stand-in for com.lidroid.xutils.bitmap.callback.BitmapLoadFrom: caching is off, so always URI. */
public enum BitmapLoadFrom {
	URI
}
