/*
 * Empty fragment shown as the fourth tab of ShopInfoClassifyActivity.
 */
package com.jalnevo.yg_liulaole_activity;

import android.support.v4.app.Fragment;

public class ShopInfoClassifyFragmentF extends Fragment {
}
