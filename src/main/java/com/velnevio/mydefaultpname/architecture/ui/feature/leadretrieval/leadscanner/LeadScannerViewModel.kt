/*
 * Runs two lead-scanner requests through ApiRequest: fetching scanner stats and saving a scanned
 * lead. Every Result emitted, whatever its status, is posted to a matching LiveData for the screen
 * to observe. postValue lets the subscriptions emit from any thread.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner

import androidx.lifecycle.MutableLiveData
import com.velnevio.mydefaultpname.ApiViewModel
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadScannerData
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadSubmitData
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.command.CompleteCommand
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadStatsUseCase
import com.velnevio.mydefaultpname.leadretrieval.usecase.SaveLeadUseCase
import com.velnevio.mydefaultpname.leadretrieval.usecase.SaveLeadValidation
import com.velnevio.mydefaultpname.data.usecase.runner.ApiRequest
import javax.inject.Inject

class LeadScannerViewModel @Inject constructor(
    val getLeadScannerDataUseCase: GetLeadStatsUseCase,
    val leadSubmitUseCase: SaveLeadUseCase
) : ApiViewModel() {
    /**
     * Stats results, posted after a cast to Result<LeadScannerData>. Quick successive posts may
     * collapse to the latest value.
     */
    val leadScannerDataResult = MutableLiveData<Result<LeadScannerData>>()
    val submitLeadResult = MutableLiveData<Result<LeadSubmitData>>()

    fun getLeadScannerData() {
        // Two separate CompleteCommand instances are built here: one goes to ApiRequest and one to
        // the use case inside the lambda.
        ApiRequest(CompleteCommand(), { getLeadScannerDataUseCase.execute(CompleteCommand()) })
            .results
            .subscribe { result -> leadScannerDataResult.postValue(result as Result<LeadScannerData>) }
    }

    /**
     * Arguments go to SaveLeadValidation by position, so this order must match that class's
     * constructor. Swapping two String or Int values would still compile.
     */
    fun submitLead(
        eventId: String,
        eventNumber: Int,
        accountId: String,
        accountNumber: Int,
        deviceGuid: String,
        deviceName: String,
        leadAccountId: Int,
        licenseId: Int,
        leadGuid: String,
        leadDateScanned: String
    ) {
        val params = SaveLeadValidation(
            eventId,
            eventNumber,
            accountId,
            accountNumber,
            deviceGuid,
            deviceName,
            leadAccountId,
            licenseId,
            leadGuid,
            leadDateScanned
        )
        // The same params object goes to ApiRequest and, through the lambda, to the use case. Each
        // emission is cast to Result<LeadSubmitData> and posted to submitLeadResult.
        ApiRequest(params, { leadSubmitUseCase.execute(params) })
            .results
            .subscribe { result -> submitLeadResult.postValue(result as Result<LeadSubmitData>) }

    }
}
