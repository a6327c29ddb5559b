/*
 * Returns the repository's full lead list; the CompleteCommand parameter is not used here.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadListData
import com.velnevio.mydefaultpname.command.CompleteCommand
import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class GetLeadsUseCase @Inject constructor(
    private val repository: LeadRepository) {

    fun execute(params: CompleteCommand): Single<LeadListData> {
        return repository.getLeads()
    }
}
