/*
 * A Dagger Factory that produces a new SaveLeadUseCase from each get call, with the LeadRepository
 * taken from the provider at that moment; the factory stores only the provider.
 */
package com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase;

import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository;
import com.velnevio.mydefaultpname.leadretrieval.usecase.SaveLeadUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveLeadUseCase_Factory implements Factory {
    private final Provider<LeadRepository> provider;

    public SaveLeadUseCase_Factory(Provider<LeadRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new SaveLeadUseCase(this.provider.get());
    }
}
