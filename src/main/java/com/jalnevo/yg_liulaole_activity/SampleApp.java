/*
 * Application class whose startup only runs the onCreate of NetworkApp.
 */
package com.jalnevo.yg_liulaole_activity;

import com.allthelucky.common.view.network.NetworkApp;

public class SampleApp extends NetworkApp{

    @Override
    public void onCreate() {
        super.onCreate();
        
    }
}
