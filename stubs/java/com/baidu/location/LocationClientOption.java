package com.baidu.location;

/**
 * Stand-in for com.baidu.location.LocationClientOption (Baidu location SDK). The app only passes
 * it from LocationService back to LocationService, so it holds nothing.
 */
public class LocationClientOption {
}
