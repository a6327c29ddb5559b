package com.velnevio.mydefaultpname.data.source.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadListResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadRetrievalLicenseResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadSubmittedResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody

/**
 * Contract for remote lead retrieval data source
 */
interface LeadRetrievalRemoteDataSource {

  /**
   * Rating, consent and privacy link are nullable and may be omitted; all other fields are
   * required strings, empty if unknown.
   */
  fun submitLeadForm(
    eventId: String,
    clientId: String,
    phpSessionId: String,
    firstName: String,
    lastName: String,
    title: String,
    company: String,
    email: String,
    phone: String,
    city: String,
    state: String,
    country: String,
    pronouns: String,
    address: String,
    zip: String,
    linkedin: String,
    notes: String,
    category: String,
    rating: String?,
    gdprConsent: String?,
    privacyUrl: String?
  ): Single<Boolean>

  /**
   * Paging is given both as a page number and as limit plus offset.
   */
  fun fetchLeadDetails(
    eventId: String, page: Int, phpSessionId: String,
    appClientId: Int, sortBy: String,
    sortOrder: String, limit: Int, offset: Int,
    filterBy: String, filterValue: String
  ): Single<LeadSubmittedResponse>

  fun getLeadList(
    eventId: String, sessionId: String, appClientId: Int
  ): Single<LeadListResponse>

  /**
   * Search results share the license response type with category search.
   */
  fun searchLeads(eventId: String,
                  sessionId: String, appClientId: Int, search: String, page: Int,
                  sortBy: String, sortOrder: String): Single<LeadRetrievalLicenseResponse>

  fun searchLeadsByCategory(eventId: String, sessionId: String,
                                      appClientId: Int, category: String, page: Int,
                                      sortBy: String, sortOrder: String) : Single<LeadRetrievalLicenseResponse>

  /**
   * Returns the raw response body so the caller can stream the file.
   */
  fun downloadLeadsPdf(
    phpSessionId: String, appEventId: String, filterBy: Int, template: String): Single<ResponseBody>

  fun downloadLeadsCsv(
    phpSessionId: String, appEventId: String, order: Int, sortedValues: Int
  ): Single<ResponseBody>

  /**
   * Unlike the CSV download, sorted values here are a string.
   */
  fun exportLeads(
    phpSessionId: String, appEventId: String,
    order: Int, sortedValues: String
  ): Single<ResponseBody>

  fun exportLeadsZip(
    phpSessionId: String, appEventId: String,
    order: Int, sortedValues: String
  ): Single<ResponseBody>
}
