/*
 * Drives the lead profile's three API operations (loading the profile, saving a rating and saving
 * notes) and exposes each outcome as its own LiveData. Each call wraps its arguments in a command.
 * It passes that command, along with a function calling the matching use case, to ApiRequest, then
 * subscribes a poster to the results. The rating and notes functions are closure classes that
 * reach the use cases through these internal properties.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import androidx.lifecycle.MutableLiveData
import com.velnevio.mydefaultpname.ApiViewModel
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadProfileData
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.data.usecase.runner.ApiRequest
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadWithQuestionsUseCase
import com.velnevio.mydefaultpname.leadretrieval.usecase.LeadNotesValidation
import com.velnevio.mydefaultpname.leadretrieval.usecase.UpdateLeadNotesUseCase
import com.velnevio.mydefaultpname.leadretrieval.usecase.UpdateRatingCommand
import com.velnevio.mydefaultpname.leadretrieval.usecase.UpdateRatingUseCase
import com.velnevio.mydefaultpname.leadretrieval.usecase.ValidateLeadIdCommand
import javax.inject.Inject

/**
 * ViewModel for [LeadProfileActivity]
 */
class LeadProfileViewModel @Inject constructor(
  internal val saveLeadRatingsUseCase: UpdateRatingUseCase,
  internal val updateNotesUseCase: UpdateLeadNotesUseCase,
  internal val getLeadProfileDataUseCase: GetLeadWithQuestionsUseCase
) : ApiViewModel() {

  /**
   * The command is built once and shared: ApiRequest receives it, and the lambda passes that same
   * instance to the use case.
   */
  fun loadLeadProfile(leadAccountId: String) {
    val params = ValidateLeadIdCommand(leadAccountId)
    ApiRequest(params, { getLeadProfileDataUseCase.execute(params) })
      .results
      .subscribe(::postProfileDataResult)
  }

  internal fun setRatings(leadAccountId: String, rating: Int) {
    val params = UpdateRatingCommand(leadAccountId, rating)
    ApiRequest(params, LeadProfileViewModelSetRatingsClosure(this, params))
      .results
      .subscribe(::postRatingsResult)
  }

  internal fun updateNotes(leadAccountId: String, newNotes: String) {
    val params = LeadNotesValidation(leadAccountId, newNotes)
    ApiRequest(params, LeadProfileViewModelUpdateNotesClosure(this, params))
      .results
      .subscribe(::postNotesResult)
  }

  /**
   * postValue lets results arrive from a background thread; if several arrive before the main
   * thread runs, observers see only the last.
   */
  val ratingResult = MutableLiveData<Result<Boolean>>()
  private fun postRatingsResult(result: Result<Boolean>) {
    ratingResult.postValue(result)
  }

  val leadProfileResult = MutableLiveData<Result<LeadProfileData>>()
  private fun postProfileDataResult(result: Result<LeadProfileData>) {
    leadProfileResult.postValue(result)
  }

  val notesResult = MutableLiveData<Result<Boolean>>()
  private fun postNotesResult(result: Result<Boolean>) {
    notesResult.postValue(result)
  }

}
