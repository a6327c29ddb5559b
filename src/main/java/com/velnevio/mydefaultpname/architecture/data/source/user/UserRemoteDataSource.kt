/*
 * Exposes paged user lists from the remote side as a single call returning an RxJava Single.
 */
package com.velnevio.mydefaultpname.architecture.data.source.user

import com.velnevio.mydefaultpname.user.response.UserResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Query

interface UserRemoteDataSource {
    fun getUsers(@Query("page") page: String): Single<UserResponse>
}
