/*
 * Turns a list of LeadEntity into an Observable that emits each transformed Lead in list order,
 * for use inside a flatMap.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object LeadEntityListMapper :
  Function<List<LeadEntity>, ObservableSource<Lead>> {
  override fun apply(t: List<LeadEntity>): ObservableSource<Lead> {
    // The whole list is converted before any emission. An empty list completes at once with no
    // items.
    return Observable.fromIterable(t.map { it.transform() })
  }
}
