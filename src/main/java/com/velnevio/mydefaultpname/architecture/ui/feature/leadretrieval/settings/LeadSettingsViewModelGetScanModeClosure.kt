/*
 * A function object that gives ApiRequest the model's getScanModeUseCase result, run with a fresh
 * CompleteCommand on each invoke.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings

import com.velnevio.mydefaultpname.command.CompleteCommand
import io.reactivex.rxjava3.core.Single

internal class LeadSettingsViewModelGetScanModeClosure(@JvmField val model: LeadSettingsViewModel) : () -> Single<Boolean> {
    override fun invoke(): Single<Boolean> {
        return model.getScanModeUseCase.execute(CompleteCommand())
    }

}
