/*
 * Looks up one AppUser row in the local event database that matches the event, client and account
 * ids together. The blocking query is wrapped in a Single, so it runs only when someone
 * subscribes, on whatever scheduler the caller picks.
 */
package com.velnevio.mydefaultpname.data.source.appuser.local

import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.data.source.appuser.AppUserDataSource
import com.velnevio.mydefaultpname.database.EventDatabaseHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.QueryBuilder
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Concrete implementation of AppUserDataSource for local database access.
 */
class AppUserLocalDataSourceImpl @Inject constructor(private val database: EventDatabaseHelper) :
        AppUserDataSource {

  override fun getAppUser(
    accountId: String, eventId: String, clientId: String): Single<AppUser> {
    // The public method and queryAppUser take their arguments in different orders, so swapping
    // them here would quietly query the wrong columns.
    return Single.fromCallable { queryAppUser(eventId, clientId, accountId) }
  }

  // Falls back to an empty AppUser when no matching row exists.
  private fun queryAppUser(
    eventId: String, clientId: String, accountId: String): AppUser {
    val dao: Dao<AppUser, String> = database.appUserDao
    val builder: QueryBuilder<AppUser, String> = dao.queryBuilder()
    builder.where()
            .eq("appEventID", eventId)
            .and()
            .eq("appClientID", clientId)
            .and()
            .eq("accountID", accountId)

    return dao
            .queryForFirst(builder.prepare())
            ?: AppUser()
  }
}
