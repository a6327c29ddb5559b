package com.velnevio.mydefaultpname.menu.items

import android.content.Context
import android.view.View
import com.velnevio.stsevents.R

/**
 * Time menu entry labelled from resources with a fixed icon, whose clicks are delegated to the
 * shared PostEventClickListener instance.
 */
class TimeMenuItem : SecondaryMenuItem() {
    override fun getLabel(context: Context): CharSequence =
        context.getString(R.string.time)

    override fun getIconResId(): Int = R.drawable.menu2icontime

    override fun getClickListener(): View.OnClickListener = PostEventClickListener.instance
}
