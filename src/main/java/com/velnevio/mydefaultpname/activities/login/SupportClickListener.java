/*
 * Opens the event support page on a click, filling in the event id from app info and leaving the
 * second query parameter empty.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

final class SupportClickListener implements View.OnClickListener {

    private final LoginInfoDelegate delegate;

    SupportClickListener(final LoginInfoDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        AbstractActivityDelegate ms = delegate;
        // getAppInfo may query the database during the click if app info is not yet cached.
        String url = String.format("https://www.appsupport.example/app/support/index.asp?EventID=%s&aid=%s",
                ms.getAppInfo().getEventID(), "");
        ActivityNavigator.openDocument(ms.activity, url);
    }
}
