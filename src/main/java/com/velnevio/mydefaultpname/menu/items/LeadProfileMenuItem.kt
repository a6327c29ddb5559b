/*
 * Lead profile menu entry whose label is read from resources through the given context and whose
 * clicks go to the shared OpenLeadEditClickListener instance.
 */
package com.velnevio.mydefaultpname.menu.items

import android.content.Context
import com.velnevio.stsevents.R

class LeadProfileMenuItem : SecondaryMenuItem() {
    override fun getLabel(context: Context?): CharSequence =
        context?.resources?.getString(R.string.lead_profile).toString()

    override fun getIconResId() = R.drawable.people_lead_profile

    override fun getClickListener() = OpenLeadEditClickListener.INSTANCE
}
