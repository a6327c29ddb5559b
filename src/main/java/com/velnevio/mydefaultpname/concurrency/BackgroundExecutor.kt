/*
 * Runs submitted tasks one at a time, in submission order, on a single shared background thread.
 */
package com.velnevio.mydefaultpname.concurrency

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object BackgroundExecutor {
  private val executor: ExecutorService = Executors.newSingleThreadExecutor()

  fun execute(runnable: Runnable) {
    executor.execute(runnable)
  }
}
