/*
 * Asks the repository for the answer JSON of one lead account id.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class GetAnswerJsonUseCase @Inject constructor(
    private val repository: LeadRepository) {

    fun execute(params: LeadAccountIdCommand): Single<String> {
        // A null id makes the non-null assertion throw at call time, before any Single exists.
        return repository.getAnswerJson(params.leadAccountId!!)
    }
}
