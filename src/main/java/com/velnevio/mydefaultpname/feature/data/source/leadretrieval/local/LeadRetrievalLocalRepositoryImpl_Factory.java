/*
 * A Dagger Factory whose get builds a new LeadRetrievalRepositoryImpl, from the lead.di.service
 * package, around the EventDatabaseHelper the provider supplies at that moment, so each request
 * produces a separate repository.
 */
package com.velnevio.mydefaultpname.feature.data.source.leadretrieval.local;

import com.velnevio.mydefaultpname.database.EventDatabaseHelper;

import com.velnevio.mydefaultpname.lead.di.service.LeadRetrievalRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeadRetrievalLocalRepositoryImpl_Factory implements Factory {
    private final Provider<EventDatabaseHelper> provider;

    public LeadRetrievalLocalRepositoryImpl_Factory(Provider<EventDatabaseHelper> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new LeadRetrievalRepositoryImpl(this.provider.get());
    }
}
