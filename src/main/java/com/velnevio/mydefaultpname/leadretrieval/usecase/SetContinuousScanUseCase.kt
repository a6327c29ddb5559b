/*
 * Passes the command's continuous-scan flag to the repository and returns whatever Boolean it
 * emits.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class SetContinuousScanUseCase @Inject constructor(
    private val repository: LeadRepository) {

    fun execute(params: SetContinuousScanCommand): Single<Boolean> {
        return repository.setContinuousScan(params.isContinuousScan())
    }
}
