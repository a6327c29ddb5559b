/*
 * Sets one text color on each view the ButterKnife Action is applied to; every view must be a
 * TextView, or the cast throws.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit

import android.view.View
import android.widget.TextView
import butterknife.Action

class TextColorAction(val color: Int) : Action<View> {
    override fun apply(view: View, index: Int) {
        (view as TextView).setTextColor(color)
    }
}
