/*
 * Dagger factory that produces a ViewModelFactory from the injected map of ViewModel classes to
 * their providers. Each get() fetches the map afresh from its provider and wraps it in a new
 * ViewModelFactory.
 */
package com.velnevio.mydefaultpname.di.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelMapFactory implements dagger.internal.Factory<ViewModelFactory> {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModels;

    public ViewModelMapFactory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModels) {
        this.viewModels = viewModels;
    }

    @Override
    public ViewModelFactory get() {
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = this.viewModels.get();
        return new ViewModelFactory(map);
    }
}
