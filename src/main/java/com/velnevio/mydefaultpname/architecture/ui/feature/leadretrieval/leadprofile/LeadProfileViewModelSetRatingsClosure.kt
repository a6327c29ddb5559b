/*
 * Wraps the rating save as a no-argument function that calls the view model's rating use case with
 * the captured command only when invoked.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import com.velnevio.mydefaultpname.leadretrieval.usecase.UpdateRatingCommand
import io.reactivex.rxjava3.core.Single

internal class LeadProfileViewModelSetRatingsClosure(
  private val model: LeadProfileViewModel,
  private val params: UpdateRatingCommand
) : () -> Single<Boolean> {
  override fun invoke(): Single<Boolean> = model.saveLeadRatingsUseCase.execute(params)
}
