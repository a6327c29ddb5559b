/*
 * Wraps the notes save as a no-argument function that calls the view model's notes use case with
 * the captured command only when invoked.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import com.velnevio.mydefaultpname.leadretrieval.usecase.LeadNotesValidation
import io.reactivex.rxjava3.core.Single

internal class LeadProfileViewModelUpdateNotesClosure(
  private val model: LeadProfileViewModel,
  private val params: LeadNotesValidation
) : () -> Single<Boolean> {
  override fun invoke(): Single<Boolean> = model.updateNotesUseCase.execute(params)
}
