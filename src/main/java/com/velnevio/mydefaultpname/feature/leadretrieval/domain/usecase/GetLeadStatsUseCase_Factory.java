/*
 * A Dagger Factory that creates a GetLeadStatsUseCase on every get call, passing in the
 * LeadRepository obtained from the injected provider at that moment; it caches neither the
 * repository nor the use case.
 */
package com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase;

import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository;
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadStatsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLeadStatsUseCase_Factory implements Factory {
    private final Provider<LeadRepository> provider;

    public GetLeadStatsUseCase_Factory(Provider<LeadRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new GetLeadStatsUseCase(this.provider.get());
    }
}
