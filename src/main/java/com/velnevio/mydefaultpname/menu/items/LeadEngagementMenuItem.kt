/*
 * Lead engagement menu entry whose label is read from string resources through the given context,
 * with a fixed icon and the shared ShowEngagementClickListener instance as click handler.
 */
package com.velnevio.mydefaultpname.menu.items

import android.content.Context
import com.velnevio.stsevents.R

class LeadEngagementMenuItem : SecondaryMenuItem() {
    override fun getLabel(context: Context?): CharSequence =
        context?.resources?.getString(R.string.lead_engagement).toString()

    override fun getIconResId() = R.drawable.my_summary_lead_engagement

    override fun getClickListener() = ShowEngagementClickListener.INSTANCE
}
