/*
 * Unlike CheckLeadAccountIdCommand, this command accepts a nullable id. Its check rejects both
 * null and empty ids when the Completable is subscribed, and GetAnswerJsonUseCase depends on the
 * id being non-null.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.command.Command
import io.reactivex.rxjava3.core.Completable

class LeadAccountIdCommand(val leadAccountId: String?) : Command {

    override fun execute(): Completable {
        return Completable.fromAction { validateLeadAccountId(this) }
    }
}

private fun validateLeadAccountId(command: LeadAccountIdCommand) {
    if (command.leadAccountId.isNullOrEmpty()) {
        throw Exception("leadAccountId cannot be empty")
    }
}
