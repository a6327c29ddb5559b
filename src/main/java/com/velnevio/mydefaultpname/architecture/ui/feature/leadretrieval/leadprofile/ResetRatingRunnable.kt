package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import kotlin.jvm.internal.Ref

/**
 * A runnable that clears the rating if it still equals the previous rating
 * @param activity The lead profile activity
 * @param previousRating The last saved rating to compare against
 */
class ResetRatingRunnable(val previousRating: Ref.FloatRef, val activity: LeadProfileActivity) : Runnable {

  override fun run() {
    // Clears the rating only if it still equals the saved value; if the user changed it in the
    // meantime, that choice is kept.
    if (previousRating.element == activity.leadRating.rating) {
      activity.leadRating.rating = 0f
    }
  }
}
