/*
 * A Dagger Factory that returns a new HasLeadsUseCase from each get call, wrapping the
 * LeadRepository supplied by the provider for that call; nothing is cached between calls.
 */
package com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase;

import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository;
import com.velnevio.mydefaultpname.leadretrieval.usecase.HasLeadsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HasLeadsUseCase_Factory implements Factory {
    private final Provider<LeadRepository> provider;

    public HasLeadsUseCase_Factory(Provider<LeadRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new HasLeadsUseCase(this.provider.get());
    }
}
