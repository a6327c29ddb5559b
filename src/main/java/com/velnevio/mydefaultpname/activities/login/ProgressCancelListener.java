/*
 * Handles the user cancelling the forgot-password progress dialog. It restores the screen's saved
 * orientation and cancels the running reset task, if there is one, so its result is not acted on.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final ForgotPasswordScreen forgotPasswordScreen;

    ProgressCancelListener(ForgotPasswordScreen forgotPasswordScreen) {
        this.forgotPasswordScreen = forgotPasswordScreen;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ForgotPasswordScreen.restoreOrientation(forgotPasswordScreen);

        if (forgotPasswordScreen.resetTask != null) {
            forgotPasswordScreen.resetTask.cancel(true);
        }
    }
}
