/*
 * Dagger factory for StateListUseCase. Each get() pulls a LookupRepository from its provider and
 * builds a new use case with it, so every call yields a fresh instance.
 */
package com.velnevio.mydefaultpname.state.usecase;

import com.velnevio.mydefaultpname.lookup.repository.LookupRepository;

import javax.inject.Provider;

public final class ServiceProviderFactory implements dagger.internal.Factory<StateListUseCase> {
    private final Provider<LookupRepository> repositoryProvider;

    public ServiceProviderFactory(Provider<LookupRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public StateListUseCase get() {
        LookupRepository repository = this.repositoryProvider.get();
        return new StateListUseCase(repository);
    }
}
