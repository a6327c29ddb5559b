/*
 * Runs the two tag requests for the actions screen and publishes their results as LiveData. Each
 * call wraps a command in an ApiRequest whose results stream is posted into leadTagsResult or
 * actionTagsResult; postValue accepts emissions from any thread.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions

import androidx.lifecycle.MutableLiveData
import com.velnevio.mydefaultpname.ApiViewModel
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.data.usecase.runner.ApiRequest
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetAnswerJsonUseCase
import com.velnevio.mydefaultpname.leadretrieval.usecase.LeadAccountIdCommand
import com.velnevio.mydefaultpname.leadretrieval.usecase.LeadTagsValidation
import com.velnevio.mydefaultpname.leadretrieval.usecase.UpdateLeadTagsUseCase
import javax.inject.Inject

class LeadActionsViewModel @Inject constructor(
	private val getLeadTagUseCase: GetAnswerJsonUseCase,
	private val updateActionTagsUseCase: UpdateLeadTagsUseCase
) : ApiViewModel() {

	val leadTagsResult = MutableLiveData<Result<String>>()

	val actionTagsResult = MutableLiveData<Result<Boolean>>()

	fun getLeadTags(leadAccountId: String) {
		val command = LeadAccountIdCommand(leadAccountId)
		val apiRequest = ApiRequest(command, {
			getLeadTagUseCase.execute(command)
		})
		apiRequest.results
				.subscribe(leadTagsResult::postValue)
	}

	fun updateActionTags(leadAccountId: String, actionTags: String) {
		// actionTags is the comma-separated ID list built by the activity's save step.
		val command = LeadTagsValidation(leadAccountId, actionTags)
		val apiRequest = ApiRequest(command, {
			updateActionTagsUseCase.execute(command)
		})
		apiRequest.results
				.subscribe(actionTagsResult::postValue)
	}
}
