package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import f.a.a.b.f_2

internal class LeadStarsFilter(private val filterText: String) : f_2<Any?> {
    /**
     * Matches on exact, case-sensitive equality; a null or empty stars value never matches.
     */
    override fun test(any: Any?): Boolean {
        val lead = any as Lead
        return if (lead.getStars() != null) {
            !lead.getStars().isNullOrEmpty() && lead.getStars().equals(filterText)
        } else false
    }

}
