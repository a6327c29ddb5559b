/*
 * Provides a HomeScreenRepositoryImpl for dependency injection by wrapping the home-screen grid
 * source taken from its provider.
 */
package com.velnevio.mydefaultpname.di.modules

import com.velnevio.mydefaultpname.home.data.local.HomeScreenGridRepositoryImpl
import com.velnevio.mydefaultpname.data.repository.home.HomeScreenRepositoryImpl

import dagger.internal.Factory

import javax.inject.Provider

class ContactRepositoryFactory
(private val module: RepositoryModule,
 private val localDataSourceProvider: Provider<HomeScreenGridRepositoryImpl>) : Factory<HomeScreenRepositoryImpl> {

    override fun get(): HomeScreenRepositoryImpl {
        val localDataSource = localDataSourceProvider.get()
        return contactRepository(module, localDataSource)
    }

    companion object {
        /**
         * Builds the repository around the given local source. get() calls this after resolving
         * the source, and a caller that already holds a source can call it directly.
         */
        fun contactRepository(
                module: RepositoryModule,
                localDataSource: HomeScreenGridRepositoryImpl): HomeScreenRepositoryImpl {
            return HomeScreenRepositoryImpl(localDataSource)
        }
    }

}
