package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.command.Command

import io.reactivex.rxjava3.core.Completable

/*
 * ** LeadTagsValidation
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

class LeadTagsValidation(
    val leadAccountId: String,
    val actionTags: String
) : Command {

    /**
     * The check runs only on subscription, and a failure arrives as the Completable's error.
     */
    override fun execute() = Completable.fromAction { validateLeadId(this) }

    private fun validateLeadId(validation: LeadTagsValidation) {

        // Only the id is checked, so an empty actionTags passes validation.
        if (validation.leadAccountId.isEmpty()) {
            throw Exception("Invalid lead id")
        }

    }

}
