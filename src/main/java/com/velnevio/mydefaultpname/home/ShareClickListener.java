/*
 * Click listener that shows the rate app dialog, built from the application's account details and
 * the activity's config info and database manager.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.RateAppHelper;

/**
 * Shows the rate app dialog on click
 */
class ShareClickListener implements View.OnClickListener {

    final HomeActivity activity;

    ShareClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The dialog uses the clicked view's context, not the activity field.
        RateAppHelper.showRateAppDialog(EventScribeApplication.getAccountDetails(),
                activity.getConfigInfo(), activity.databaseManager, v.getContext());

    }
}
