/*
 * Dagger factory for the lead scanner view model. It stores two providers, and on each get() it
 * reads both and builds a new LeadScannerViewModel from them, with nothing cached.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner;

import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadStatsUseCase;
import com.velnevio.mydefaultpname.leadretrieval.usecase.SaveLeadUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new LeadScannerViewModel on each get(), taking fresh use cases from the providers each time.
 */
public final class LeadScannerViewModel_Factory implements Factory<LeadScannerViewModel> {

    /**
     * Names don't follow the types: this field supplies GetLeadStatsUseCase and the next one
     * SaveLeadUseCase. The type and the position in get() decide the wiring.
     */
    private final Provider<GetLeadStatsUseCase> getLeadScannerDataUseCaseProvider;
    private final Provider<SaveLeadUseCase> leadSubmitUseCaseProvider;

    public LeadScannerViewModel_Factory(Provider<GetLeadStatsUseCase> getLeadScannerDataUseCaseProvider,
            Provider<SaveLeadUseCase> leadSubmitUseCaseProvider) {
        this.getLeadScannerDataUseCaseProvider = getLeadScannerDataUseCaseProvider;
        this.leadSubmitUseCaseProvider = leadSubmitUseCaseProvider;
    }

    @Override
    public LeadScannerViewModel get() {
        // Argument order follows the LeadScannerViewModel constructor.
        return new LeadScannerViewModel(this.getLeadScannerDataUseCaseProvider.get(), this.leadSubmitUseCaseProvider.get());
    }
}
