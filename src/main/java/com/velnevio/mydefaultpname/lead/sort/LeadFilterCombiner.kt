package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadListData
import io.reactivex.rxjava3.functions.BiFunction

class LeadFilterCombiner(
    private val sortedList: List<Any>,
    private val categoryMap: Map<String, IntArray>,
    private val filterBy: String
) : BiFunction<Any, Any, Any> {

    /**
     * Both inputs are cast unchecked to List<String>; anything else fails with a
     * ClassCastException inside the zip, not here at construction.
     */
    override fun apply(event: Any, event2: Any): Any {
        return LeadListData(
            sortedList,
            event as List<String>,
            event2 as List<String>,
            categoryMap,
            filterBy
        )
    }
}
