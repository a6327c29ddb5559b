/*
 * Logs any failure reported by a Play Core update task through Timber at error level, using one
 * shared listener instance.
 */
package com.velnevio.mydefaultpname.janus;

import com.google.android.play.core.tasks.OnFailureListener;

public final class AppUpdateFailureListener implements OnFailureListener {

    /**
     * Shared instance; the private constructor keeps it the only one.
     */
    public static final AppUpdateFailureListener instance = new AppUpdateFailureListener();

    @Override
    public final void onFailure(Exception event) {
        timber.log.Timber.e("App Update failed with error - %s", event.toString());
    }

    private AppUpdateFailureListener() {
        super();
    }
}
