/*
 * Contract for loading one event's home screen grid, delivered once through an RxJava Single.
 */
package com.velnevio.mydefaultpname.core.data.source.home

import com.velnevio.mydefaultpname.home.HomeScreenGrid
import io.reactivex.rxjava3.core.Single

interface HomeScreenGridRepository {

    fun getHomeScreenGrid(eventId: String): Single<HomeScreenGrid>
}
