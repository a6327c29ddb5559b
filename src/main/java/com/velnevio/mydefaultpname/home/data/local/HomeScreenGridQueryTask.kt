/*
 * Wraps a single findFirst lookup on the grid store as a Callable, so a Single can run the query
 * lazily when it is subscribed.
 */
package com.velnevio.mydefaultpname.home.data.local

import com.velnevio.mydefaultpname.database.QueryParams
import com.velnevio.mydefaultpname.home.HomeScreenGrid
import com.velnevio.mydefaultpname.home.HomeScreenGridRepository
import java.util.concurrent.Callable

class HomeScreenGridQueryTask(
    private val dao: HomeScreenGridRepository,
    private val query: QueryParams
) : Callable<HomeScreenGrid> {
    @Throws(Exception::class)
    override fun call(): HomeScreenGrid {
        return dao.findFirst(query)
    }
}
