/*
 * Click handler for the registration button on the skip-registration screen; it opens the
 * account-creation screen using the delegate's activity and app info.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.NavigationIntents;

class SkipRegistrationClickListener implements View.OnClickListener {

    final SkipRegistrationDelegate skipDelegate;

    SkipRegistrationClickListener(SkipRegistrationDelegate loginInfoDelegate) {
        this.skipDelegate = loginInfoDelegate;
    }

    @Override
    public void onClick(View view) {
        skipDelegate.activity.startActivity(
                NavigationIntents.getInstance().
                        createAccountIntent(skipDelegate.activity, skipDelegate.getAppInfo()));
    }

}
