/*
 * Binds a row's subhead by posting, 100 ms later on the main thread, a header updater for items
 * with no id, or a room and authors updater otherwise.
 */
package com.velnevio.mydefaultpname.sessions

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.velnevio.mydefaultpname.presentations.PresentationData
import com.velnevio.mydefaultpname.recycler.ViewBinder

internal class SessionTextViewBinder : ViewBinder<PresentationData, TextView> {

  override fun bind(data: PresentationData, view: TextView, pos: Int) {
    val id = data.id
    if (id.isNullOrEmpty()) {
      // The delay gives the row time to lay out, since the header updater reads the title's line
      // count.
      Handler(Looper.getMainLooper()).postDelayed(SessionHeaderTextUpdater(view, data), 100)

    } else {
      Handler(Looper.getMainLooper()).postDelayed(RoomAuthorsTextUpdater(data, view), 100)
    }
  }

  override fun bound(view: TextView) {
  }
}
