/*
 * Error fallback for the questions sync that swaps any Throwable for a single false result, logged
 * as a failed send.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class QuestionsErrorFallback(val worker: LeadQuestionsSyncWorker) :
    Function<Throwable, ObservableSource<Boolean>> {
  override fun apply(t: Throwable): ObservableSource<Boolean> = worker
      .singleResult(false)
      .doOnNext(QuestionsSendFailedConsumer.INSTANCE)
}
