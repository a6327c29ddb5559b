/*
 * Predicate that keeps only leads whose fulln2 exactly and case-sensitively equals the filter
 * text. A null or empty fulln2 is rejected, so an empty filter text matches nothing.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.functions.Predicate

internal class LeadFullNameFilter(private val filterText: String) : Predicate<Any> {
    override  fun test(any: Any): Boolean {
        val lead = any as Lead
        return if (lead.fulln2 != null) {
            !lead.fulln2.isNullOrEmpty() && lead.fulln2.equals(filterText)
        } else false
    }

}
