/*
 * Builds the home screen grid lookup for one event and hands it to HomeScreenGridQueryTask, which
 * runs it inside a Single.
 */
package com.velnevio.mydefaultpname.home.data.local

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.core.data.source.home.HomeScreenGridRepository
import com.velnevio.mydefaultpname.database.EventDatabaseHelper
import com.velnevio.mydefaultpname.database.QueryParams
import com.velnevio.mydefaultpname.home.HomeScreenGrid
import com.velnevio.mydefaultpname.home.HomeScreenGridRepository as HomeScreenGridDao
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class HomeScreenGridRepositoryImpl @Inject constructor(
    database: EventDatabaseHelper
) : HomeScreenGridRepository {
    override fun getHomeScreenGrid(eventId: String): Single<HomeScreenGrid> {
        val dao = HomeScreenGridDao(
            EventScribeApplication.getInstance().applicationContext
        )
        // Both equal filters must match: the row's appEventID equals eventId and its gridType
        // equals BRICKWALL_TYPE.
        val params = QueryParams()
        params.addEqualFilter("appEventID", eventId)
        params.addEqualFilter("gridType", HomeScreenGrid.BRICKWALL_TYPE)
        // fromCallable defers the query until subscription, so whichever thread subscribes
        // performs the database read.
        return Single.fromCallable(HomeScreenGridQueryTask(dao, params))
    }

}
