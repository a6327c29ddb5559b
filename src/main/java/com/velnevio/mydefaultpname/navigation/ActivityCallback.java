/*
 * Single-method callback interface that hands an Activity to the implementer through onReady.
 */
package com.velnevio.mydefaultpname.navigation;

import android.app.Activity;

public interface ActivityCallback {
    void onReady(Activity activity);
}
