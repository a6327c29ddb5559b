/*
 * A Dagger Factory whose get builds a new LeadRetrievalRepositoryImpl, from the lead.di.api
 * package, around the ApiService taken from the provider on that call, so every request gets its
 * own repository instance.
 */
package com.velnevio.mydefaultpname.feature.data.source.leadretrieval.remote;

import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService;

import com.velnevio.mydefaultpname.lead.di.api.LeadRetrievalRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeadRetrievalRemoteRepositoryImpl_Factory implements Factory {
    private final Provider<ApiService> provider;

    public LeadRetrievalRemoteRepositoryImpl_Factory(Provider<ApiService> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new LeadRetrievalRepositoryImpl(this.provider.get());
    }
}
