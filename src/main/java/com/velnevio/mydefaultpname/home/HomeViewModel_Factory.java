/*
 * A Dagger factory that creates a new HomeViewModel on every get call. It asks both providers for
 * their use cases at that moment, not when the factory is built. It implements the raw Factory
 * type, so get returns a plain Object that callers must cast.
 */
package com.velnevio.mydefaultpname.home;

import com.velnevio.mydefaultpname.leadretrieval.usecase.GetAllLeadsUseCase;
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadsByDeviceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a HomeViewModel from two injected providers, asking each for a fresh value on every get
 * call.
 */
public final class HomeViewModel_Factory implements Factory {
  private final Provider<GetAllLeadsUseCase> useCaseProvider;

  /**
   * Supplies the by-device leads use case, which is the second constructor argument.
   */
  private final Provider<GetLeadsByDeviceUseCase> repositoryProvider;

  /**
   * The providers are only stored here, so nothing is resolved until get runs.
   */
  public HomeViewModel_Factory(
      Provider<GetAllLeadsUseCase> useCaseProvider,
      Provider<GetLeadsByDeviceUseCase> repositoryProvider) {
    this.useCaseProvider = useCaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    // Argument order must match the HomeViewModel constructor: all-leads use case first, by-device
    // second.
    return new HomeViewModel(useCaseProvider.get(), repositoryProvider.get());
  }
}
