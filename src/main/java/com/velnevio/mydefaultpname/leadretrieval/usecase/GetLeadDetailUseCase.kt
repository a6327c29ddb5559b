/*
 * Loads the editable detail of one lead: execute passes the leadAccountId of a
 * LeadAccountIdRequiredValidation to LeadRepository.fetchLeadResult and returns its
 * Single<LeadEditData>.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadEditData
import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

/*
 * ** GetLeadDetail Use Case
 *
 * ** @Param
 * ** - inject LeadRepository
 *
 * ** @execute
 * ** - execute repository::fetchLeadResult(leadAccountId)
 * ** - returns LeadEditData
 */

class GetLeadDetailUseCase @Inject constructor(
    private val repository: LeadRepository
) {

    fun execute(params: LeadAccountIdRequiredValidation) : Single<LeadEditData> {

        // The !! throws NullPointerException right here when leadAccountId is null, before any
        // Single exists, so it is not delivered as onError; completing params.execute() first
        // refuses both null and empty ids.
        return repository.fetchLeadResult(params.leadAccountId!!)

    }

}
