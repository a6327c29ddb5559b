/*
 * Holds a lead id and a rating. Subscribing to execute fails when the rating is negative or the id
 * is empty, and the rating is checked first.
 */
package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.command.Command
import io.reactivex.rxjava3.core.Completable

class UpdateRatingCommand(val leadAccountId: String, val ratings: Int) : Command {

    override fun execute(): Completable {
        return Completable.fromAction { validateRatings(this) }
    }
}

private fun validateRatings(command: UpdateRatingCommand) {
    // Zero passes this check, so 0 is accepted as a rating while -1 is rejected.
    if (command.ratings < 0) {
        throw Exception("Invalid ratings")
    }
    if (command.leadAccountId.isEmpty()) {
        throw Exception("Invalid lead id")
    }
}
