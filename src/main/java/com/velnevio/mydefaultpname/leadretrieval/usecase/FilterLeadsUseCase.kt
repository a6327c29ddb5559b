/*
 * Hands the leadList, filterBy and filterText of a FilterLeadsValidation to
 * LeadRepository.syncLeads and returns its Single<LeadListData> unchanged, with no checks or
 * mapping here.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadListData
import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

/*
 * ** FilterLeads Use Case
 *
 * ** @Param
 * ** - inject LeadRepository
 *
 * ** @execute
 * ** - execute repository::syncLeads(leadList, filterBy, filterText)
 */

class FilterLeadsUseCase @Inject constructor(
    private val repository: LeadRepository
) {

    /**
     * The checks in params.execute() are not run here, so a caller that needs an empty filterBy or
     * filterText refused must complete that Completable before calling this.
     */
    fun execute(params: FilterLeadsValidation) : Single<LeadListData> {

        return repository.syncLeads(params.leadList, params.filterBy, params.filterText)

    }

}
