package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import com.velnevio.mydefaultpname.leadretrieval.usecase.LeadNotesValidation
import io.reactivex.rxjava3.core.n

internal class LeadProfileViewModelUpdateNotesClosure(
  private val model: LeadProfileViewModel,
  private val params: LeadNotesValidation
) : () -> n<Boolean> {
  /**
   * Same pattern as the ratings closure, but for notes, so the call is deferred until the request
   * invokes it.
   */
  override fun invoke(): n<Boolean> = model.updateNotesUseCase.execute(params)
}
