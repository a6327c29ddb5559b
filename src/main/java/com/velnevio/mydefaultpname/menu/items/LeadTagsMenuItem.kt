/*
 * Menu entry labelled with the lead tags string, with a fixed drawable icon and clicks sent to the
 * shared OpenLeadActionsClickListener instance.
 */
package com.velnevio.mydefaultpname.menu.items

import android.content.Context
import com.velnevio.stsevents.R

class LeadTagsMenuItem : SecondaryMenuItem() {
    override fun getLabel(context: Context?): CharSequence =
        context?.resources?.getString(R.string.lead_tags).toString()

    override fun getIconResId() = R.drawable.visited_lead_actions

    override fun getClickListener() = OpenLeadActionsClickListener.INSTANCE
}
