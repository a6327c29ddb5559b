/*
 * Exposes two license results to observers: loadSavedLicense runs the saved-license use case with
 * a CompleteCommand, and fetchLicenseFromServer runs the server use case with the device guid and
 * name. Each method wraps its call in an ApiRequest, subscribes to its results and posts each
 * emitted Result into its own MutableLiveData.
 */
package com.velnevio.mydefaultpname.home

import androidx.lifecycle.MutableLiveData
import com.velnevio.mydefaultpname.ApiViewModel
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LicenseData
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.command.CompleteCommand
import com.velnevio.mydefaultpname.leadretrieval.usecase.DeviceRegistrationValidation
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetAllLeadsUseCase
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadsByDeviceUseCase
import com.velnevio.mydefaultpname.data.usecase.runner.ApiRequest
import javax.inject.Inject

class HomeViewModel @Inject constructor(
    val savedLicenseUseCase: GetAllLeadsUseCase,
    val getLicenseFromServerUseCase: GetLeadsByDeviceUseCase
) : ApiViewModel() {

    /**
     * Written with postValue, so results can come from any thread; if several arrive before the
     * main thread dispatches, observers see only the latest.
     */
    var savedLicenseResult: MutableLiveData<Result<LicenseData>> = MutableLiveData()
    var serverLicenseResult: MutableLiveData<Result<LicenseData>> = MutableLiveData()

    private fun onSavedLicenseResult(result: Result<LicenseData>) {
        savedLicenseResult.postValue(result)
    }

    private fun onServerLicenseResult(result: Result<LicenseData>) {
        serverLicenseResult.postValue(result)
    }

    fun fetchLicenseFromServer(deviceGuid: String, deviceName: String) {
        val params = DeviceRegistrationValidation(deviceGuid, deviceName)
        // The same params object is given to ApiRequest and to the use case inside the lambda.
        ApiRequest(params, { getLicenseFromServerUseCase.execute(params) })
            .results
            .subscribe { result ->
                onServerLicenseResult(result)
            }
    }

    fun loadSavedLicense() {
        // ApiRequest gets null as its params, and the use case receives a new CompleteCommand on
        // each call.
        ApiRequest(null, { savedLicenseUseCase.execute(CompleteCommand()) })
            .results
            .subscribe { result ->
                onSavedLicenseResult(result)
            }
    }

}
