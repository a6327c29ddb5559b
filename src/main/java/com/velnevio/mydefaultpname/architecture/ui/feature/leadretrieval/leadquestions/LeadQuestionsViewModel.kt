/*
 * Runs the two lead-question requests, loading the questions and saving the answers, through
 * ApiRequest. Each Result emitted by a request's results stream is posted to that request's own
 * LiveData for the screen to observe.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions

import androidx.lifecycle.MutableLiveData
import com.velnevio.mydefaultpname.ApiViewModel
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadQuestionsData
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.leadretrieval.usecase.CheckLeadAccountIdCommand
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadQuestionsUseCase
import com.velnevio.mydefaultpname.leadretrieval.usecase.SaveAnswersCommand
import com.velnevio.mydefaultpname.leadretrieval.usecase.SaveAnswersUseCase
import com.velnevio.mydefaultpname.data.usecase.runner.ApiRequest
import javax.inject.Inject

class LeadQuestionsViewModel @Inject constructor(
    private val getLeadQuestionsUseCase: GetLeadQuestionsUseCase,
    private val saveLeadQuestionsUseCase: SaveAnswersUseCase) : ApiViewModel() {
    /**
     * Receives every questions Result, whatever its status. postValue lets emissions arrive from
     * any thread, and values posted before the main thread runs collapse to the latest one.
     */
    val leadQuestionsResult = MutableLiveData<Result<LeadQuestionsData>>()
    val loadingState = MutableLiveData<Result<Boolean>>()

    fun getLeadQuestionsData(params: CheckLeadAccountIdCommand) {
        // The same params object goes to ApiRequest and, captured in the lambda, to the use case.
        // Each emission is cast to the questions Result type before it is posted.
        ApiRequest(params, { getLeadQuestionsUseCase.execute(params) })
            .results
            .subscribe { result -> leadQuestionsResult.postValue(result as Result<LeadQuestionsData>) }
    }

    fun saveLeadQuestionsData(params: SaveAnswersCommand) {
        ApiRequest(params, { saveLeadQuestionsUseCase.execute(params) })
            .results
            .subscribe { result -> loadingState.postValue(result as Result<Boolean>) }
    }
}
