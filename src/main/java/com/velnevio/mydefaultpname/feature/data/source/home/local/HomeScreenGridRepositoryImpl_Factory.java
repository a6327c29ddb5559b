/*
 * A Dagger Factory that creates a fresh HomeScreenGridRepositoryImpl each time get is called,
 * wrapping the EventDatabaseHelper the provider returns for that call.
 */
package com.velnevio.mydefaultpname.feature.data.source.home.local;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;
import com.velnevio.mydefaultpname.home.data.local.HomeScreenGridRepositoryImpl;

import com.velnevio.mydefaultpname.home.data.local.HomeScreenGridRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeScreenGridRepositoryImpl_Factory implements Factory {
    private final Provider<EventDatabaseHelper> provider;

    public HomeScreenGridRepositoryImpl_Factory(Provider<EventDatabaseHelper> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Because the provider is asked on every call, whether separate repositories share one
        // helper depends on how that provider is scoped.
        return new HomeScreenGridRepositoryImpl(this.provider.get());
    }
}
