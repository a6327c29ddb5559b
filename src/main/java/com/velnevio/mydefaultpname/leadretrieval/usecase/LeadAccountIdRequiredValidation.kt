package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.command.Command

import io.reactivex.rxjava3.core.Completable

/*
 * ** LeadAccountIdRequired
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

class LeadAccountIdRequiredValidation(
    val leadAccountId: String?
) : Command {

    /**
     * The check is deferred until subscription, and the exception is delivered as the
     * Completable's error.
     */
    override fun execute() = Completable.fromAction { validateLeadAccountId(this) }

    private fun validateLeadAccountId(validation: LeadAccountIdRequiredValidation) {

        // Both null and "" fail, which covers the non-null assertion made in GetLeadDetailUseCase.
        if (validation.leadAccountId.isNullOrEmpty()) {
            throw Exception("leadAccountId cannot be empty")
        }

    }

}
