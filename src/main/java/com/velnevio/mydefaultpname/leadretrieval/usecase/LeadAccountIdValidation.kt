package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.command.Command

import io.reactivex.rxjava3.core.Completable

/*
 * ** LeadAccountIdValidation
 *
 * ** @Constructor
 * ** - values to validate as attributes
 * ** @execute
 * ** - perform validation checks
 * ** - returns Completable: completes on pass / errors on fail
 * ** - calls validateLeadAccountId
 * ***** - throws exception if validation failure
 *
 */

class LeadAccountIdValidation(
    val leadAccountId: String?
) : Command {

    /**
     * The check is deferred until the returned Completable is subscribed, and a thrown exception
     * reaches the subscriber as onError instead of escaping execute().
     */
    override fun execute() = Completable.fromAction { validateLeadAccountId(this) }

    private fun validateLeadAccountId(validation: LeadAccountIdValidation) {

        // Null and "" both fail here, but a blank value such as " " passes.
        if (validation.leadAccountId.isNullOrEmpty()) {
            throw Exception("Get Lead parameters cannot be empty")
        }

    }

}
