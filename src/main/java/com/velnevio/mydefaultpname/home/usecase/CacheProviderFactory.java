/*
 * Dagger factory for HomeGridUseCase. Each get() asks the provider for a HomeScreenRepository and
 * builds a new use case around it, so no instance is reused between calls.
 */
package com.velnevio.mydefaultpname.home.usecase;

import com.velnevio.mydefaultpname.home.repository.HomeScreenRepository;

import javax.inject.Provider;

public final class CacheProviderFactory implements dagger.internal.Factory<HomeGridUseCase> {
    private final Provider<HomeScreenRepository> repositoryProvider;

    public CacheProviderFactory(Provider<HomeScreenRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public HomeGridUseCase get() {
        HomeScreenRepository repository = this.repositoryProvider.get();
        return new HomeGridUseCase(repository);
    }
}
