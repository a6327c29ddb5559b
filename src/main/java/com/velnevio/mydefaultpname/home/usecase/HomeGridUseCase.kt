/*
 * Fetches the home screen grid straight from the injected repository; params is not read, so the
 * returned Single depends only on the repository.
 */
package com.velnevio.mydefaultpname.home.usecase

import com.velnevio.mydefaultpname.home.repository.HomeScreenRepository
import com.velnevio.mydefaultpname.command.CompleteCommand
import com.velnevio.mydefaultpname.home.HomeScreenGrid
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class HomeGridUseCase @Inject constructor(
    private val repository: HomeScreenRepository
) {

    fun fetchHomeScreenGrid(params: CompleteCommand): Single<HomeScreenGrid> =
        repository.getHomeScreen()
}
