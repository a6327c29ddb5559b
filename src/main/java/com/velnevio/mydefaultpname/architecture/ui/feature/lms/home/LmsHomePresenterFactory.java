/*
 * Builds a new LmsHomeViewModel on every get call, taking a HomeGridUseCase from the injected
 * provider at that moment rather than once at construction.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.lms.home;

import javax.inject.Provider;

import com.velnevio.mydefaultpname.home.usecase.HomeGridUseCase;

public final class LmsHomePresenterFactory implements dagger.internal.Factory {
  private final Provider<HomeGridUseCase> provider;

  public LmsHomePresenterFactory(Provider<HomeGridUseCase> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return new LmsHomeViewModel(provider.get());
  }
}
