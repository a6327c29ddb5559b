/*
 * A Dagger Factory that constructs a fresh ValidateLeadUseCase on every get call, supplying the
 * LeadRepository taken from the injected provider then; no use case is reused between calls.
 */
package com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase;

import com.velnevio.mydefaultpname.leadretrieval.repository.LeadRepository;
import com.velnevio.mydefaultpname.leadretrieval.usecase.ValidateLeadUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidateLeadUseCase_Factory implements Factory {
    private final Provider<LeadRepository> provider;

    public ValidateLeadUseCase_Factory(Provider<LeadRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new ValidateLeadUseCase(this.provider.get());
    }
}
