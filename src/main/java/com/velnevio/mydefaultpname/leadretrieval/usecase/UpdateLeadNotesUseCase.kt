/*
 * Hands the leadAccountId and notes of a LeadNotesValidation to LeadRepository.updateLeadCompany
 * and returns its Single<Boolean>.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

/*
 * ** UpdateLeadNotes Use Case
 *
 * ** @Param
 * ** - inject LeadRepository
 *
 * ** @execute
 * ** - execute repository::updateLeadCompany(leadAccountId, notes)
 */

class UpdateLeadNotesUseCase @Inject constructor(
    private val repository: LeadRepository
) {

    fun execute(params: LeadNotesValidation) : Single<Boolean> {

        // notes may be empty; LeadNotesValidation only refuses an empty leadAccountId, and only
        // when its execute() is completed first.
        return repository.updateLeadCompany(params.leadAccountId, params.notes)

    }

}
