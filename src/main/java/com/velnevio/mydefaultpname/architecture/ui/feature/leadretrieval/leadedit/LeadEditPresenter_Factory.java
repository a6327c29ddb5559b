/*
 * A Dagger Factory that builds LeadEditViewModel from four providers, for the lead detail, state
 * list, lead validation and lead-exists use cases. The constructor only stores the providers. Each
 * call to get builds a fresh view model and asks every provider for its value at that moment.
 * Whether those values are shared between calls is up to how each provider was bound.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit;

import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadDetailUseCase;
import com.velnevio.mydefaultpname.leadretrieval.usecase.LeadExistsUseCase;
import com.velnevio.mydefaultpname.leadretrieval.usecase.ValidateLeadUseCase;
import com.velnevio.mydefaultpname.state.usecase.StateListUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LeadEditPresenter_Factory implements Factory<LeadEditViewModel> {

    private final Provider<GetLeadDetailUseCase> leadRepositoryProvider;

    private final Provider<StateListUseCase> leadSourceProvider;

    private final Provider<ValidateLeadUseCase> mapperProvider;

    private final Provider<LeadExistsUseCase> useCaseProvider;

    public LeadEditPresenter_Factory(Provider<GetLeadDetailUseCase> leadRepositoryProvider,
                                     Provider<StateListUseCase> leadSourceProvider,
                                     Provider<ValidateLeadUseCase> mapperProvider,
                                     Provider<LeadExistsUseCase> useCaseProvider) {
        this.leadRepositoryProvider = leadRepositoryProvider;
        this.leadSourceProvider = leadSourceProvider;
        this.mapperProvider = mapperProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public LeadEditViewModel get() {
        // The arguments follow the constructor's parameter order: detail, state list, validation,
        // then exists. Reordering these calls would pass the wrong use case wherever two
        // constructor parameters share a type.
        return new LeadEditViewModel(
                this.leadRepositoryProvider.get(), this.leadSourceProvider.get(),
                this.mapperProvider.get(), this.useCaseProvider.get());
    }
}
