package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.command.Command

import io.reactivex.rxjava3.core.Completable

/*
 * ** LeadNameValidation
 *
 * ** @Constructor
 * ** - values to validate as attributes
 * ** @execute
 * ** - perform validation checks
 * ** - returns Completable: completes on pass / errors on fail
 * ** - calls validateNames
 * ***** - throws exception if validation failure
 *
 */

class LeadNameValidation(
    val lead: Lead
) : Command {

    override fun execute() = Completable.fromAction { validateNames(this) }

    /**
     * First name is checked before last name, so a lead missing both reports "Enter First Name".
     * Null and empty both fail, but whitespace-only names pass.
     */
    private fun validateNames(validation: LeadNameValidation) {

        if (validation.lead.fn.isNullOrEmpty()) {
            throw Exception("Enter First Name")
        }

        if (validation.lead.ln.isNullOrEmpty()) {
            throw Exception("Enter Last Name")
        }

    }

}
