/*
 * Click handler for the check-in menu entry: when the item's presentation allows check-in, it
 * opens the check-in scanner with the presentation's harvester id and rule, and otherwise shows a
 * toast.
 */
package com.velnevio.mydefaultpname.menu.items

import android.view.View
import com.velnevio.mydefaultpname.EventUtils
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.permissions.CheckInScannerRequest

class CheckInClickListener constructor(val menuItem: CheckInMenuItem) : View.OnClickListener {
    override fun onClick(view: View) {
        // The presentation is dereferenced with !!; CheckInMenuItem.isDisabled uses the same
        // canCheckIn test and also reports disabled when presentation is null.
        if (menuItem.presentation!!.presentationData.canCheckIn()) {
            val activity = view.context as BaseActivity
            val harvesterId = menuItem.presentation!!.harvesterId
            val presentationData = menuItem.presentation!!.presentationData
            val config = menuItem.conference.config
            // The rule comes from the presentation data resolved against the conference config.
            val checkInRule = presentationData.getCheckInRule(config)

            CheckInScannerRequest(activity, harvesterId, checkInRule).request()
        } else {
            EventUtils.showToast(menuItem.context, "Attendee check in scan not allowed")
        }
    }
}
