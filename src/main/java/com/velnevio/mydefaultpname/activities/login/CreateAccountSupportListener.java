package com.velnevio.mydefaultpname.activities.login;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

/**
 * Opens the support page for the current event.
 */
final class CreateAccountSupportListener implements View.OnClickListener {
    final CreateAccountScreen screen;

    CreateAccountSupportListener(CreateAccountScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // The aid is the account id on the side menu's support row; no account exists yet here, so it is empty.
        ActivityNavigator.openUrl(
            screen.activity,
            String.format(
                    "https://www.support-portal.example/app/support/index.asp?EventID=%s&aid=%s",
                    screen.getAppInfo().getEventID(), ""
            )
        );

    }
}
