/*
 * Writes the emitted string into the given lead's id and returns that same lead instance, changed
 * in place.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.functions.Function

internal class LeadIdSetter(private val lead: Lead) : Function<String, Lead> {
  override fun apply(t: String): Lead {
    lead.id = t
    return lead
  }
}
