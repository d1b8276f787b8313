package com.allthelucky.common.view.network;

import android.app.Application;

/** Stand-in for com.allthelucky.common.view.network.NetworkApp (ImageIndicatorView library). */
public class NetworkApp extends Application {
}
