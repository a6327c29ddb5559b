/*
 * Creates a new UserListViewModel on each get call, using a UserListUseCase obtained from the
 * injected provider at call time, so each view model may receive a fresh use case.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.userlist;

import javax.inject.Provider;

import com.velnevio.mydefaultpname.user.usecase.UserListUseCase;

public final class UserListPresenterFactory implements dagger.internal.Factory {
  private final Provider<UserListUseCase> provider;

  public UserListPresenterFactory(Provider<UserListUseCase> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return new UserListViewModel(provider.get());
  }
}
