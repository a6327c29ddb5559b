/*
 * Builds the REST API client for dependency injection: each get() takes a Retrofit from its
 * provider and has it create an ApiService implementation.
 */
package com.velnevio.mydefaultpname.di.modules

import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService

import dagger.internal.Factory

import java.util.Objects

import javax.inject.Provider

import retrofit2.Retrofit

class ApiServiceFactory
(private val module: NetworkModule,
 private val retrofitProvider: Provider<Retrofit>) : Factory<ApiService>
{

    override fun get(): ApiService {
        // Throws NullPointerException with this message if reqresService returns null.
        return Objects.requireNonNull(reqresService(module, retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method")
    }

    fun reqresService(module: NetworkModule, retrofit: Retrofit): ApiService =
            retrofit.create(ApiService::class.java)

}
