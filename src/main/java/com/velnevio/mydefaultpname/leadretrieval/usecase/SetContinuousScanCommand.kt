/*
 * Carries the continuous-scan flag. execute has nothing to check and completes at once, and
 * SetContinuousScanUseCase reads the flag through isContinuousScan.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.command.Command
import io.reactivex.rxjava3.core.Completable

class SetContinuousScanCommand(private val continuousScan: Boolean) : Command {

    override fun execute(): Completable {
      return Completable.fromAction { }
    }

    fun isContinuousScan(): Boolean {
        return continuousScan
    }
}
