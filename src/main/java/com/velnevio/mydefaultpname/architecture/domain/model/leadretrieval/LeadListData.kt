/*
 * Carries a list of leads with the section headers and side index items used by the recycler list,
 * plus a category map and a filterBy string.
 */
package com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval

import com.velnevio.mydefaultpname.recycler.SectionHeaderDecoration
import com.velnevio.mydefaultpname.recycler.SideIndexItem

/**
 * leadList and categoryMap default to new empty collections, but headerList, sideIndexList and
 * filterBy must be supplied.
 */
data class LeadListData(
    val leadList: List<Lead> =ArrayList(),
    val headerList: List<SectionHeaderDecoration.Section>,
    val sideIndexList: List<SideIndexItem>,
    val categoryMap: Map<String, String> = HashMap(),
    val filterBy: String,
)
