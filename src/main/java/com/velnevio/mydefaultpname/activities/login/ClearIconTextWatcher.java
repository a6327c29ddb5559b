/*
 * Keeps the forgot-password email field's close icon in step with its text. An empty field gets no
 * compound drawables and no touch listener. Any text puts the close icon in the right-hand slot
 * and attaches the supplied touch listener, so the listener is present only while the icon is.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velnevio.stsevents.R;

final class ClearIconTextWatcher implements TextWatcher {
    final ForgotPasswordScreen forgotPasswordScreen;
    final View.OnTouchListener touchListener;

    ClearIconTextWatcher(ForgotPasswordScreen forgotPasswordScreen, View.OnTouchListener touchListener) {
        this.forgotPasswordScreen = forgotPasswordScreen;
        this.touchListener = touchListener;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every edit, including the clear done by ClearTextTouchListener, which reads
        // the right-hand drawable's bounds; that drawable is absent while the field is empty, so
        // the listener is detached then.
        if (s.toString().isEmpty()) {
            forgotPasswordScreen.emailField.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            forgotPasswordScreen.emailField.setOnTouchListener(null);
        } else {
            forgotPasswordScreen.emailField.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(forgotPasswordScreen.emailField.getContext(), R.drawable.ic_close), null);
            forgotPasswordScreen.emailField.setOnTouchListener(touchListener);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
