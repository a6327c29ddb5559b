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
        // getX is relative to the touched field, so it is compared with the field's own width.
        if (event.getAction() == MotionEvent.ACTION_UP
            && event.getX() >= (screen.emailField.getWidth() - screen.emailField.getCompoundDrawables()[2].getBounds().width())
        ) {
            screen.emailField.getEditableText().clear();
            return true;
        }

        return false;
    }
}
