/*
 * Passes the deviceGuid and deviceName of a DeviceRegistrationValidation to
 * LeadRepository.fetchLeadDetails and returns its Single<LicenseData>.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LicenseData
import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

/*
 * ** GetLeadsByDevice Use Case
 *
 */

class GetLeadsByDeviceUseCase @Inject constructor(
    private val repository: LeadRepository
) {

    /**
     * Both values are non-null Strings, but empty ones are only refused when params.execute() has
     * completed first.
     */
    fun execute(params: DeviceRegistrationValidation) : Single<LicenseData> {

        return repository.fetchLeadDetails(params.deviceGuid, params.deviceName)

    }

}
