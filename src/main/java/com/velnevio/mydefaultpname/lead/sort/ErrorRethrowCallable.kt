package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.data.exceptions.NoInternetException
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoLeadIdException
import java.util.concurrent.Callable

/**
 * Action that will be used to rethrow an error if it is not either a [NoInternetException] or a [NoLeadIdException]
 */
internal class ErrorRethrowCallable(private val error: Throwable) : Callable<Boolean> {

  /**
   * When executed, will evaluate if the [error] is either a [NoInternetException] or a [NoLeadIdException]; if it isn't, then it is thrown, which will
   * be caught by any error handler that is attached to the call stream, and if it is either exception, true is returned.
   */
  override fun call(): Boolean {
    // Return true if the internet exception happened or if there was no lead id
    return if (error is NoInternetException || error is NoLeadIdException) {
      // These two errors are absorbed, so the stream continues with true instead of failing.
      true
    } else {
      timber.log.Timber.d("Throwing exception display message in the Activity")
      // Any other error propagates to the subscriber's error handler.
      throw error
    }
  }
}
