package com.velnevio.mydefaultpname.domain.lookup.location.repository

import io.reactivex.rxjava3.core.Single

/**
 * Repository interface for country and state location data.
 */
interface LocationRepository {

    /** Fetches all countries available in the lookup database, sorted by name. */
    fun getCountries(): Single<List<String>>

    /** Fetches the states for the given country. Returns an empty list if not found or no states. */
    fun getStatesForCountry(countryName: String): Single<List<String>>
}
