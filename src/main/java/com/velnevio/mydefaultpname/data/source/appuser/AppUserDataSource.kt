package com.velnevio.mydefaultpname.data.source.appuser

import com.velnevio.mydefaultpname.appusers.AppUser
import io.reactivex.rxjava3.core.Single

/**
 * Defines contract for interfacing with AppUsers data.
 */
interface AppUserDataSource {

  /**
   * Argument order is account, event, client; implementations may reorder internally, so pass by
   * name when in doubt.
   */
  fun getAppUser(accountId: String, eventId: String, clientId: String) : Single<AppUser>
}
