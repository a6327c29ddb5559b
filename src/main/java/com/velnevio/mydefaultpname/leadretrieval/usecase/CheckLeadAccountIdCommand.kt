/*
 * Checks that a lead account id is not empty. The check runs only when the Completable from
 * execute is subscribed, and an empty id ends it with an error.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.command.Command
import io.reactivex.rxjava3.core.Completable

class CheckLeadAccountIdCommand(val leadAccountId: String) : Command {

    override fun execute(): Completable {
        return Completable.fromAction { validateLeadAccountId(this) }
    }
}

private fun validateLeadAccountId(command: CheckLeadAccountIdCommand) {
    if (command.leadAccountId.isEmpty()) {
        throw Exception("leadAccountId cannot be empty")
    }
}
