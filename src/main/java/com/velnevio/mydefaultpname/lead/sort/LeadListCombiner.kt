/*
 * Combines section headers and side-index items with the sorted leads and filter label captured at
 * construction into one LeadListData. As a BiFunction, it receives both lists in parameter order
 * when used as a zip combiner.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadListData
import com.velnevio.mydefaultpname.recycler.SectionHeaderDecoration
import com.velnevio.mydefaultpname.recycler.SideIndexItem
import io.reactivex.rxjava3.functions.BiFunction

internal class LeadListCombiner(private val sortedList: List<Lead>, private val filterBy: String) :
    BiFunction<List<SectionHeaderDecoration.Section>, List<SideIndexItem>, LeadListData> {
  override fun apply(headerList: List<SectionHeaderDecoration.Section>, sideIndexList: List<SideIndexItem>): LeadListData {
    // sortedList is used as given and is not re-sorted here. filterBy is passed by name.
    return LeadListData(sortedList, headerList, sideIndexList, filterBy = filterBy)
  }
}
