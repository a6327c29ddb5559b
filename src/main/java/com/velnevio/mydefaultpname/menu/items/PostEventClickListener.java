/*
 * Shared stateless click handler that posts a new ClockEvent on the default EventBus on each click
 * and leaves the handling to subscribers.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.events.ClockEvent;

import org.greenrobot.eventbus.EventBus;

public final class PostEventClickListener implements View.OnClickListener
{
    public static final PostEventClickListener instance = new PostEventClickListener();
    
    private PostEventClickListener()
    {
    }
    
    @Override
    public final void onClick(View v)
    {
        EventBus.getDefault().post(new ClockEvent());
    }

}
