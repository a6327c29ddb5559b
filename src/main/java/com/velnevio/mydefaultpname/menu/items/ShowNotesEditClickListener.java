/*
 * Posts a new ShowNotesEditEvent on the default EventBus for every click it receives as a view's
 * listener, and leaves the response to subscribers. The private constructor makes INSTANCE the
 * only object.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.events.ShowNotesEditEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Stateless singleton listener that posts ShowNotesEditEvent on the default bus; subscribers
 * handle the action.
 */
public final class ShowNotesEditClickListener implements View.OnClickListener {
    public static final ShowNotesEditClickListener INSTANCE = new ShowNotesEditClickListener();

    private ShowNotesEditClickListener() {
    }

    @Override
    public final void onClick(final View v) {
        EventBus.getDefault().post(new ShowNotesEditEvent());
    }
}
