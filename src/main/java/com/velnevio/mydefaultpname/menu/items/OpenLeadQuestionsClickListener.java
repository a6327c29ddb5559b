/*
 * Posts a fresh OpenLeadQuestionsEvent on the default EventBus for each click, which separates the
 * tapped view from whatever subscriber responds. The event carries nothing about which view was
 * tapped.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.events.OpenLeadQuestionsEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Stateless singleton listener that posts OpenLeadQuestionsEvent on the default bus; subscribers
 * handle the action.
 */
public final class OpenLeadQuestionsClickListener implements View.OnClickListener {
    public static final OpenLeadQuestionsClickListener INSTANCE = new OpenLeadQuestionsClickListener();

    private OpenLeadQuestionsClickListener() {
    }

    @Override
    public final void onClick(final View v) {
        EventBus.getDefault().post(new OpenLeadQuestionsEvent());
    }
}
