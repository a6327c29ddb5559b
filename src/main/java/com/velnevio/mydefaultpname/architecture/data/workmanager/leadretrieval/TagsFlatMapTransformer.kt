/*
 * Sends each lead's tags through TagsSyncMapper, at most three at a time, delaying errors until
 * all leads finish so one failed lead doesn't cut off the others.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class TagsFlatMapTransformer(val worker: LeadTagsSyncWorker) : ObservableTransformer<LeadEntity, Boolean> {
  override fun apply(upstream: Observable<LeadEntity>): ObservableSource<Boolean> = upstream
      .flatMap(TagsSyncMapper(worker), true, 3)
}
