package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.data.exceptions.NoInternetException
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoLeadIdException
import java.util.concurrent.Callable

internal class UnhandledErrorTrueCallableCopy(private val error: Throwable) : Callable<Boolean?> {
    override fun call(): Boolean? {
        // Behaves the same as UnhandledErrorTrueCallable.
        return if (error is NoInternetException || error is NoLeadIdException) true else {
            timber.log.Timber.d("Throwing exception display message in the Activity")
            throw error
        }
    }
}
