/*
 * Turns a captured error into a Boolean: NoInternetException and NoLeadIdException yield false,
 * and any other error is logged through Timber and rethrown from call(). It matches
 * UnhandledErrorTrueCallable except for the value returned.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.data.exceptions.NoInternetException
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoLeadIdException
import java.util.concurrent.Callable

internal class UnhandledErrorFalseCallable(private val error: Throwable) : Callable<Boolean?> {
    override fun call(): Boolean? {
        return if (error is NoInternetException || error is NoLeadIdException) false else {
            timber.log.Timber.d("Throwing exception display message in the Activity")
            throw error
        }
    }
}
