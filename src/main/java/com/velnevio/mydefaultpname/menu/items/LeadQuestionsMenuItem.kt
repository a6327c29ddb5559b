/*
 * Lead questions menu entry with a resource-based label and a fixed icon, using the shared
 * OpenLeadQuestionsClickListener instance as its click handler.
 */
package com.velnevio.mydefaultpname.menu.items

import android.content.Context
import com.velnevio.stsevents.R

class LeadQuestionsMenuItem : SecondaryMenuItem() {

    override fun getLabel(context: Context?): CharSequence =
        context?.resources?.getString(R.string.lead_questions).toString()

    override fun getIconResId() = R.drawable.request_info_lead_questions

    override fun getClickListener() = OpenLeadQuestionsClickListener.INSTANCE
}
