/*
 * Scrolls the lead list so that the section whose label matches the touched side-index TextView's
 * text sits at the top.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.velnevio.mydefaultpname.recycler.SideIndexItem

class SectionScrollTouchListener(val activity: LeadListActivity, val sections: List<SideIndexItem>) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val g = activity
        // The listener must be attached to a TextView; any other view throws ClassCastException
        // here.
        val testText = (v as TextView).text.toString()
        val sectionLength = sections.size
        // Scroll the list to the section whose index label was touched
        for (i in 0 until sectionLength) {
            val sectionItem = sections[i]
            // Every section is checked without stopping, so with duplicate labels the last match
            // decides the position; for A at 0 and B at 12, touching "B" scrolls to 12 at offset
            // 0.
            if (sectionItem.label == testText) {
                val linearLayoutManager = g.leadListView.layoutManager as LinearLayoutManager
                linearLayoutManager.scrollToPositionWithOffset(sectionItem.position, 0)
            }
        }
        // Each event is consumed even when no label matches.
        return true
    }


}
