/*
 * Defers loading the lead edit screen data. Each invoke passes the captured params to the view
 * model's lead detail use case and returns its Single, so the use case is not called until invoke
 * runs.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadEditData
import com.velnevio.mydefaultpname.leadretrieval.usecase.LeadAccountIdRequiredValidation
import io.reactivex.rxjava3.core.Single

internal class LeadEditViewModelGetLeadEditScreenDataClosure(
    private val viewModel: LeadEditViewModel,
    private val params: LeadAccountIdRequiredValidation
) : kotlin.Function0<Single<LeadEditData>> {

    override fun invoke(): Single<LeadEditData> {
        return viewModel.getLeadEditDataUseCase.execute(params)
    }
}
