/*
 * Rx flatMap function that writes the given lead back to local storage and, once that Completable
 * completes, emits the same lead; a failed update errors the stream instead.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class LeadSaveMapper(val worker: LeadSyncWorker) :
    Function<LeadEntity, ObservableSource<LeadEntity>> {

  override fun apply(leadEntity: LeadEntity): ObservableSource<LeadEntity> = worker
      .localDS
      .updateLead(leadEntity)
      .andThen(Observable.just(leadEntity))
}
