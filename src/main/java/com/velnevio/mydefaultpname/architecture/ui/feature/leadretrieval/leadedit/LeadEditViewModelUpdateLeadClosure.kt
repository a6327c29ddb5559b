/*
 * Defers the lead update: invoke passes the captured LeadNameValidation to the LeadExistsUseCase
 * in the view model's updateLeadUseCase field and returns its Single.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit

import com.velnevio.mydefaultpname.leadretrieval.usecase.LeadNameValidation
import io.reactivex.rxjava3.core.Single

internal class LeadEditViewModelUpdateLeadClosure(
    private val viewModel: LeadEditViewModel,
    private val params: LeadNameValidation
) : kotlin.Function0<Single<Boolean>> {

    override fun invoke(): Single<Boolean> {
        return viewModel.updateLeadUseCase.execute(params)
    }
}
