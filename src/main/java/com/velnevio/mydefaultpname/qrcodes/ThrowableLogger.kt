/*
 * Logs each Throwable at Timber's error level and does nothing else; the single shared instance
 * serves as any RxJava Consumer<Throwable>, such as an onError handler.
 */
package com.velnevio.mydefaultpname.qrcodes

import io.reactivex.rxjava3.functions.Consumer

/**
 * Error handler of the check-in requests: the error is logged and the scanner stays as it is.
 */
class ThrowableLogger private constructor() : Consumer<Throwable> {

  override fun accept(throwable: Throwable) {
    timber.log.Timber.e(throwable)
  }

  companion object {
    val instance = ThrowableLogger()
  }
}
