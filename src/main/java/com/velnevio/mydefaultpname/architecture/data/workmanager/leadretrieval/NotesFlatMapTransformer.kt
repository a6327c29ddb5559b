/*
 * Sends each lead's notes through LeadNotesSyncMapper, at most three at a time, delaying errors
 * until all leads finish so one failed lead doesn't cut off the others.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class NotesFlatMapTransformer(val worker: LeadNotesSyncWorker) : ObservableTransformer<LeadEntity, Boolean> {
  override fun apply(upstream: Observable<LeadEntity>): ObservableSource<Boolean> = upstream
      .flatMap(LeadNotesSyncMapper(worker), true, 3)
}
