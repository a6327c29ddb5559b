/*
 * Shows each emitted CheckInStatus, via its toString, in the scanner activity's bottom text. An
 * event of any other type fails the cast with ClassCastException.
 */
package com.velnevio.mydefaultpname.qrcodes

import android.widget.TextView
import com.velnevio.mydefaultpname.presentations.checkins.CheckInStatus
import com.velnevio.stsevents.R
import io.reactivex.rxjava3.functions.Consumer

class CheckInStatusConsumer(private val activity: CheckInScannerActivity) :
    Consumer<Any> {

  override fun accept(event: Any) {
    val checkInStatus = event as CheckInStatus
    activity.findViewById<TextView>(R.id.scannerBottomText)
        .text = checkInStatus.toString()
  }

}
