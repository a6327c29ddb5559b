package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.functions.Predicate

internal class LeadFullNameFilter(private val filterText: String) : Predicate<Any?> {
    /**
     * Exact, case-sensitive full-name match; a null or empty name is excluded.
     */
    override  fun test(any: Any?): Boolean {
        val lead = any as Lead
        return if (lead.getFulln2() != null) {
            !lead.getFulln2().isNullOrEmpty() && lead.getFulln2().equals(filterText)
        } else false
    }

}
