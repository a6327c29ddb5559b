/*
 * Handles the outcome of the settings screen's permission request: a grant saves the calendar
 * favourites option, and a denial shows the calendar permission popup.
 */
package com.velnevio.mydefaultpname.settings;

import com.velnevio.mydefaultpname.permissions.PermissionCallback;
import com.velnevio.stsevents.R;

class SettingsCallbacks implements PermissionCallback {

    final SettingsActivity activity;
    /**
     * Passed unchanged to saveCalendarFavsOption, so the code given at construction decides what
     * is saved.
     */
    final int requestCode;

    SettingsCallbacks(SettingsActivity settingsActivity, int requestCode) {

        this.activity = settingsActivity;
        this.requestCode = requestCode;
    }

    @Override
    public void onGranted() {
        activity.saveCalendarFavsOption(requestCode);
    }

    @Override
    public int getMode() {
        return 0;
    }

    @Override
    public void onDenied() {
        activity.openPopup(activity.getString(R.string.calendar_permission_required));
    }
}
