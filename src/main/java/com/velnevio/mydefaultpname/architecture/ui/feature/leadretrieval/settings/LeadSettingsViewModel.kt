/*
 * Runs the lead-retrieval settings requests and publishes their outcomes as LiveData. Each public
 * method wraps one use-case call in an ApiRequest, either through a closure class that reads the
 * use case back from this model or through an inline lambda. It then subscribes to the request's
 * results and posts each Result to the matching field. Because postValue is used, results may
 * arrive on any thread and are delivered to observers on the main thread. getScanMode and
 * updateScanMode both feed scanModeResult, so its observers see whichever finishes last. No call
 * order is required between the methods.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings

import androidx.lifecycle.MutableLiveData
import com.velnevio.mydefaultpname.ApiViewModel
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LicenseData
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.command.CompleteCommand
import com.velnevio.mydefaultpname.leadretrieval.usecase.DeviceInfoCommand
import com.velnevio.mydefaultpname.leadretrieval.usecase.DeviceRegistrationValidation
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetAllLeadsUseCase
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadsByDeviceUseCase
import com.velnevio.mydefaultpname.leadretrieval.usecase.HasLeadsUseCase
import com.velnevio.mydefaultpname.leadretrieval.usecase.RegisterDeviceUseCase
import com.velnevio.mydefaultpname.leadretrieval.usecase.SetContinuousScanCommand
import com.velnevio.mydefaultpname.leadretrieval.usecase.SetContinuousScanUseCase
import com.velnevio.mydefaultpname.data.usecase.runner.ApiRequest
import javax.inject.Inject

class LeadSettingsViewModel @Inject constructor(
    val savedLicenseUseCase: GetAllLeadsUseCase,
    val getLicenseFromServerUseCase: GetLeadsByDeviceUseCase,
    val relinquishLicenseUseCase: RegisterDeviceUseCase,
    val getScanModeUseCase: HasLeadsUseCase,
    val setScanModeUseCase: SetContinuousScanUseCase
) : ApiViewModel() {

    /**
     * Filled only by loadSavedLicense; null until the first result is posted.
     */
    val savedLicense = MutableLiveData<Result<LicenseData>?>()
    val relinquishLicenseResult = MutableLiveData<Result<LicenseData>?>()
    val licenseFromServerResult = MutableLiveData<Result<LicenseData>?>()
    /**
     * Shared by reads and writes of the scan mode, so it always holds the most recent outcome of
     * either.
     */
    val scanModeResult = MutableLiveData<Result<Boolean>?>()


    /**
     * The closure captures both this model and params, and calls relinquishLicenseUseCase with
     * them when ApiRequest runs the request.
     */
    fun relinquishLicense(params: DeviceInfoCommand) {
        ApiRequest(request = LeadSettingsViewModelRelinquishLicenseClosure(this, params)).results
            .subscribe { setRelinquishLicenseResult(it) }
    }
    fun getLicenseFromServer(params: DeviceRegistrationValidation) {
        ApiRequest(request = LeadSettingsViewModelGetLicenseFromServerClosure(this, params)).results
            .subscribe { setLicenseFromServerResult(it) }
    }

    private fun setRelinquishLicenseResult(result: Result<LicenseData>?) {
        relinquishLicenseResult.postValue(result)
    }

    /**
     * Passes a fresh CompleteCommand as the only input to getScanModeUseCase.
     */
    fun getScanMode() {
        ApiRequest(request = LeadSettingsViewModelGetScanModeClosure(this)).results.subscribe(::publishScanModeResult)
    }

    fun updateScanMode(continuousScan: Boolean) {
        val params = SetContinuousScanCommand(continuousScan)
        // The lambda captures params, so updateScanMode(true) executes the use case with
        // SetContinuousScanCommand(true).
        ApiRequest(request = { setScanModeUseCase.execute(params) }).results
            .subscribe(::publishScanModeResult)
    }

    /**
     * If several results are posted before the main thread runs, LiveData may deliver only the
     * last one.
     */
    private fun publishScanModeResult(result: Result<Boolean>?) {
        scanModeResult.postValue(result)
    }

    private fun setSavedLicenseResult(result: Result<LicenseData>?) {
        savedLicense.postValue(result)
    }

    private fun setLicenseFromServerResult(result: Result<LicenseData>?) {
        licenseFromServerResult.postValue(result)
    }



    /**
     * Uses an inline lambda rather than a closure class, but subscribes in the same way as the
     * other requests.
     */
    fun loadSavedLicense() {
        ApiRequest(request = {
            savedLicenseUseCase.execute(CompleteCommand())
        }).results.subscribe { setSavedLicenseResult(it) }
    }
}
