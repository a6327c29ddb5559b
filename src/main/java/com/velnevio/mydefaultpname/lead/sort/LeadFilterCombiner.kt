/*
 * Combines two emitted values into one LeadListData, which also carries the sorted leads, category
 * map and filter key given at construction.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadListData
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.recycler.SectionHeaderDecoration
import com.velnevio.mydefaultpname.recycler.SideIndexItem
import io.reactivex.rxjava3.functions.BiFunction

class LeadFilterCombiner(
    private val sortedList: List<Lead>,
    private val categoryMap: Map<String, String>,
    private val filterBy: String
) : BiFunction<Any, Any, Any> {

    /**
     * The first value must be the section header list and the second the side index items. A value
     * that is not a List throws ClassCastException here, and these casts do not check element
     * types.
     */
    override fun apply(event: Any, event2: Any): Any {
        return LeadListData(
            sortedList,
            event as List<SectionHeaderDecoration.Section>,
            event2 as List<SideIndexItem>,
            categoryMap,
            filterBy
        )
    }
}
