/*
 * Handles the forgot password click. A configured reset URL is opened through the navigator;
 * otherwise the in-app reset screen is launched through the login delegate's result launcher.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

final class ForgotPasswordClickListener implements View.OnClickListener {

    private final LoginInfoDelegate delegate;

    ForgotPasswordClickListener(LoginInfoDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        LoginInfoDelegate ms = delegate;
        // A blank or empty URL counts as not set and leads to the in-app screen.
        if (DefaultValues.isNotBlank(ms.getAppInfo().getForgotPasswordUrl())) {
            ActivityNavigator.openUrl(ms.activity, ms.getAppInfo().getForgotPasswordUrl());
        } else {
            ActivityResultLauncher<Intent> launcher = ms.accessKeyLauncher;
            // Opens the in-app forgot password screen
            Intent intent = new Intent(ms.activity, DelegatedActivity.class);
            // Extra 4 makes DelegatedActivity create a ForgotPasswordScreen delegate.
            intent.putExtra("activityDelegateExtraId", 4);
            launcher.launch(intent, null);
        }
    }
}
