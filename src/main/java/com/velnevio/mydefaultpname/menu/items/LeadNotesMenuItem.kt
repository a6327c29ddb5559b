/*
 * Lead notes menu entry that reuses the ic_leads icon, reads its label from resources and hands
 * clicks to the shared ShowNotesEditClickListener instance.
 */
package com.velnevio.mydefaultpname.menu.items

import android.content.Context
import com.velnevio.stsevents.R

class LeadNotesMenuItem : SecondaryMenuItem() {
    override fun getLabel(context: Context?): CharSequence =
        context?.resources?.getString(R.string.lead_notes).toString()

    override fun getIconResId() = R.drawable.ic_leads

    override fun getClickListener() = ShowNotesEditClickListener.INSTANCE
}
