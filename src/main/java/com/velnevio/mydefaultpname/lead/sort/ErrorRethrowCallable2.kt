/*
 * Decides how a lead stream's error is handled: call() returns true for a missing-connection or
 * missing-lead-id error and rethrows any other error to the caller.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.data.exceptions.NoInternetException
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoLeadIdException
import java.util.concurrent.Callable

class ErrorRethrowCallable2(
    private val error: Throwable
) : Callable<Boolean> {

    override fun call(): Boolean {
        if (error is NoInternetException || error is NoLeadIdException) {
            return true
        }
        timber.log.Timber.d("Throwing exception display message in the Activity")
        throw error
    }
}
