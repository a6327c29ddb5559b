/*
 * Serves country and state names from the event database's Country table as RxJava Singles. Each
 * public method wraps a synchronous DAO read in Single.fromCallable. The query therefore runs only
 * on subscription, on the subscribing thread unless a scheduler is applied, and any DAO exception
 * arrives as onError. Countries are sorted after loading, while states keep the order of the
 * country's collection.
 */
package com.velnevio.mydefaultpname.domain.lookup.location.repository.impl

import com.velnevio.mydefaultpname.ProfileLocations.Country
import com.velnevio.mydefaultpname.database.EventDatabaseHelper
import com.velnevio.mydefaultpname.domain.lookup.location.repository.LocationRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class LocationRepositoryImpl @Inject constructor(
        private val database: EventDatabaseHelper
) : LocationRepository {

    override fun getCountries(): Single<List<String>> {
        // Natural String order is case-sensitive, so "b" sorts after "Z".
        return Single.fromCallable { loadCountries(this) }
                .map { countries -> countries.sorted() }
    }

    override fun getStatesForCountry(countryName: String): Single<List<String>> {
        return Single.fromCallable { loadStates(this, countryName) }
    }

    private fun loadCountries(repo: LocationRepositoryImpl): ArrayList<String> {
        // Every row is loaded, and the result list is presized to the row count.
        val list = repo.database.daoFor(Country::class.java).queryForAll()
        val result = ArrayList<String>(list.size)
        for (country in list) {
            result.add(country.countryName)
        }
        return result
    }

    private fun loadStates(repo: LocationRepositoryImpl, countryName: String): List<String> {
        val dao = repo.database.daoFor(Country::class.java)
        val queryBuilder = dao.queryBuilder()
        queryBuilder.where().eq("countryName", countryName)
        // Only the first row whose countryName matches is used, so rows with a duplicate name are
        // ignored.
        val country = dao.queryForFirst(queryBuilder.prepare())

        val result = ArrayList<String>()
        // A missing country, a null states collection or an empty one all return the empty list.
        if (country != null && country.states != null && country.states.isNotEmpty()) {
            val statesList = ArrayList<String>(country.states.size)
            for (state in country.states) {
                statesList.add(state.stateName)
            }
            result.addAll(statesList)
        }
        return result
    }
}
