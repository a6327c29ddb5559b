/*
 * Provides an AppUserRepositoryImpl for dependency injection by wrapping the local app-user data
 * source taken from its provider.
 */
package com.velnevio.mydefaultpname.di.modules

import com.velnevio.mydefaultpname.core.data.repository.appuser.AppUserRepositoryImpl
import com.velnevio.mydefaultpname.data.source.appuser.local.AppUserLocalDataSourceImpl

import dagger.internal.Factory

import javax.inject.Provider

class SessionRepositoryFactory
(private val module: RepositoryModule,
 private val localDataSourceProvider: Provider<AppUserLocalDataSourceImpl>) : Factory<AppUserRepositoryImpl> {

    override fun get(): AppUserRepositoryImpl {
        val localDataSource = localDataSourceProvider.get()
        return sessionRepository(module, localDataSource)
    }

    companion object {
        /**
         * Creates a new AppUserRepositoryImpl around the given local source. get() resolves the
         * source first and then calls this.
         */
        fun sessionRepository(module: RepositoryModule, localDataSource: AppUserLocalDataSourceImpl): AppUserRepositoryImpl {
            return AppUserRepositoryImpl(localDataSource)
        }
    }

}
