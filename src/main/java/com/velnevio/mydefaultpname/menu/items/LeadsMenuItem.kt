/*
 * Leads menu entry; each getClickListener call builds a new LeadListClickListener bound to this
 * item, whose context is later used to open the list.
 */
package com.velnevio.mydefaultpname.menu.items

import android.content.Context
import com.velnevio.stsevents.R

class LeadsMenuItem : SecondaryMenuItem() {
    override fun getLabel(context: Context?): CharSequence =
        context?.resources?.getString(R.string.leads).toString()

    override fun getClickListener() = LeadListClickListener(this)

    override fun getIconResId(): Int = R.drawable.ic_leads
}
