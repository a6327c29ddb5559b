/*
 * Starts the login QR scanner request from a header click; the delegate's activity is cast to
 * BaseActivity, so the host must be one, as DelegatedActivity is.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.view.View;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.permissions.LoginScannerRequest;

final class ScanQrClickListener implements View.OnClickListener {

    private final AbstractActivityDelegate delegate;

    ScanQrClickListener(final AbstractActivityDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        AbstractActivityDelegate es = delegate;
        new LoginScannerRequest((BaseActivity) es.activity).request();
    }
}
