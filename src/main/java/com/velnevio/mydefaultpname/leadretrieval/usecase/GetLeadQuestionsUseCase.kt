/*
 * Passes the lead account id from a CheckLeadAccountIdCommand to the repository and returns its
 * LeadQuestionsData. The command's empty-id check applies only if the caller runs the command's
 * execute first.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadQuestionsData
import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class GetLeadQuestionsUseCase @Inject constructor(
    private val repository: LeadRepository) {

    fun execute(params: CheckLeadAccountIdCommand): Single<LeadQuestionsData> {
        return repository.getLeadQuestions(params.leadAccountId)
    }
}
