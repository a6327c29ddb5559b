/*
 * Wifi menu entry with a label from the checkWifi string and a fixed icon; clicks open its
 * button's web link through a new WebLinkClickListener.
 */
package com.velnevio.mydefaultpname.menu.items

import android.content.Context
import android.view.View
import com.velnevio.stsevents.R

class WifiMenuItem : SecondaryMenuItem() {
    private val iconRes = R.drawable.ic_wifi

    override fun getLabel(context: Context): CharSequence =
        context.resources.getString(R.string.checkWifi)

    override fun getIconResId(): Int = iconRes

    override fun getClickListener(): View.OnClickListener = WebLinkClickListener(this)
}
