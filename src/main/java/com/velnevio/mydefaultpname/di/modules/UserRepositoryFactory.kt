/*
 * Provides a UserRepositoryImpl for dependency injection by wrapping the remote user data source
 * from its provider.
 */
package com.velnevio.mydefaultpname.di.modules

import com.velnevio.mydefaultpname.architecture.data.source.user.impl.UserRemoteDataSourceImpl
import com.velnevio.mydefaultpname.data.repository.user.UserRepositoryImpl

import dagger.internal.Factory

import javax.inject.Provider

class UserRepositoryFactory
(private val module: RepositoryModule,
 private val userRemoteDataSourceProvider: Provider<UserRemoteDataSourceImpl>) : Factory<UserRepositoryImpl> {

    override fun get(): UserRepositoryImpl {
        val remoteDataSource = userRemoteDataSourceProvider.get()
        return userRepository(module, remoteDataSource)
    }

    companion object {

        /**
         * Creates a new UserRepositoryImpl around the given remote source. get() resolves the
         * source first and calls this once per request.
         */
        fun userRepository(module: RepositoryModule, remoteDataSource: UserRemoteDataSourceImpl): UserRepositoryImpl {
            return UserRepositoryImpl(remoteDataSource)
        }
    }

}
