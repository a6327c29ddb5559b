/*
 * Opens the lead list screen using the menu item's context rather than the clicked view's;
 * assigning flags sets the new-task flag and replaces any other flags on the intent.
 */
package com.velnevio.mydefaultpname.menu.items

import android.content.Intent
import android.view.View
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivity

class LeadListClickListener constructor(val menuItem: LeadsMenuItem) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent(menuItem.context, LeadListActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        menuItem.context.startActivity(intent)
    }
}
