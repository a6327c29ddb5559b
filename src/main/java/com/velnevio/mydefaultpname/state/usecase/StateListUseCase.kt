/*
 * Loads state names for params.country from the lookup repository; a null country throws here, so
 * CountryParams.execute must pass first.
 */
package com.velnevio.mydefaultpname.state.usecase

import com.velnevio.mydefaultpname.lookup.repository.LookupRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class StateListUseCase @Inject constructor(
    private val repository: LookupRepository
) {

    fun fetchStates(params: CountryParams): Single<List<String>> =
        repository.getValuesFor(params.country!!)

}
