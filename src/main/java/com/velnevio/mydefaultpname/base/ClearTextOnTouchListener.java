package com.velnevio.mydefaultpname.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Touch listener that empties an EditText when the end drawable is tapped.
 */
public final class ClearTextOnTouchListener implements View.OnTouchListener {
    public final EditText editText;

    public ClearTextOnTouchListener(EditText editText) {
        super();
        this.editText = editText;
    }

    // Clears the text when the drawable at the end of the field is tapped
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        EditText editText = this.editText;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // An empty field is left alone and the touch is passed on.
                if (editText.getText().length() > 0) {
                    // Index 2 is the right compound drawable; it must be set or this throws.
                    // getX is relative to the field, so it is compared with the field's own width.
                    if (event.getX() >= editText.getWidth() - editText.getCompoundDrawables()[2].getBounds().width()) {
                        editText.getText().clear();
                        return true;
                    }
                    return false;
                }
                return false;
            default:
                return false;
        }
    }
}
