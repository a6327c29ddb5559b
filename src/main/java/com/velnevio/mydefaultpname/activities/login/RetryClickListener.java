/*
 * Re-enqueues the unique internet check from a retry click, replacing any check still pending
 * under the same name.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    private final LoginInfoDelegate delegate;

    RetryClickListener(final LoginInfoDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        delegate.startInternetCheck();
    }
}
