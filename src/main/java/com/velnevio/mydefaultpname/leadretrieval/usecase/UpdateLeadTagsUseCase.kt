/*
 * Hands the leadAccountId and actionTags of a LeadTagsValidation to LeadRepository.updateLeadName
 * and returns its Single<Boolean>.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

/*
 * ** UpdateLeadTags Use Case
 *
 * ** @Param
 * ** - inject LeadRepository
 *
 * ** @execute
 * ** - execute repository::updateLeadName(leadAccountId, actionTags)
 */

class UpdateLeadTagsUseCase @Inject constructor(
    private val repository: LeadRepository
) {

    fun execute(params: LeadTagsValidation) : Single<Boolean> {

        // actionTags may be empty; LeadTagsValidation only refuses an empty leadAccountId, and
        // only when its execute() is completed first.
        return repository.updateLeadName(params.leadAccountId, params.actionTags)

    }

}
