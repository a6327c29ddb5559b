/*
 * Dagger factory for the lead profile view model. The constructor only stores three providers.
 * Each get() reads all three, in field order, and passes the results straight into a new
 * LeadProfileViewModel, with no instance kept between calls.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile;

import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadWithQuestionsUseCase;
import com.velnevio.mydefaultpname.leadretrieval.usecase.UpdateLeadNotesUseCase;
import com.velnevio.mydefaultpname.leadretrieval.usecase.UpdateRatingUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new LeadProfileViewModel on each get(), taking fresh use cases from the providers each time.
 */
public final class LeadProfileViewModel_Factory implements Factory<LeadProfileViewModel> {

    /**
     * Field names don't match the provided types; this one supplies UpdateRatingUseCase. The
     * declared type decides what is injected, and the position in get() decides which constructor
     * argument it becomes.
     */
    private final Provider<UpdateRatingUseCase> saveLeadRatingsUseCaseProvider;
    private final Provider<UpdateLeadNotesUseCase> updateNotesUseCaseProvider;
    private final Provider<GetLeadWithQuestionsUseCase> getLeadProfileDataUseCaseProvider;

    public LeadProfileViewModel_Factory(Provider<UpdateRatingUseCase> saveLeadRatingsUseCaseProvider,
            Provider<UpdateLeadNotesUseCase> updateNotesUseCaseProvider,
            Provider<GetLeadWithQuestionsUseCase> getLeadProfileDataUseCaseProvider) {
        this.saveLeadRatingsUseCaseProvider = saveLeadRatingsUseCaseProvider;
        this.updateNotesUseCaseProvider = updateNotesUseCaseProvider;
        this.getLeadProfileDataUseCaseProvider = getLeadProfileDataUseCaseProvider;
    }

    @Override
    public LeadProfileViewModel get() {
        // Argument order follows the LeadProfileViewModel constructor.
        return new LeadProfileViewModel(this.saveLeadRatingsUseCaseProvider.get(), this.updateNotesUseCaseProvider.get(), this.getLeadProfileDataUseCaseProvider.get());
    }
}
