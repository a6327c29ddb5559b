/*
 * Passes only leads whose state is non-empty and equals filterText exactly. For example, "CA"
 * rejects "ca", and a null state never passes.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.functions.Predicate

internal class LeadStateFilter(private val filterText: String) : Predicate<Lead> {
  override fun test(t: Lead): Boolean {
    val filter = t.state
    return if (!filter.isNullOrEmpty() && filter.equals(filterText, false)) {
      true
    } else {
      false
    }
  }

}
