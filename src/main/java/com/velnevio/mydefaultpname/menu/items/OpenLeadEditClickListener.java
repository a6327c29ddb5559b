/*
 * Converts a click into an OpenLeadEditEvent posted on the default EventBus. The view argument is
 * ignored, so every view that shares INSTANCE raises exactly the same event.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.events.OpenLeadEditEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Stateless singleton listener that posts OpenLeadEditEvent on the default bus; subscribers handle
 * the action.
 */
public final class OpenLeadEditClickListener implements View.OnClickListener {
    public static final OpenLeadEditClickListener INSTANCE = new OpenLeadEditClickListener();

    private OpenLeadEditClickListener() {
    }

    @Override
    public final void onClick(final View v) {
        EventBus.getDefault().post(new OpenLeadEditEvent());
    }
}
