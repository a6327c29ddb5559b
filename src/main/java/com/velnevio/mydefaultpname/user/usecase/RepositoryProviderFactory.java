/*
 * Dagger factory for UserListUseCase. Every get() obtains a UserRepository from the provider and
 * returns a new use case built on it. The provider is read only at get() time, not at
 * construction.
 */
package com.velnevio.mydefaultpname.user.usecase;

import com.velnevio.mydefaultpname.users.repository.UserRepository;

import javax.inject.Provider;

public final class RepositoryProviderFactory implements dagger.internal.Factory<UserListUseCase> {
    private final Provider<UserRepository> repositoryProvider;

    public RepositoryProviderFactory(Provider<UserRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public UserListUseCase get() {
        UserRepository repository = this.repositoryProvider.get();
        return new UserListUseCase(repository);
    }
}
