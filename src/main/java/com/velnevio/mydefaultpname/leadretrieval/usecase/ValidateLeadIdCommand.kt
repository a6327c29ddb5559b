/*
 * Rejects an empty lead account id when its Completable is subscribed; GetLeadWithQuestionsUseCase
 * reads the id from this command.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.command.Command
import io.reactivex.rxjava3.core.Completable

class ValidateLeadIdCommand (
    val leadAccountId: String
) : Command {
    override fun execute(): Completable {
        return Completable.fromAction { validateLeadId (this) }
    }
}

private fun validateLeadId(command: ValidateLeadIdCommand) {
    if (command.leadAccountId.isEmpty()) {
        throw Exception("Invalid lead id")
    }
}
