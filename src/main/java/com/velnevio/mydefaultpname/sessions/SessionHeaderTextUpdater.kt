/*
 * Runnable that finds the row's title TextView through the header view's parent and shows the
 * session header start text in grey only while the title takes at most one line; otherwise it
 * hides the header view.
 */
package com.velnevio.mydefaultpname.sessions

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velnevio.mydefaultpname.presentations.PresentationData
import com.velnevio.stsevents.R

internal class SessionHeaderTextUpdater(private val view: TextView, private val data: PresentationData) : Runnable {

  override fun run() {
    val parent = view.parent as ViewGroup
    val titleText = parent.findViewById<TextView>(R.id.row_title_tv)
    // if the title needs more than one line, hide the header text
    if (titleText!!.lineCount <= 1) {
      view.text = data.sessionHeaderStart
      view.visibility = View.VISIBLE
      view.setTextColor(Color.parseColor("#7c7a7e"))
    } else {
      view.visibility = View.GONE
    }
  }
}
