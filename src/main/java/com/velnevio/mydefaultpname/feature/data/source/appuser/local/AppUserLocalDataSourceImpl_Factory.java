/*
 * A Dagger Factory that builds a new AppUserLocalDataSourceImpl on every get call, taking an
 * EventDatabaseHelper from the injected Provider at that moment rather than at construction time.
 */
package com.velnevio.mydefaultpname.feature.data.source.appuser.local;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;

import com.velnevio.mydefaultpname.data.source.appuser.local.AppUserLocalDataSourceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUserLocalDataSourceImpl_Factory implements Factory {
    private final Provider<EventDatabaseHelper> provider;

    public AppUserLocalDataSourceImpl_Factory(Provider<EventDatabaseHelper> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new AppUserLocalDataSourceImpl(this.provider.get());
    }
}
