/*
 * Defers sending the lead profile: invoke hands the captured ValidateLeadCommand to the
 * ValidateLeadUseCase in the view model's sendLeadProfileDataToServerUseCase field.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit

import com.velnevio.mydefaultpname.leadretrieval.usecase.ValidateLeadCommand
import io.reactivex.rxjava3.core.Single

internal class LeadEditViewModelSendLeadProfileDataToServerClosure(
    private val viewModel: LeadEditViewModel,
    private val params: ValidateLeadCommand
) : kotlin.Function0<Single<Boolean>> {

    /**
     * The Boolean stream comes straight from the use case.
     */
    override fun invoke(): Single<Boolean> {
        return viewModel.sendLeadProfileDataToServerUseCase.execute(params)
    }
}
