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
   * Stored leads of one event and client.
   */
  fun getLeads(eventId: String, clientId: String): Single<List<LeadEntity>>
  fun fetchLead(
    eventId: String, clientId: String, leadAccountId: String): Single<LeadEntity>

  fun getLead(leadAccountId: String): Single<LeadEntity>

  /**
   * Each update stores the value with its sync flag: false while the server has not got it yet.
   */
  fun updateLeadRating(leadAccountId: String, rating: Int, synced: Boolean): Completable
  fun updateQuestions(leadAccountId: String, answerJson: String, synced: Boolean): Completable
  fun updateNotes(leadAccountId: String, notes: String, synced: Boolean): Completable
  fun updateTags(leadAccountId: String, tags: String, synced: Boolean): Completable

  fun updateLead(entity: LeadEntity): Completable
  fun insertLeads(items: List<LeadEntity>): Completable
  /**
   * A license is keyed by event, client and account together.
   */
  fun getSavedLicense(eventId: String, clientId: String, accountId: String): Single<LeadRetrievalLicenseEntity>
  fun saveLicense(license: LeadRetrievalLicenseEntity): Completable
  fun deleteLicense(license: LeadRetrievalLicenseEntity): Completable

  /**
   * Leads whose sync flag is false, or (fetchLocalLeads) that have no server id yet.
   */
  fun fetchUnSyncedLeads(eventId: String, clientId: String): Single<List<LeadEntity>>
  fun fetchUnSyncedQuestions(eventId: String, clientId: String): Single<List<LeadEntity>>
  fun fetchUnSyncedNotes(eventId: String, clientId: String): Single<List<LeadEntity>>
  fun fetchUnSyncedTags(eventId: String, clientId: String): Single<List<LeadEntity>>
  fun fetchUnSyncedRatings(eventId: String, clientId: String): Single<List<LeadEntity>>
  fun fetchLocalLeads(eventId: String, clientId: String): Single<List<LeadEntity>>
}
