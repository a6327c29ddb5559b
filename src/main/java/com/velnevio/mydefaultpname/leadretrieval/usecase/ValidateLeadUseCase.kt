/*
 * Hands the command's lead to the repository's deleteLead and returns that Boolean; the name
 * checks in ValidateLeadCommand are not run here.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class ValidateLeadUseCase @Inject constructor(
    private val repository: LeadRepository) {

    fun execute(params: ValidateLeadCommand): Single<Boolean> {

        return repository.deleteLead(params.lead)
    }
}
