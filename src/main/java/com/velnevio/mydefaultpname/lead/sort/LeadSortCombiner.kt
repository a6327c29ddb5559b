/*
 * BiFunction that builds a LeadListData from the stored sorted leads and its two list arguments,
 * and records the filter name as filterBy.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadListData
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.recycler.SectionHeaderDecoration
import com.velnevio.mydefaultpname.recycler.SideIndexItem
import io.reactivex.rxjava3.functions.BiFunction

// Combines the sorted leads with their header and side-index lists.
internal class LeadSortCombiner(private val sortedList: List<*>, private val filterByName: String) : BiFunction<Any, Any, Any> {

    override fun apply(headerList: Any, sideIndexList: Any): Any {
        // Only the outer List type is checked by these casts, so wrong element types go unnoticed
        // here and fail later when the items are read.
        return LeadListData(sortedList as List<Lead>, headerList as List<SectionHeaderDecoration.Section>, sideIndexList as List<SideIndexItem>, filterBy = filterByName)
    }
}
