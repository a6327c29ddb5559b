/*
 * A concrete lead repository with no state of its own. Its injected constructor passes the six
 * sources straight to LeadRetrievalRepository in parameter order, so that order must match the
 * superclass constructor. The companion offers static comparison helpers for Java callers, which
 * pass the repository in explicitly. Both helpers forward to compareLeads with the leads first and
 * the filter string last.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.appusers.repository.AppUserRepository
import com.velnevio.mydefaultpname.arch.data.repository.leadretrieval.LeadRetrievalRepository
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.data.source.leadretrieval.ConfigDataSource
import com.velnevio.mydefaultpname.data.source.leadretrieval.LeadRetrievalLocalDataSource
import com.velnevio.mydefaultpname.data.source.leadretrieval.LeadRetrievalRemoteDataSource
import com.velnevio.mydefaultpname.data.source.leadretrieval.LicensePreferences
import com.velnevio.mydefaultpname.lookup.repository.LookupRepository
import javax.inject.Inject

/**
 * The lead repository that the repository module builds: local and remote lead data, the scan
 * preferences, the fixed config and the app user and location lookups, all handled by
 * [LeadRetrievalRepository].
 */
class LeadRepositoryImpl @Inject constructor(
    localDataSource: LeadRetrievalLocalDataSource,
    remoteDataSource: LeadRetrievalRemoteDataSource,
    sharedPreferenceDataSource: LicensePreferences,
    hardCodedDataSource: ConfigDataSource,
    appUsersRepository: AppUserRepository,
    locationRepository: LookupRepository
) : LeadRetrievalRepository(
    localDataSource,
    remoteDataSource,
    sharedPreferenceDataSource,
    hardCodedDataSource,
    appUsersRepository,
    locationRepository
) {

    companion object {
        /* Orders two leads by the field that the filter names, as the lead list sorts them */
        @JvmStatic
        fun compareLeadsByFilter(repository: LeadRepositoryImpl, filter: String, lead1: Lead, lead2: Lead): Int =
            repository.compareLeads(lead1, lead2, filter)

        /* Orders two leads by the field that the filter text names */
        @JvmStatic
        fun compareLeadsByFilterText(repository: LeadRepositoryImpl, filterText: String, lead1: Lead, lead2: Lead): Int =
            repository.compareLeads(lead1, lead2, filterText)
    }
}
