package com.velnevio.mydefaultpname.activities.login;

import android.view.MotionEvent;
import android.view.View;

/**
 * Clears the email field when a touch is released over the right compound drawable. It is attached
 * only while that drawable is set.
 */
final class ClearTextTouchListener implements View.OnTouchListener {
    final ForgotPasswordScreen screen;

    ClearTextTouchListener(ForgotPasswordScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getRawX is a screen coordinate, while getRight is relative to the parent, so these match
        // only when the field sits at the left edge of the screen.
        if (event.getAction() == MotionEvent.ACTION_UP
            && event.getRawX() >= (screen.emailField.getRight() - screen.emailField.getCompoundDrawables()[2].getBounds().width())
        ) {
            screen.emailField.getEditableText().clear();
            return true;
        }

        return false;
    }
}
