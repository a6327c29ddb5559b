/*
 * Maps each lead that reaches this step to a single true result via singleResult, ignoring the
 * lead's contents, so reaching this step alone counts as success.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ScannedLeadResultMapper(val worker: LeadScannedSyncWorker) : Function<LeadEntity, ObservableSource<Boolean>> {
  override fun apply(leadEntity: LeadEntity): ObservableSource<Boolean> = worker
      .singleResult(true)
}
