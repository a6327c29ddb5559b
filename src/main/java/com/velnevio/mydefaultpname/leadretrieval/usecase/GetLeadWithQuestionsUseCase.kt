/*
 * Loads a lead and the question list together and merges them into LeadProfileData.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadProfileData
import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class GetLeadWithQuestionsUseCase @Inject constructor(
    private val repository: LeadRepository) {

    fun execute(params: ValidateLeadIdCommand): Single<LeadProfileData> {

        // zip subscribes to both sources and calls the mapper once both succeed; if either fails,
        // the result fails and no mapping happens.
        return Single.zip(
            repository.findLead(params.leadAccountId),
            repository.getQuestions(),
            LeadWithQuestionsMapper
        )
    }
}
