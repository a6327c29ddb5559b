/*
 * Dagger factory that creates a new LabelStore from the Context provider on each get call,
 * returned as an untyped Object.
 */
package com.velnevio.mydefaultpname.janus;

import android.content.Context;

import javax.inject.Provider;

public final class LabelStoreFactory implements dagger.internal.Factory {

  private final Provider<Context> contextProvider;

  public LabelStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        return new LabelStore(context);
    }

}
