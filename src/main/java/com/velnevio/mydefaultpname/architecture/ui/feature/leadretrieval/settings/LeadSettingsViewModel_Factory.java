/*
 * Dagger factory for the lead settings view model. It stores five providers at construction. On
 * every get() it reads each once and hands the five results to a new LeadSettingsViewModel,
 * keeping no instance between calls.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings;

import com.velnevio.mydefaultpname.leadretrieval.usecase.GetAllLeadsUseCase;
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadsByDeviceUseCase;
import com.velnevio.mydefaultpname.leadretrieval.usecase.HasLeadsUseCase;
import com.velnevio.mydefaultpname.leadretrieval.usecase.RegisterDeviceUseCase;
import com.velnevio.mydefaultpname.leadretrieval.usecase.SetContinuousScanUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new LeadSettingsViewModel on each get(), taking fresh use cases from the providers each time.
 */
public final class LeadSettingsViewModel_Factory implements Factory<LeadSettingsViewModel> {

    /**
     * Field names don't match their types. In order they supply GetAllLeadsUseCase,
     * GetLeadsByDeviceUseCase, RegisterDeviceUseCase, HasLeadsUseCase and
     * SetContinuousScanUseCase. The declared types decide what Dagger injects.
     */
    private final Provider<GetAllLeadsUseCase> savedLicenseUseCaseProvider;
    private final Provider<GetLeadsByDeviceUseCase> getLicenseFromServerUseCaseProvider;
    private final Provider<RegisterDeviceUseCase> relinquishLicenseUseCaseProvider;
    private final Provider<HasLeadsUseCase> getScanModeUseCaseProvider;
    private final Provider<SetContinuousScanUseCase> setScanModeUseCaseProvider;

    /**
     * Parameters are stored in the order received. Each field's type is fixed, so swapping two
     * providers of different types would not compile.
     */
    public LeadSettingsViewModel_Factory(Provider<GetAllLeadsUseCase> savedLicenseUseCaseProvider,
            Provider<GetLeadsByDeviceUseCase> getLicenseFromServerUseCaseProvider,
            Provider<RegisterDeviceUseCase> relinquishLicenseUseCaseProvider,
            Provider<HasLeadsUseCase> getScanModeUseCaseProvider,
            Provider<SetContinuousScanUseCase> setScanModeUseCaseProvider) {
        this.savedLicenseUseCaseProvider = savedLicenseUseCaseProvider;
        this.getLicenseFromServerUseCaseProvider = getLicenseFromServerUseCaseProvider;
        this.relinquishLicenseUseCaseProvider = relinquishLicenseUseCaseProvider;
        this.getScanModeUseCaseProvider = getScanModeUseCaseProvider;
        this.setScanModeUseCaseProvider = setScanModeUseCaseProvider;
    }

    /**
     * If any provider throws, the view model is not built and the later providers are not read.
     */
    @Override
    public LeadSettingsViewModel get() {
        // Argument order follows the LeadSettingsViewModel constructor.
        return new LeadSettingsViewModel(this.savedLicenseUseCaseProvider.get(), this.getLicenseFromServerUseCaseProvider.get(), this.relinquishLicenseUseCaseProvider.get(), this.getScanModeUseCaseProvider.get(), this.setScanModeUseCaseProvider.get());
    }
}
