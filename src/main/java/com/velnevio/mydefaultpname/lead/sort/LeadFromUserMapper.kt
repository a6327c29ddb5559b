/*
 * Rx Function that turns an AppUser into a lead, sets its scan date and id, and returns that
 * lead's transform() result.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.appusers.AppUser
import io.reactivex.rxjava3.functions.Function

internal class LeadFromUserMapper(
    private val dateScanned: String, private
    val leadId: String?
) : Function<Any, Any> {
    override fun apply(any: Any): Any {
        // Any input that is not an AppUser throws ClassCastException.
        val lead = (any as AppUser).toLead()
        lead.leadDateScanned = dateScanned
        lead.id = leadId
        return lead.transform()
    }
}
