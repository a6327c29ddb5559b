/*
 * Touch feedback that dims a view to half opacity on ACTION_DOWN and restores full opacity on any
 * other action, such as move, up or cancel.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.MotionEvent;
import android.view.View;

class TouchAlphaListener implements View.OnTouchListener {

    TouchAlphaListener(SecondaryMenuItem item) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            view.setAlpha(1f);
        } else {
            view.setAlpha((float) 0.5);
        }

        // Returning false leaves the event unconsumed, so the view's click listener still fires.
        return false;
    }
}
