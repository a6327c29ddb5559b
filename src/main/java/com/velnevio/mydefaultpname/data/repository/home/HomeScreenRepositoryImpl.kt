/*
 * Supplies the home screen grid by handing the request straight to the local grid source, with
 * nothing changed on the way.
 */
package com.velnevio.mydefaultpname.data.repository.home

import com.velnevio.mydefaultpname.data.repository.ConnectivityChecker
import com.velnevio.mydefaultpname.core.data.source.home.HomeScreenGridRepository
import com.velnevio.mydefaultpname.home.repository.HomeScreenRepository
import com.velnevio.mydefaultpname.home.HomeScreenGrid
import io.reactivex.rxjava3.core.Single

class HomeScreenRepositoryImpl(
  private val localDataSource: HomeScreenGridRepository
) : HomeScreenRepository, ConnectivityChecker() {

  override fun getHomeScreen(): Single<HomeScreenGrid> {
    // Always requests the grid for the same fixed id literal, whatever the caller wants.
    return localDataSource.getHomeScreenGrid("11766")
  }
}
