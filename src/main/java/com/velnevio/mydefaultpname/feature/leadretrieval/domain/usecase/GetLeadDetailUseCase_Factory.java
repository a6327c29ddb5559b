/*
 * A Dagger Factory that builds a new GetLeadDetailUseCase per get call; the LeadRepository is
 * pulled from the injected provider each time, so this factory holds nothing but that provider.
 */
package com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase;

import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository;
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadDetailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLeadDetailUseCase_Factory implements Factory {
    private final Provider<LeadRepository> provider;

    public GetLeadDetailUseCase_Factory(Provider<LeadRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new GetLeadDetailUseCase(this.provider.get());
    }
}
