/*
 * Check-in menu entry with no label or icon and no disabled override; its clicks go to
 * DefaultCheckInClickListener.
 */
package com.velnevio.mydefaultpname.menu.items

import android.content.Context
import android.view.View

class DefaultCheckInMenuItem : SecondaryMenuItem() {

    override fun getClickListener(): View.OnClickListener? = DefaultCheckInClickListener(this)

    override fun getLabel(context: Context): CharSequence? = null
    override fun getIconResId(): Int = 0
}
