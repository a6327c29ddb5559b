/*
 * An executor that posts each command to a main-looper handler, so the command runs later on the
 * UI thread.
 */
package com.velnevio.mydefaultpname.concurrency

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object MainThreadExecutor : Executor {
  private var handler: Handler = Handler(Looper.getMainLooper())

  override fun execute(command: Runnable) {
    handler.post(command)
  }
}
