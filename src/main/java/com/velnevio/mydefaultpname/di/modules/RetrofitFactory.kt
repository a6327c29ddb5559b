/*
 * Builds the Retrofit instance that API services are created from. get() pulls the base URL and
 * the OkHttp client from providers, then adds the response converter and an RxJava 3 call adapter.
 */
package com.velnevio.mydefaultpname.di.modules

import com.velnevio.mydefaultpname.architecture.data.network.rest.ResponseConverterFactory

import dagger.internal.Factory

import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

class RetrofitFactory
(private val module: NetworkModule,
 private val baseUrlProvider: Provider<String>,
 private val okHttpClientProvider: Provider<OkHttpClient>) : Factory<Retrofit> {

    override fun get(): Retrofit {
        val baseUrl = baseUrlProvider.get()
        val okHttpClient = okHttpClientProvider.get()
        return retrofit(module, baseUrl, okHttpClient)
    }

    fun retrofit(
            module: NetworkModule,
            baseUrl: String,
            okHttpClient: OkHttpClient): Retrofit {
        // The RxJava 3 adapter lets service methods return Rx types. Retrofit throws
        // IllegalArgumentException for a base URL that is not a valid HTTP(S) URL, or for one
        // whose path does not end in a slash.
        return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(ResponseConverterFactory())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
    }

}
