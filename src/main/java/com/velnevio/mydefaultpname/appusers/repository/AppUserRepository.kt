/*
 * Signs a user in for a given event and emits the resulting AppUser through a Single.
 */
package com.velnevio.mydefaultpname.appusers.repository

import com.velnevio.mydefaultpname.appusers.AppUser
import io.reactivex.rxjava3.core.Single

interface AppUserRepository {
    fun login(userName: String, password: String, eventId: String): Single<AppUser>
}
