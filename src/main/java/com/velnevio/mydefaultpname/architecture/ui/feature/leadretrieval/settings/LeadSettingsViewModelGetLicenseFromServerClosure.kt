/*
 * A function object passed to ApiRequest as its request. Invoking it runs the model's
 * getLicenseFromServerUseCase with the DeviceRegistrationValidation captured at construction.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LicenseData
import com.velnevio.mydefaultpname.leadretrieval.usecase.DeviceRegistrationValidation
import io.reactivex.rxjava3.core.Single

internal class LeadSettingsViewModelGetLicenseFromServerClosure(
    @JvmField val model: LeadSettingsViewModel, private val params: DeviceRegistrationValidation) : () -> Single<LicenseData> {
    /**
     * Returns the use case's Single unchanged, so any error travels to ApiRequest.
     */
    override fun invoke(): Single<LicenseData> {
        return model.getLicenseFromServerUseCase.execute(params)
    }

}
