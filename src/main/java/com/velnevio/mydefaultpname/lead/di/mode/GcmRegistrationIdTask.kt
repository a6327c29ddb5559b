/*
 * Reads the current user's stored value under "gcmRegistrationId" plus the event id, e.g. event
 * "42" reads "gcmRegistrationId42".
 */
package com.velnevio.mydefaultpname.lead.di.mode

import com.velnevio.mydefaultpname.DefaultValues
import java.util.concurrent.Callable

class GcmRegistrationIdTask(private val eventId: String) : Callable<String> {
    @Throws(Exception::class)
    override fun call(): String {
        return DefaultValues.getCurrentUserValue("gcmRegistrationId$eventId")
    }
}
