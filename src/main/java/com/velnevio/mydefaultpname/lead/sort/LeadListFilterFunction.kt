/*
 * Turns an emitted list of LeadEntity into a Single of sections. The leads are sorted with a
 * LeadSortComparator for the chosen filter key, and the sorted list is passed to
 * LeadRetrievalRepository.sortedSections.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class LeadListFilterFunction(
    private val repository: LeadRetrievalRepository,
    private val filterBy: String
) : Function<Any, Any> {

    /**
     * The result is an unsubscribed Single, not the sections themselves, so no sorting happens
     * until it is subscribed; an empty list gives an empty sorted list.
     */
    override fun apply(t: Any): Any {
        val leadList = t as List<LeadEntity>
        return Observable.fromIterable(leadList)
            .toSortedList(LeadSortComparator(repository, filterBy))
            .flatMap { LeadRetrievalRepository.sortedSections(repository, filterBy, it as List<Any>) }
    }

}
