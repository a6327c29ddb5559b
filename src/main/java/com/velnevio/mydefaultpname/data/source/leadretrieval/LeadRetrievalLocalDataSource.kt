package com.velnevio.mydefaultpname.data.source.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadRetrievalLicenseEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Contract for local lead retrieval data source
 */
interface LeadRetrievalLocalDataSource {

  /**
   * Order and mode are passed through as strings to the implementation.
   */
  fun getLeads(order: String, mode: String): Single<List<LeadEntity>>
  fun getLeadByIds(
    eventId: String, clientId: String, leadId: String): Single<LeadEntity>

  fun getLead(leadId: String): Single<LeadEntity>

  /**
   * Completion is an Int flag while signing is a Boolean.
   */
  fun setLeadStatus(leadId: String, isComplete: Int, isSigned: Boolean): Completable
  fun updateLicenseFlag(eventId: String, clientId: String, flag: Boolean): Completable

  fun insertLead(entity: LeadEntity): Completable
  fun insertLeads(items: List<LeadEntity>): Completable
  /**
   * A license is keyed by event, client and app client together.
   */
  fun getLicense(eventId: String, clientId: String, appClientId: String): Single<LeadRetrievalLicenseEntity>
  fun saveLicense(model: LeadRetrievalLicenseEntity): Completable
  fun updateLicense(eventId: String, clientId: String, flag: Boolean): Completable
  /**
   * Visibility is stored separately from the license flag set by updateLicense.
   */
  fun updateLicenseVisibility(eventId: String, clientId: String, visibility: Boolean): Completable
  fun deleteLicense(license: LeadRetrievalLicenseEntity): Completable
}
