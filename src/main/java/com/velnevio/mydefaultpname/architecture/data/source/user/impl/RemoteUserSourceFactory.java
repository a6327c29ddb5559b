/*
 * Dagger factory whose get builds a new UserRemoteDataSourceImpl on every call. It pulls
 * ApiService from the provider each time, and the raw Factory type makes get return Object.
 */
package com.velnevio.mydefaultpname.architecture.data.source.user.impl;

import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteUserSourceFactory implements Factory {
    private final Provider<ApiService> apiServiceProvider;

    public RemoteUserSourceFactory(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public Object get() {
        return new UserRemoteDataSourceImpl(apiServiceProvider.get());
    }
}
