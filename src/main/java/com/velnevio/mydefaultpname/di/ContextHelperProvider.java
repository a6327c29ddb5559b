/*
 * Dagger factory that, on each get(), resolves a Context from its provider and returns the helper
 * from EventDatabaseHelper.getInstance for that context.
 */
package com.velnevio.mydefaultpname.di;

import android.content.Context;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Provider for the EventDatabaseHelper.
 */
public final class ContextHelperProvider implements dagger.internal.Factory {
    private final Provider<Context> contextProvider;

    public ContextHelperProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        EventDatabaseHelper helper = EventDatabaseHelper.getInstance(contextProvider.get());
        // A null helper throws NullPointerException here with this message instead of reaching the
        // injection site.
        Objects.requireNonNull(helper, "Cannot return null from a non-@Nullable @Provides method");
        return helper;
    }
}
