/*
 * A Dagger Factory whose get constructs a new GetLeadsByDeviceUseCase each time, using the
 * LeadRepository fetched from the provider at that moment; whether instances share a repository
 * depends on that provider.
 */
package com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase;

import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository;
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadsByDeviceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLeadsByDeviceUseCase_Factory implements Factory {
    private final Provider<LeadRepository> provider;

    public GetLeadsByDeviceUseCase_Factory(Provider<LeadRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new GetLeadsByDeviceUseCase(this.provider.get());
    }
}
