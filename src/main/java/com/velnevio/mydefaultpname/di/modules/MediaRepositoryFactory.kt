/*
 * Provides a CountryRepositoryImpl for dependency injection by wrapping the LocationRepositoryImpl
 * taken from its provider.
 */
package com.velnevio.mydefaultpname.di.modules

import com.velnevio.mydefaultpname.domain.lookup.location.repository.impl.LocationRepositoryImpl
import com.velnevio.mydefaultpname.data.repository.country.CountryRepositoryImpl

import dagger.internal.Factory

import javax.inject.Provider

class MediaRepositoryFactory
(private val module: RepositoryModule,
 private val localDataSourceProvider: Provider<LocationRepositoryImpl>) : Factory<CountryRepositoryImpl> {

    override fun get(): CountryRepositoryImpl {
        val localDataSource = localDataSourceProvider.get()
        return mediaRepository(module, localDataSource)
    }

    companion object {
        /**
         * Wraps the given location source in a new CountryRepositoryImpl. get() calls this once
         * per request after resolving the source from its provider.
         */
        fun mediaRepository(
                module: RepositoryModule,
                localDataSource: LocationRepositoryImpl): CountryRepositoryImpl {
            return CountryRepositoryImpl(localDataSource)
        }
    }

}
