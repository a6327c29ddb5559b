/*
 * Converts one LeadData from a remote list response into a LeadEntity, stamped with the event and
 * client ids given at construction.
 */
package com.velnevio.mydefaultpname.lead.sort

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadListResponse
import io.reactivex.rxjava3.functions.Function

internal class LeadEntityMapper(private val eventId: String, private val clientId: String) :
  Function<LeadListResponse.LeadData, LeadEntity> {

  override fun apply(t: LeadListResponse.LeadData): LeadEntity {
    val leadEntity = t.toEntity()
    leadEntity.eventId = eventId
    leadEntity.clientId = clientId
    // Every mapped entity is marked synced, whatever its input held.
    leadEntity.sync =true
    return leadEntity
  }

}
