/*
 * Returns the repository's lead scanner statistics. The CompleteCommand argument is never read,
 * because this call has nothing to validate.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadScannerData
import com.velnevio.mydefaultpname.command.CompleteCommand
import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class GetLeadStatsUseCase @Inject constructor(
    private val repository: LeadRepository) {

    fun execute(params: CompleteCommand): Single<LeadScannerData> {
        return repository.getLeadStats()
    }
}
