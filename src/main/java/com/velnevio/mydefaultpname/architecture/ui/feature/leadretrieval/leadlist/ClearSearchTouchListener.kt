/*
 * Clears the search field when a lifted touch lands within the right-hand compound drawable's
 * width from the field's right edge; other touches pass through.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import android.view.MotionEvent
import android.view.View

class ClearSearchTouchListener(val activity: LeadListActivity) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val g = activity
        // compoundDrawables is ordered left, top, right, bottom.
        val drawableRight = 2
        // A tap on the right-hand drawable clears the search box
        if (event.action == MotionEvent.ACTION_UP) {
            if (event.rawX >= g.edtSearch.right - g.edtSearch.compoundDrawables[drawableRight].bounds.width()) {
                g.edtSearch.editableText.clear()
                return true
            }
        }
        return false
    }


}
