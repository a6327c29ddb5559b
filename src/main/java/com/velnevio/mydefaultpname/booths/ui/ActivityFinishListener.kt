/*
 * A list item click handler that closes the given staff display activity, whichever item is
 * tapped; parent, view, position and id are ignored.
 */
package com.velnevio.mydefaultpname.booths.ui

import android.view.View
import android.widget.AdapterView

class ActivityFinishListener(private val activity: ExhibitorStaffDisplayActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.finish()
    }
}
