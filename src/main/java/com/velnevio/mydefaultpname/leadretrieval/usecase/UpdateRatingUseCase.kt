/*
 * Sends the command's lead id and rating to the repository's updateLeadRating and returns its
 * Boolean.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class UpdateRatingUseCase @Inject constructor(
    private val repository: LeadRepository) {

    fun execute(params: UpdateRatingCommand): Single<Boolean> {
        return repository.updateLeadRating(params.leadAccountId, params.ratings)
    }
}
