package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.events.ShowNotesEditEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Stateless singleton listener that posts ShowNotesEditEvent on the default bus; subscribers
 * handle the action.
 */
public final class PostEventTwoClickListener implements View.OnClickListener {
    public static final PostEventTwoClickListener INSTANCE = new PostEventTwoClickListener();

    private PostEventTwoClickListener() {
    }

    @Override
    public final void onClick(final View v) {
        EventBus.getDefault().post(new ShowNotesEditEvent());
    }
}
