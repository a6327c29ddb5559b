/*
 * Sends each lead's answers through QuestionsSyncMapper with up to three requests in flight,
 * delaying errors so one failing lead doesn't stop the rest.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class QuestionsFlatMapTransformer(val worker: LeadQuestionsSyncWorker) :
    ObservableTransformer<LeadEntity, Boolean> {
  override fun apply(upstream: Observable<LeadEntity>): ObservableSource<Boolean> = upstream
      .flatMap(QuestionsSyncMapper(worker), true, 3)
}
