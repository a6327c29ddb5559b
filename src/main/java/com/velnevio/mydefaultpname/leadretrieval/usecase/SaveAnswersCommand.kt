/*
 * Carries a lead account id and answer JSON for SaveAnswersUseCase. Subscribing to execute fails
 * with an error if either string is empty, and the id is checked first.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.command.Command
import io.reactivex.rxjava3.core.Completable

class SaveAnswersCommand(
   val leadAccountId: String,
   val answerJson: String) : Command {

    override fun execute(): Completable {
        return Completable.fromAction { validateAnswer(this) }
    }
}


private fun validateAnswer(command: SaveAnswersCommand) {
    if (command.leadAccountId.isEmpty()) {
        throw Exception("Invalid lead id")
    }

    if (command.answerJson.isEmpty()) {
        throw Exception("answerJson can not be empty")
    }
}
