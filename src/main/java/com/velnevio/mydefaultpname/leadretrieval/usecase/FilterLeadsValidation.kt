package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.command.Command

import io.reactivex.rxjava3.core.Completable

/*
 * ** FilterLeadsValidation
 *
 * ** @Constructor
 * ** - values to validate as attributes
 * ** @execute
 * ** - perform validation checks
 * ** - returns Completable: completes on pass / errors on fail
 * ** - calls validateFilter
 * ***** - throws exception if validation failure
 *
 */

class FilterLeadsValidation(
    val leadList: List<Lead>,
    val filterBy: String,
    val filterText: String
) : Command {

    /**
     * The check runs lazily on subscription, and any thrown exception becomes onError.
     */
    override fun execute() = Completable.fromAction { validateFilter(this) }

    private fun validateFilter(validation: FilterLeadsValidation) {

        // filterBy is checked first, so when both are empty the error names the category. leadList
        // is never checked, and an empty list passes.
        if (validation.filterBy.isEmpty()) {
            throw Exception("Filter Category cannot be empty")
        }

        // Unlike FilterCategoryValidation, this check also requires a non-empty filterText.
        if (validation.filterText.isEmpty()) {
            throw Exception("Selected Category name cannot be empty")
        }

    }

}
