/*
 * Assembles the lead-retrieval repository for dependency injection. Construction lives in the
 * companion builder, so it can be called directly with ready-made sources, while get() only
 * gathers them from the providers. Two imported classes share the simple name
 * LeadRetrievalRepositoryImpl, so the one from the api package is aliased as
 * ApiLeadRetrievalRepositoryImpl and serves as the remote source.
 */
package com.velnevio.mydefaultpname.di.modules

import com.velnevio.mydefaultpname.lead.di.api.LeadRetrievalRepositoryImpl as ApiLeadRetrievalRepositoryImpl
import com.velnevio.mydefaultpname.lead.di.mode.GcmRegistrationStoreImpl
import com.velnevio.mydefaultpname.lead.di.service.LeadRetrievalRepositoryImpl
import com.velnevio.mydefaultpname.data.source.leadretrieval.config.ConfigDataSourceImpl
import com.velnevio.mydefaultpname.appusers.repository.AppUserRepository
import com.velnevio.mydefaultpname.lookup.repository.LookupRepository
import com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadRetrievalRepository

import dagger.internal.Factory

import javax.inject.Provider

/**
 * Each get() pulls all six dependencies and builds a new LeadRetrievalRepository.
 */
class AppRepositoryFactory
(private val module: RepositoryModule,
 private val profileLocalDataSourceProvider: Provider<LeadRetrievalRepositoryImpl>,
 private val remoteDataSourceProvider: Provider<ApiLeadRetrievalRepositoryImpl>,
 private val sharedPreferencesDataSourceProvider: Provider<GcmRegistrationStoreImpl>,
 private val hardcodedDataSourceProvider: Provider<ConfigDataSourceImpl>,
 private val appUsersRepositoryProvider: Provider<AppUserRepository>,
 private val locationRepositoryProvider: Provider<LookupRepository>) : Factory<LeadRetrievalRepository> {

    // Providers are queried in the order of the constructor arguments, one call each. Whether a
    // provider hands back a shared instance or a new one depends on its binding, not on this
    // factory.
    override fun get(): LeadRetrievalRepository {
        val profileLocalDataSource = profileLocalDataSourceProvider.get()
        val remoteDataSource = remoteDataSourceProvider.get()
        val sharedPreferencesDataSource = sharedPreferencesDataSourceProvider.get()
        val hardcodedDataSource = hardcodedDataSourceProvider.get()
        val appUsersRepository = appUsersRepositoryProvider.get()

        val locationRepository = locationRepositoryProvider.get()
        return profileRepository(module, profileLocalDataSource, remoteDataSource, sharedPreferencesDataSource, hardcodedDataSource, appUsersRepository, locationRepository)
    }

    companion object {
        /**
         * Builds the repository from sources that are already resolved. The profile local source
         * is the LeadRetrievalRepositoryImpl from the service package, and the remote source is
         * the one from the api package. Passing them in swapped positions would not compile,
         * because the two are different types despite sharing a simple name.
         */
        fun profileRepository(module: RepositoryModule, profileLocalDataSource: LeadRetrievalRepositoryImpl, remoteDataSource: ApiLeadRetrievalRepositoryImpl, sharedPreferencesDataSource: GcmRegistrationStoreImpl, hardcodedDataSource: ConfigDataSourceImpl, appUsersRepository: AppUserRepository, locationRepository: LookupRepository): LeadRetrievalRepository {
            // Argument order must match the LeadRetrievalRepository constructor; the parameter names
            // here do not describe the types.
            return LeadRetrievalRepository(profileLocalDataSource, remoteDataSource, sharedPreferencesDataSource, hardcodedDataSource, appUsersRepository, locationRepository)
        }
    }

}
