/*
 * Dagger factory for the lead actions view model. It stores two providers, and on every get() it
 * reads both and constructs a new LeadActionsViewModel from them, keeping no instance.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions;

import com.velnevio.mydefaultpname.leadretrieval.usecase.GetAnswerJsonUseCase;
import com.velnevio.mydefaultpname.leadretrieval.usecase.UpdateLeadTagsUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new LeadActionsViewModel on each get(), taking fresh use cases from the providers each time.
 */
public final class LeadActionsViewModel_Factory implements Factory<LeadActionsViewModel> {

    /**
     * Names differ from the types; this one holds GetAnswerJsonUseCase. The type, not the name,
     * decides what is injected.
     */
    private final Provider<GetAnswerJsonUseCase> getLeadTagUseCaseProvider;
    private final Provider<UpdateLeadTagsUseCase> updateActionTagsUseCaseProvider;

    public LeadActionsViewModel_Factory(Provider<GetAnswerJsonUseCase> getLeadTagUseCaseProvider,
            Provider<UpdateLeadTagsUseCase> updateActionTagsUseCaseProvider) {
        this.getLeadTagUseCaseProvider = getLeadTagUseCaseProvider;
        this.updateActionTagsUseCaseProvider = updateActionTagsUseCaseProvider;
    }

    /**
     * If a provider throws, the build stops before the view model exists.
     */
    @Override
    public LeadActionsViewModel get() {
        // Argument order follows the LeadActionsViewModel constructor.
        return new LeadActionsViewModel(this.getLeadTagUseCaseProvider.get(), this.updateActionTagsUseCaseProvider.get());
    }
}
