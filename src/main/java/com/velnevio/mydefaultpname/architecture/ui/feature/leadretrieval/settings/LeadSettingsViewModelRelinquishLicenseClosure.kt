/*
 * A function object for ApiRequest that, on each invoke, runs the model's relinquishLicenseUseCase
 * with the DeviceInfoCommand captured at construction.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LicenseData
import com.velnevio.mydefaultpname.leadretrieval.usecase.DeviceInfoCommand
import io.reactivex.rxjava3.core.Single

internal class LeadSettingsViewModelRelinquishLicenseClosure(@JvmField val model: LeadSettingsViewModel,
                                                             private val params: DeviceInfoCommand) : () -> Single<LicenseData> {
    override fun invoke(): Single<LicenseData> {
        // Each invoke calls the use case again.
        return model.relinquishLicenseUseCase.execute(params)
    }

}
