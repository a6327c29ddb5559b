/*
 * Serves country lookups from the injected location source. getAllValues returns the country list
 * and getValuesFor returns one country's states, each passed through unchanged as a Single.
 */
package com.velnevio.mydefaultpname.data.repository.country

import com.velnevio.mydefaultpname.domain.lookup.location.repository.LocationRepository
import com.velnevio.mydefaultpname.lookup.repository.LookupRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class CountryRepositoryImpl @Inject constructor(
  private val localDataSource: LocationRepository
) : LookupRepository {

  override fun getValuesFor(country: String): Single<List<String>> {
    return localDataSource.getStatesForCountry(country)
  }

  override fun getAllValues(): Single<List<String>> {
   return localDataSource.getCountries()
  }
}
