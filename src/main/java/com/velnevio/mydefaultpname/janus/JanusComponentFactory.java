/*
 * Builds a JanusConfigManager on each get() call, taking an EventListStore and a LabelStore from
 * the two injected providers at that moment rather than at construction.
 */
package com.velnevio.mydefaultpname.janus;

import javax.inject.Provider;

public final class JanusComponentFactory implements dagger.internal.Factory {
  private final Provider<EventListStore> eventListStoreProvider;

  private final Provider<LabelStore> labelStoreProvider;

  public JanusComponentFactory(Provider<EventListStore> eventListStoreProvider,
      Provider<LabelStore> labelStoreProvider) {
    this.eventListStoreProvider = eventListStoreProvider;
    this.labelStoreProvider = labelStoreProvider;
  }

  @Override
  public Object get() {
    return new JanusConfigManager(eventListStoreProvider.get(),
        labelStoreProvider.get());
  }
}
