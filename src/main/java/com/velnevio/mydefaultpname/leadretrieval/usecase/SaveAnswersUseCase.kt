/*
 * Forwards a SaveAnswersCommand's id and answer JSON to the repository and returns its Boolean
 * result.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class SaveAnswersUseCase @Inject constructor(
    private val repository: LeadRepository) {

    fun execute(params: SaveAnswersCommand): Single<Boolean> {
        return repository.saveAnswers(params.leadAccountId, params.answerJson)
    }
}
