/*
 * Defers the single-lead fetch: the use case runs with the stored validation params only when
 * ApiRequest invokes this closure, and each invocation calls it again.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.leadretrieval.usecase.LeadAccountIdValidation

import io.reactivex.rxjava3.core.Single

internal class LeadListViewModelGetLeadClosure(private val model: LeadListViewModel, private val p: LeadAccountIdValidation) :
    () -> Single<Lead> {
    override fun invoke(): Single<Lead> {
        return model.getLeadUseCase.execute(p)
    }
}
