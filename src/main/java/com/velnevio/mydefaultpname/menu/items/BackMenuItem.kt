/*
 * Secondary menu entry labelled with the back string and a fixed icon, whose clicks go to the
 * shared BackClickListener.
 */
package com.velnevio.mydefaultpname.menu.items

import android.content.Context
import com.velnevio.stsevents.R

class BackMenuItem : SecondaryMenuItem() {

    override fun getLabel(context: Context): CharSequence =
        context.getString(R.string.back)

    override fun getIconResId(): Int = R.drawable.menu2iconback

    override fun getClickListener() = BackClickListener
}
