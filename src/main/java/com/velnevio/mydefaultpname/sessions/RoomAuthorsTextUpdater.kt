/*
 * Runnable that shows "Room: " plus the room, followed by ": " and the author text when that is
 * present, in white, or hides the view when the room is null or empty; room "B2" with authors "X,
 * Y" gives "Room: B2: X, Y".
 */
package com.velnevio.mydefaultpname.sessions

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.velnevio.mydefaultpname.presentations.PresentationData

internal class RoomAuthorsTextUpdater(
    private val data: PresentationData,
    private val view: TextView
) : Runnable {

  override fun run() {
    val roomText = data.room
    if (!roomText.isNullOrEmpty()) {
      var label = "Room: " + data.room

      if (!data.authorsDisplay.isNullOrEmpty()) {
        label = label + ": " + data.authorsDisplay
      }
      view.text = label
      view.visibility = View.VISIBLE
      view.setTextColor(Color.WHITE)
    } else {
      view.visibility = View.GONE
    }
  }
}
