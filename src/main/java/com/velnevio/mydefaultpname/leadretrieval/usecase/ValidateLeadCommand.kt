/*
 * Wraps a Lead and, when the Completable from execute is subscribed, fails with a prompt if the
 * first or last name is null or empty.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.command.Command
import io.reactivex.rxjava3.core.Completable

class ValidateLeadCommand(val lead: Lead) : Command {

    override fun execute(): Completable {

        return Completable.fromAction { validateName(this) }
    }
}

private fun validateName(command: ValidateLeadCommand) {

    // The fn check comes first, so a lead missing both names reports only the first-name message.
    if (command.lead.fn.isNullOrEmpty()) {
        throw Exception("Enter First Name")
    }

    if (command.lead.ln.isNullOrEmpty()) {
        throw Exception("Enter Last Name")
    }

}
