/*
 * Implements the AppUserRepository login by returning, without changes, the Single from the
 * injected AppUserDataSource for the given account, event and client ids.
 */
package com.velnevio.mydefaultpname.core.data.repository.appuser

import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.data.source.appuser.AppUserDataSource
import com.velnevio.mydefaultpname.appusers.repository.AppUserRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class AppUserRepositoryImpl @Inject constructor(
    private val localDS: AppUserDataSource
) : AppUserRepository {

    override fun login(accountId: String, eventId: String, clientId: String): Single<AppUser> {
        // No validation or caching happens here, so both success and error come straight from
        // getAppUser.
        return localDS.getAppUser(accountId, eventId, clientId)
    }
}
