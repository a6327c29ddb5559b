/*
 * Fetches the user list for one event id and delivers it through a Single.
 */
package com.velnevio.mydefaultpname.users.repository

import com.velnevio.mydefaultpname.domain.user.profile.UserList
import io.reactivex.rxjava3.core.Single

interface UserRepository {
    fun getUsers(eventId:String): Single<UserList>
}
