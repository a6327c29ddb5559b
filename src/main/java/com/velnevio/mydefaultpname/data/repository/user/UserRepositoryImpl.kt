package com.velnevio.mydefaultpname.data.repository.user

import com.velnevio.mydefaultpname.architecture.data.source.user.UserRemoteDataSource
import com.velnevio.mydefaultpname.users.repository.UserRepository
import com.velnevio.mydefaultpname.domain.user.profile.UserList
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class UserRepositoryImpl @Inject constructor(
  private val remoteDataSource: UserRemoteDataSource
) : UserRepository {

  /**
   * Convert between the User Response data type and UserList Domain type.
   *
   * @return a paginated list of domain users.
   */
  override fun getUsers(page: String): Single<UserList> {
    // Each page is mapped to the domain type after the remote call succeeds; a failed call skips
    // the mapping and errors the Single.
    return remoteDataSource
      .getUsers(page)
      .map { it.toDomain() }
  }
}
