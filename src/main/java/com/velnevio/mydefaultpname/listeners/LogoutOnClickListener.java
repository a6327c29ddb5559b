/*
 * Handles OK on the logout dialog: if the account is still logged in, it calls
 * ActivityNavigator.openContainerLoad with the handler's current activity, then dismisses the
 * dialog either way.
 */
package com.velnevio.mydefaultpname.listeners;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.account.AccountResult;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;

class LogoutOnClickListener implements DialogInterface.OnClickListener {
    final ActivityEventHandler owner;
    final AccountResult account;
    LogoutOnClickListener(final ActivityEventHandler owner, AccountResult account) {
        this.owner = owner;
        this.account = account;
    }
    public void onClick(DialogInterface dialog, int which) {
        if (account.isLoggedIn()) {
            ActivityNavigator.openContainerLoad(owner.activity);
        }
        dialog.dismiss();
    }
}
