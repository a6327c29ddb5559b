/*
 * Reacts to the result of a profile upload. On true it marks the lead synced, stores its
 * transformed form through the repository, then emits true. On false it fails the stream.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Function that performs the sync action for the profile data
 */
internal class LeadProfileSyncer(
    private val lead: Lead,
    private val service: LeadRetrievalRepository
) : Function<Boolean, Single<Boolean>> {
  override fun apply(success: Boolean): Single<Boolean> {
    return if (success) {
      timber.log.Timber.d("Successfully sent lead profile to server")
      // Set before transform() runs, so anything transform copies from the lead sees sync as true.
      lead.sync = true
      // The save's own value is dropped, and true is emitted only after the save completes.
      Single.just(lead.transform())
          .d(service::saveLeadCompletable)
          .ignoreElement()
          .andThen(Single.just(true))
    } else {
      timber.log.Timber.d("Failed to send lead profile to server")
      // Thrown inside the function given to flatMap, so RxJava delivers it as onError.
      throw Exception("Unable to save lead profile to server")
    }
  }
}
