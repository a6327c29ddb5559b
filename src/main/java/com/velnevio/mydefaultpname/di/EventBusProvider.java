/*
 * Dagger factory whose get() returns the default EventBus; Holder keeps one factory instance,
 * created on first access.
 */
package com.velnevio.mydefaultpname.di;

import org.greenrobot.eventbus.EventBus;

/**
 * Provide an instance of {@link EventBus}
 */
public final class EventBusProvider implements dagger.internal.Factory {
    @Override
    public Object get() {
        return EventBus.getDefault();
    }

    static final class Holder {
        static final EventBusProvider INSTANCE = new EventBusProvider();
    }
}
