/*
 * Exposes the repository's lead summary: execute returns LeadRepository.getLeadSummary() directly
 * as a Single<LicenseData>.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LicenseData
import com.velnevio.mydefaultpname.command.CompleteCommand
import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

/*
 * ** GetAllLeads Use Case
 *
 * ** @Param
 * ** - inject LeadRepository
 *
 * ** @execute
 * ** - execute repository::getLeadSummary()
 * ** - returns LicenseData
 */

class GetAllLeadsUseCase @Inject constructor(
    private val repository: LeadRepository
) {

    fun execute(params: CompleteCommand) : Single<LicenseData> {

        // Returned as is, so any error from getLeadSummary reaches subscribers unchanged.
        return repository.getLeadSummary()

    }

}
