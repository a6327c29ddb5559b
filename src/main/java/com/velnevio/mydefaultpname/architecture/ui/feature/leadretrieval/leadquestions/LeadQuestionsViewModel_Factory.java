/*
 * Dagger factory for the lead questions view model. It holds two providers, and on every get() it
 * reads both and passes them to a new LeadQuestionsViewModel, keeping nothing between calls.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions;

import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadQuestionsUseCase;
import com.velnevio.mydefaultpname.leadretrieval.usecase.SaveAnswersUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new LeadQuestionsViewModel on each get(), taking fresh use cases from the providers each time.
 */
public final class LeadQuestionsViewModel_Factory implements Factory<LeadQuestionsViewModel> {

    private final Provider<GetLeadQuestionsUseCase> getLeadQuestionsUseCaseProvider;
    /**
     * The name differs from the type; SaveAnswersUseCase is what is actually injected. Its
     * position in get() makes it the second constructor argument.
     */
    private final Provider<SaveAnswersUseCase> saveLeadQuestionsUseCaseProvider;

    public LeadQuestionsViewModel_Factory(Provider<GetLeadQuestionsUseCase> getLeadQuestionsUseCaseProvider,
            Provider<SaveAnswersUseCase> saveLeadQuestionsUseCaseProvider) {
        this.getLeadQuestionsUseCaseProvider = getLeadQuestionsUseCaseProvider;
        this.saveLeadQuestionsUseCaseProvider = saveLeadQuestionsUseCaseProvider;
    }

    @Override
    public LeadQuestionsViewModel get() {
        // Argument order follows the LeadQuestionsViewModel constructor.
        return new LeadQuestionsViewModel(this.getLeadQuestionsUseCaseProvider.get(), this.saveLeadQuestionsUseCaseProvider.get());
    }
}
