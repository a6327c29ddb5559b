/*
 * Passes a header back-button click to the activity's own back handling, so DelegatedActivity's
 * task-root relaunch still applies.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    private final AbstractActivityDelegate delegate;

    BackClickListener(final AbstractActivityDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(final View v) {
        delegate.activity.onBackPressed();
    }
}
