/*
 * Handles an error from an RxJava stream by clearing the scanner activity's bottom text. The error
 * is cast to Throwable but not shown.
 */
package com.velnevio.mydefaultpname.qrcodes

import android.widget.TextView
import com.velnevio.stsevents.R
import io.reactivex.rxjava3.functions.Consumer

class CheckInErrorConsumer(private val activity: CheckInScannerActivity) :
    Consumer<Any> {

  override fun accept(error: Any) {
    val throwable = error as Throwable
    activity.findViewById<TextView>(R.id.scannerBottomText)
        .text = ""
  }

}
