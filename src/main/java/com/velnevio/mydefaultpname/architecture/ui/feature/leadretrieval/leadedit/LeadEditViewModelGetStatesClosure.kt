/*
 * Defers the state lookup: invoke passes the captured country params to the view model's state
 * list use case and returns its Single.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit

import com.velnevio.mydefaultpname.state.usecase.CountryParams
import io.reactivex.rxjava3.core.Single

internal class LeadEditViewModelGetStatesClosure(
    private val viewModel: LeadEditViewModel,
    private val params: CountryParams
) : kotlin.Function0<Single<List<String>>> {

    override fun invoke(): Single<List<String>> {
        return viewModel.getStatesForCountryUseCase.fetchStates(params)
    }
}
