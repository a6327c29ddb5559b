package com.velnevio.mydefaultpname.leadretrieval.usecase

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.command.Command

import io.reactivex.rxjava3.core.Completable

/*
 * ** FilterCategoryValidation
 *
 * ** @Constructor
 * ** - values to validate as attributes
 * ** @execute
 * ** - perform validation checks
 * ** - returns Completable: completes on pass / errors on fail
 * ** - calls validateFilterCategory
 * ***** - throws exception if validation failure
 *
 */

class FilterCategoryValidation(
    val leadList: List<Lead>,
    val filterBy: String,
    val filterText: String
) : Command {

    override fun execute() = Completable.fromAction { validateFilterCategory(this) }

    /**
     * Only filterBy must be non-empty. An empty filterText and an empty leadList both pass, which
     * separates this class from FilterLeadsValidation.
     */
    private fun validateFilterCategory(validation: FilterCategoryValidation) {

        if (validation.filterBy.isEmpty()) {
            throw Exception("Filter Category cannot be empty")
        }

    }

}
