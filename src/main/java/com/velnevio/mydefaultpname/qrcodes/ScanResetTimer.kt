/*
 * Waits the given milliseconds, ticking every 100 ms with no effect, then closes the scan screen.
 * The dialog is dismissed unless keepDialog is set, and dismissDialog forces the dismissal. The
 * activity is restarted with its own intent unless check-in mode is 1.
 */
package com.velnevio.mydefaultpname.qrcodes

import android.os.CountDownTimer

class ScanResetTimer(
  private val keepDialog: Boolean,
  private val activity: CheckInScannerActivity,
  private val dismissDialog: Boolean, time: Long
) : CountDownTimer(time, 100) {

  override fun onTick(millisUntilFinished: Long) {
  }

  override fun onFinish() {
    if (!keepDialog) {
      activity.dialog.dismiss()
    }
    if (dismissDialog) {
      activity.dialog.dismiss()
    }
    if (CheckInScannerActivity.getCheckInMode(activity) != 1) {
      activity.finish()
      activity.startActivity(activity.intent)
    } else {
      activity.finish()
    }
  }

}
