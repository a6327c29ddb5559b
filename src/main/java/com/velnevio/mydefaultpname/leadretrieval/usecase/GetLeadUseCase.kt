/*
 * Loads one Lead by account id through the repository's fetchLead.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class GetLeadUseCase @Inject constructor(
    private val repository: LeadRepository) {

    fun execute(params: LeadAccountIdValidation): Single<Lead> {
        // A null id throws from the non-null assertion when execute is called, not through the
        // returned Single.
        return repository.fetchLead(params.leadAccountId!!)
    }
}
