/*
 * Checks the lead-submission response with RemoteResponseCheckAction before re-emitting it; if
 * that action throws, the failure is logged and the stream errors instead of passing the response
 * on, otherwise a success is logged.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadSubmittedResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class RemoteLeadSaveMapper(val worker: LeadSyncWorker) :
    Function<LeadSubmittedResponse, ObservableSource<LeadSubmittedResponse>> {
  override fun apply(response: LeadSubmittedResponse): ObservableSource<LeadSubmittedResponse> =
      Completable
          .fromAction(RemoteResponseCheckAction(response))
          .doOnComplete(LeadSentAction.instance)
          .doOnError(LeadSendFailedConsumer.INSTANCE)
          .andThen(Observable.just(response))
}
