package com.velnevio.mydefaultpname.lead.sort

import f.a.a.b.e_2
import io.reactivex.rxjava3.core.i_2

/*
 *    Builds the sectioned lead list for the given name filter from a plain lead list.
 */
internal class LeadsFilterTransformer(
    private val owner: LeadRetrievalRepository,
    private val
    filterByName: String
) : e_2<Any?, Any?> {
    /**
     * A null list is passed on to the stream as it is; the name filter runs before sectioning.
     */
    override fun apply(any: Any?): Any? {
        val list = any as List<*>?
        return i_2.l(list).v(LeadNameFilter(owner, filterByName))
            .e { resultList -> owner.sortedSectionsByName(filterByName, resultList as List<*>?) }
    }

}
