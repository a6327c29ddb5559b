/*
 * Returns LeadRepository.hasLeadData() as a Single<Boolean>, with nothing checked or transformed
 * here.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.command.CompleteCommand
import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

/*
 * ** HasLeads Use Case
 *
 * ** @Param
 * ** - inject LeadRepository
 *
 * ** @execute
 * ** - execute repository::hasLeadData()
 */

class HasLeadsUseCase @Inject constructor(
    private val repository: LeadRepository
) {

    fun execute(params: CompleteCommand) : Single<Boolean> {

        // Errors from the repository reach subscribers of this Single unchanged.
        return repository.hasLeadData()

    }

}
