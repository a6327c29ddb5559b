/*
 * Passes the Lead held in a LeadNameValidation to LeadRepository.validateLead and returns its
 * Single<Boolean> as is.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

/*
 * ** LeadExists Use Case
 *
 * ** @Param
 * ** - inject LeadRepository
 *
 * ** @execute
 * ** - execute repository::validateLead(lead)
 */

class LeadExistsUseCase @Inject constructor(
    private val repository: LeadRepository
) {

    /**
     * The first and last name checks live in params.execute(), which is not run here, so a Lead
     * with null or empty fn or ln still reaches the repository unless that Completable completed
     * first.
     */
    fun execute(params: LeadNameValidation) : Single<Boolean> {

        return repository.validateLead(params.lead)

    }

}
