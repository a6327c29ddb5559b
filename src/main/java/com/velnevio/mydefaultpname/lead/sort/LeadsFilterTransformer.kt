package com.velnevio.mydefaultpname.lead.sort

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Flowable

/*
 *    Builds the sectioned lead list for the given name filter from a plain lead list.
 */
internal class LeadsFilterTransformer(
    private val owner: LeadRetrievalRepository,
    private val
    filterByName: String
) : Function<Any?, Any?> {
    /**
     * A null list is passed on to the stream as it is; the name filter runs before sectioning.
     */
    override fun apply(any: Any?): Any? {
        val list = any as List<*>?
        return Flowable.l(list).v(LeadNameFilter(owner, filterByName))
            .e { resultList -> owner.sortedSectionsByName(filterByName, resultList as List<*>?) }
    }

}
