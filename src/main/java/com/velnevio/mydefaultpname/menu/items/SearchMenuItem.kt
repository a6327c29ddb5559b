/*
 * Search menu entry with no label and no icon resource, whose clicks go to a new
 * SearchClickListener bound to this item.
 */
package com.velnevio.mydefaultpname.menu.items

import android.content.Context
import android.view.View

class SearchMenuItem : SecondaryMenuItem() {

    override fun getLabel(context: Context): CharSequence? = null

    override fun getClickListener(): View.OnClickListener = SearchClickListener(this)

    override fun getIconResId(): Int = 0
}
