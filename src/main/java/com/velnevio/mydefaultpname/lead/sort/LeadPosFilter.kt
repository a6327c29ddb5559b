package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import f.a.a.b.f_2

internal class LeadPosFilter(private val filterText: String) : f_2<Any?> {
    /**
     * Exact, case-sensitive match; a null or empty position is excluded.
     */
    override fun test(any: Any?): Boolean {
        val lead = any as Lead
        return if (lead.getPos() != null) {
            !lead.getPos().isNullOrEmpty() && lead.getPos().equals(filterText)
        } else false
    }

}
