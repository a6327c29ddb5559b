package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings

import com.velnevio.mydefaultpname.command.CompleteCommand
import io.reactivex.rxjava3.core.n

/**
 * Reads the scan mode with an empty command; the value is Boolean?, so observers must handle null.
 */
internal class LeadSettingsViewModelGetScanModeClosure(@JvmField val model: LeadSettingsViewModel) : () -> n<Boolean?> {
    override fun invoke(): n<Boolean?> {
        return model.getScanModeUseCase.execute(CompleteCommand())
    }

}
