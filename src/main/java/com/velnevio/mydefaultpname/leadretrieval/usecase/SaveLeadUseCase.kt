/*
 * Forwards the ten fields of a SaveLeadValidation to LeadRepository.saveLead and returns its
 * Single<LeadSubmitData>; the field checks only apply if the caller completed params.execute()
 * first.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadSubmitData
import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

/*
 * ** SaveLead Use Case
 *
 * ** @Param
 * ** - inject LeadRepository
 *
 * ** @execute
 * ** - execute repository::saveLead()
 */

class SaveLeadUseCase @Inject constructor(
    private val repository: LeadRepository
) {

    fun execute(params: SaveLeadValidation) : Single<LeadSubmitData> {

        // Arguments go by position, and several share a type (String or Int), so a change in
        // saveLead's parameter order would swap values such as deviceGuid and deviceName without a
        // compile error.
        return repository.saveLead(
            params.eventId,
            params.exhibitorId,
            params.accountId,
            params.staffId,
            params.deviceGuid,
            params.deviceName,
            params.leadAccountId,
            params.licenseId,
            params.leadGuid,
            params.leadDateScanned
        )

    }

}
