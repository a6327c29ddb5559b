/*
 * Holds four Dagger providers and, in get, asks each once and passes the results by position to
 * LeadListViewModel. The field names do not match what they carry:
 * getFilteredLeadListUseCaseProvider supplies SearchLeadsUseCase and
 * getCategoryListUseCaseProvider supplies FilterLeadsUseCase, so match by type when rewiring.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist;

import com.velnevio.mydefaultpname.leadretrieval.usecase.FilterLeadsUseCase;
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadUseCase;
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadsUseCase;
import com.velnevio.mydefaultpname.leadretrieval.usecase.SearchLeadsUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new LeadListViewModel on each get(), taking fresh use cases from the providers each time.
 */
public final class LeadListViewModel_Factory implements Factory<LeadListViewModel> {

    private final Provider<GetLeadsUseCase> getLeadListUseCaseProvider;
    private final Provider<SearchLeadsUseCase> getFilteredLeadListUseCaseProvider;
    private final Provider<FilterLeadsUseCase> getCategoryListUseCaseProvider;
    private final Provider<GetLeadUseCase> getLeadUseCaseProvider;

    /**
     * Stores the providers only; nothing is asked of them until get runs.
     */
    public LeadListViewModel_Factory(Provider<GetLeadsUseCase> getLeadListUseCaseProvider,
            Provider<SearchLeadsUseCase> getFilteredLeadListUseCaseProvider,
            Provider<FilterLeadsUseCase> getCategoryListUseCaseProvider,
            Provider<GetLeadUseCase> getLeadUseCaseProvider) {
        this.getLeadListUseCaseProvider = getLeadListUseCaseProvider;
        this.getFilteredLeadListUseCaseProvider = getFilteredLeadListUseCaseProvider;
        this.getCategoryListUseCaseProvider = getCategoryListUseCaseProvider;
        this.getLeadUseCaseProvider = getLeadUseCaseProvider;
    }

    /**
     * Each get builds a separate LeadListViewModel; the factory keeps none of them.
     */
    @Override
    public LeadListViewModel get() {
        // Argument order follows the LeadListViewModel constructor.
        return new LeadListViewModel(this.getLeadListUseCaseProvider.get(), this.getFilteredLeadListUseCaseProvider.get(), this.getCategoryListUseCaseProvider.get(), this.getLeadUseCaseProvider.get());
    }
}
