/*
 * Turns a sort settings map into a Flowable over the captured leads, filtered by
 * CompleteNameLeadFilter, then passed through v with LeadSearchFilter and e with combineSections.
 */
package com.velnevio.mydefaultpname.lead.sort

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Flowable

internal class LeadMapSortTransformer(private val leads: List<*>?, private val owner: LeadRetrievalRepository) : Function<Any?, Any?> {

    override fun apply(any: Any?): Any? {
        val sortMap = any as Map<String, Any?>
        // Throws if key "0" is missing or does not hold a String.
        val sortedBy = sortMap["0"]!! as String
        return Flowable.fromIterable(leads).filter(CompleteNameLeadFilter.INSTANCE)
            .v(LeadSearchFilter(owner, sortedBy))
            .e { resultList -> owner.combineSections(sortedBy, sortMap, resultList as List<*>?) }
    }

}
