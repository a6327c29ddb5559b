/*
 * Click handler that starts a scan-with-data request for the item's account, taking the check-in
 * rule from the presentation when one is present and from the conference's global rule otherwise.
 */
package com.velnevio.mydefaultpname.menu.items

import android.view.View
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.permissions.ScanWithDataRequest

class DefaultCheckInClickListener constructor(val menuItem: DefaultCheckInMenuItem) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = view.context as BaseActivity

        val presentation = menuItem.presentation
        // The presentation and its data must both be non-null; for example, an item with no
        // presentation falls back to globalCheckInRule.
        val hasPresentation = (presentation != null && presentation.presentationData != null)
        val checkInRule: String? = if (hasPresentation) {
            val presentationData = menuItem.presentation!!.presentationData
            val config = menuItem.conference.config
            presentationData.getCheckInRule(config)
        } else {
            menuItem.conference.config.globalCheckInRule
        }

        ScanWithDataRequest(activity, menuItem.account.accountID, checkInRule).request()
    }
}
