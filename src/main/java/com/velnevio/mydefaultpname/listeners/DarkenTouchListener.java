package com.velnevio.mydefaultpname.listeners;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.velnevio.stsevents.R;

/**
 * Setting an on touch listener on a view (like a button) will give a gray overlay when the user holds their finger there
 */
public class DarkenTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Any action other than ACTION_DOWN clears the background, including MOVE, so the overlay
        // shows only until the finger moves.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            v.setBackground(null);
        } else {
            // Any existing background would be wiped by the next non-DOWN event, so a view that
            // already has one is rejected.
            if (v.getBackground() != null) {
                throw new IllegalStateException("Darken touch listener can only be applied to a view without a background");
            }

            v.setBackground(new ColorDrawable(v.getResources().getColor(R.color.translucent_overlay)));

        }
        // Never consumes the event, so the view's click handling still runs.
        return false;
    }
}
