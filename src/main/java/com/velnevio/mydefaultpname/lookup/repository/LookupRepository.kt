/*
 * Supplies string values for one key, or all values, each as a Single.
 */
package com.velnevio.mydefaultpname.lookup.repository

import io.reactivex.rxjava3.core.Single

interface LookupRepository {
    fun getValuesFor(key: String): Single<List<String>>
    fun getAllValues(): Single<List<String>>
}
