package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.command.Command

import io.reactivex.rxjava3.core.Completable

/*
 * ** LeadNotesValidation
 *
 * ** @Constructor
 * ** - values to validate as attributes
 * ** @execute
 * ** - perform validation checks
 * ** - returns Completable: completes on pass / errors on fail
 * ** - calls validateLeadId
 * ***** - throws exception if validation failure
 *
 */

class LeadNotesValidation(
    val leadAccountId: String,
    val notes: String
) : Command {

    override fun execute() = Completable.fromAction { validateLeadId(this) }

    private fun validateLeadId(validation: LeadNotesValidation) {

        // Only the id is checked, so an empty notes value is accepted.
        if (validation.leadAccountId.isEmpty()) {
            throw Exception("Invalid lead id")
        }

    }

}
