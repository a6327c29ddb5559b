/*
 * Supplies the lead list screen's menu to BaseMenu: the lead_list menu resource, back navigation
 * turned on and an empty title, with menu preparation left to the base class.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import android.view.Menu

import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.leadprofile.BaseMenu
import com.velnevio.stsevents.R

class LeadListOptionsMenu(conference: Conference) : BaseMenu(conference) {
    override fun getMenuResId(): Int {
        return R.menu.lead_list
    }

    override fun isBackEnabled(): Boolean {
        return true
    }

    override fun getTitle(): String {
        return ""
    }

    override fun prepareMenu(menu: Menu) {
        super.prepareMenu(menu)
    }
}
