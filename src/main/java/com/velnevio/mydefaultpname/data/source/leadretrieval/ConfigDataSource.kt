/*
 * Declares the fixed configuration read by lead retrieval: the menu JSON, the lead categories and
 * the pronouns.
 */
package com.velnevio.mydefaultpname.data.source.leadretrieval

import io.reactivex.rxjava3.core.Single

/**
 * Contract for config data source
 */
interface ConfigDataSource {
  fun getMenuJson(): Single<String>
  fun getLeadCategories(): Single<Map<String, String>>
  fun getPronouns(): Single<List<String>>
}
