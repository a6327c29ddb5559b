/*
 * Forwards each touch on a ribbon spinner to ProfileEditorActivity.onRibbonSpinnerTouch, together
 * with the item list, adapter and activity given at construction.
 */
package com.velnevio.mydefaultpname.attendees.profileEditor;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public final class ProfileEditorTouchListener implements View.OnTouchListener {

    public final List items;
    public final RibbonAdapter helper;
    public final ProfileEditorActivity activity;

    public ProfileEditorTouchListener(List spinnerItems, RibbonAdapter helper,
            ProfileEditorActivity activity) {
        this.items = spinnerItems;
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ProfileEditorActivity.onRibbonSpinnerTouch(items, helper, activity, v, event);
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after the forward.
        return false;
    }

}
