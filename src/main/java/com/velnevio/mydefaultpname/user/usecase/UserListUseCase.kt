/*
 * Fetches one page of users by passing the page string to the user repository unchanged;
 * validation lives in PageNumberParams.execute.
 */
package com.velnevio.mydefaultpname.user.usecase

import com.velnevio.mydefaultpname.users.repository.UserRepository
import com.velnevio.mydefaultpname.domain.user.profile.UserList
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class UserListUseCase @Inject constructor(
    private val userRepository: UserRepository
) {

    fun fetchUsers(params: PageNumberParams): Single<UserList> =
        userRepository.getUsers(params.page)
}
