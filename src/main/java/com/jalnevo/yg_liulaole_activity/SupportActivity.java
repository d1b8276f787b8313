/*
 * Opens a screen without a title bar and, in the code shown, sets no content view.
 */
package com.jalnevo.yg_liulaole_activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class SupportActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

    }
}
