/*
 * Opens the support page through ActivityNavigator.openUrl. The current event ID goes into the
 * EventID parameter, and the aid parameter is left empty because this screen has no account ID to
 * pass.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

final class ForgotPasswordSupportListener implements View.OnClickListener {
    final ForgotPasswordScreen screen;

    ForgotPasswordSupportListener(ForgotPasswordScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openUrl(
            screen.activity,
            String.format(
                "https://www.support-portal.example/app/support/index.asp?EventID=%s&aid=%s",
                screen.getAppInfo().getEventID(), ""
            )
        );
    }
}
