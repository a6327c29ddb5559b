/*
 * Predicate that keeps only leads whose pos exactly equals the filter text. A null or empty pos is
 * rejected, so an empty filter text matches nothing.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.functions.Predicate

internal class LeadPosFilter(private val filterText: String) : Predicate<Any> {
    override fun test(any: Any): Boolean {
        val lead = any as Lead
        return if (lead.pos != null) {
            !lead.pos.isNullOrEmpty() && lead.pos.equals(filterText)
        } else false
    }

}
