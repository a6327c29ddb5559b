/*
 * Passes the leadList, filterBy and filterText of a FilterCategoryValidation to
 * LeadRepository.uploadLeads and returns its Single<LeadListData> unchanged.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadListData
import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

/*
 * ** SearchLeads Use Case
 *
 * ** @Param
 * ** - inject LeadRepository
 *
 * ** @execute
 * ** - execute repository::uploadLeads(leadList, filterBy, filterText)
 */

class SearchLeadsUseCase @Inject constructor(
    private val repository: LeadRepository
) {

    fun execute(params: FilterCategoryValidation) : Single<LeadListData> {

        // filterText is forwarded although FilterCategoryValidation only refuses an empty
        // filterBy, so an empty filterText can reach the repository.
        return repository.uploadLeads(params.leadList, params.filterBy, params.filterText)

    }

}
