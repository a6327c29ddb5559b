/*
 * Predicate that keeps only leads whose stars value exactly equals the filter text. A null or
 * empty stars value is rejected, so an empty filter text matches nothing.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.functions.Predicate

internal class LeadStarsFilter(private val filterText: String) : Predicate<Any> {
    override fun test(any: Any): Boolean {
        val lead = any as Lead
        return if (lead.stars != null) {
            !lead.stars.isNullOrEmpty() && lead.stars.equals(filterText)
        } else false
    }

}
