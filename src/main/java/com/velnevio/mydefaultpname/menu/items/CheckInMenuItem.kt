/*
 * Check-in menu entry with no label or icon, disabled unless a presentation is set and its data
 * permits check-in; clicks go to a new CheckInClickListener bound to this item.
 */
package com.velnevio.mydefaultpname.menu.items

import android.content.Context
import android.view.View

class CheckInMenuItem : SecondaryMenuItem() {
    override fun getClickListener(): View.OnClickListener? = CheckInClickListener(this)

    override fun getLabel(context: Context): CharSequence? = null

    override fun getIconResId(): Int = 0

    override fun isDisabled(): Boolean =
        presentation == null || !presentation!!.presentationData.canCheckIn()
}
