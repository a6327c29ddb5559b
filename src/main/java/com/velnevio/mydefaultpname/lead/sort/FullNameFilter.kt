/*
 * Passes only leads whose fulln2 is non-empty and equals filterText case-sensitively, because
 * ignoreCase is false. A null or empty value never passes.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.functions.Predicate

class FullNameFilter(private val filterText: String) : Predicate<Lead> {
  override fun test(t: Lead): Boolean {
    val filter = t.fulln2
    return if (!filter.isNullOrEmpty() && filter.equals(filterText, false)) {
      true
    } else {
      false
    }
  }

}
