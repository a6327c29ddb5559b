/*
 * Converts view clicks into ShowEngagementEvent posts on the default EventBus. Neither the
 * listener nor the event holds data, so any number of views can share one INSTANCE.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.events.ShowEngagementEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Stateless singleton listener; every click posts a fresh ShowEngagementEvent on the default bus,
 * so subscribers decide what happens.
 */
public final class ShowEngagementClickListener implements View.OnClickListener {
    /**
     * One shared instance suffices because the listener holds no state.
     */
    public static final ShowEngagementClickListener INSTANCE = new ShowEngagementClickListener();

    private ShowEngagementClickListener() {
    }

    @Override
    public final void onClick(final View v) {
        // The view is not passed on, so subscribers cannot tell which view was tapped.
        EventBus.getDefault().post(new ShowEngagementEvent());
    }
}
