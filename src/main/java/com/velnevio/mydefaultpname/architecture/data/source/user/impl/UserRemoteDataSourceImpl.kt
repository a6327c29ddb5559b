/*
 * Implements the user remote source by forwarding each call to the injected Retrofit ApiService.
 */
package com.velnevio.mydefaultpname.architecture.data.source.user.impl

import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService
import com.velnevio.mydefaultpname.architecture.data.source.user.UserRemoteDataSource
import com.velnevio.mydefaultpname.user.response.UserResponse
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class UserRemoteDataSourceImpl @Inject constructor(
        private val service: ApiService) : UserRemoteDataSource {

    /**
     * Passes the page straight through with no retry, caching or scheduler switch, so the request
     * runs on whatever scheduler the subscriber applies.
     */
    override fun getUsers(page: String): Single<UserResponse> {
        return service.getUsers(page)
    }
}
