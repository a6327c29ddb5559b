/*
 * Error fallback for scanned-lead sync: any Throwable becomes a single false result, passed
 * through the worker's status logger.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ScannedLeadErrorFallback(val worker: LeadScannedSyncWorker) :
    Function<Throwable, ObservableSource<Boolean>> {
  override fun apply(t: Throwable): ObservableSource<Boolean> = worker
      .singleResult(false)
}
