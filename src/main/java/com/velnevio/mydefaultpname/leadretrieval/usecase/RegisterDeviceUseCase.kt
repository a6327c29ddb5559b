/*
 * Sends a device guid and name to the repository's fetchLeadResponses and returns the resulting
 * LicenseData. The empty checks in DeviceInfoCommand run only if the caller executes that command.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LicenseData
import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class RegisterDeviceUseCase @Inject constructor(
    private val repository: LeadRepository) {

    fun execute(params: DeviceInfoCommand): Single<LicenseData> {
        return repository.fetchLeadResponses(params.deviceGuid, params.deviceName)
    }
}
