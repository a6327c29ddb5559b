/*
 * A Dagger Factory that constructs a new LocationRepositoryImpl on each get call, passing in the
 * EventDatabaseHelper obtained from the injected provider at that moment.
 */
package com.velnevio.mydefaultpname.feature.data.source.location.repository;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;

import com.velnevio.mydefaultpname.domain.lookup.location.repository.impl.LocationRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationRepositoryImpl_Factory implements Factory {
    private final Provider<EventDatabaseHelper> provider;

    public LocationRepositoryImpl_Factory(Provider<EventDatabaseHelper> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new LocationRepositoryImpl(this.provider.get());
    }
}
