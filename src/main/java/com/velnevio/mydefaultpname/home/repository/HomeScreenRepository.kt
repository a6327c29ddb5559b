/*
 * Supplies the home screen grid to whoever subscribes to the Single.
 */
package com.velnevio.mydefaultpname.home.repository

import com.velnevio.mydefaultpname.home.HomeScreenGrid
import io.reactivex.rxjava3.core.Single

interface HomeScreenRepository {
    fun getHomeScreen():Single<HomeScreenGrid>
}
