/*
 * Turns a tap on any view into a new OpenLeadActionsEvent on the default EventBus. The view keeps
 * no reference to the code that reacts, and the subscribers' own registration decides which one
 * runs and on which thread.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.events.OpenLeadActionsEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Stateless singleton listener that posts OpenLeadActionsEvent on the default bus; subscribers
 * handle the action.
 */
public final class OpenLeadActionsClickListener implements View.OnClickListener {
    public static final OpenLeadActionsClickListener INSTANCE = new OpenLeadActionsClickListener();

    private OpenLeadActionsClickListener() {
    }

    @Override
    public final void onClick(final View v) {
        EventBus.getDefault().post(new OpenLeadActionsEvent());
    }
}
