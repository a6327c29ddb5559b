/*
 * Defers fetching the full lead list until invoked, building a fresh CompleteCommand for the use
 * case on every call so no command object is reused.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadListData
import com.velnevio.mydefaultpname.command.CompleteCommand

import io.reactivex.rxjava3.core.Single

internal class LeadListViewModelGetLeadListDataClosure(private val model: LeadListViewModel) :
    () -> Single<LeadListData> {
    override fun invoke(): Single<LeadListData> {
        return model.getLeadListUseCase.execute(CompleteCommand())
    }
}
