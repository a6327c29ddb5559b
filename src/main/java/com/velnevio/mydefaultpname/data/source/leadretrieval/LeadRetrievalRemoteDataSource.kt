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
   * Uploads an edited lead profile with its photo. Every field but the photo delete flag may be
   * null.
   */
  fun submitLeadForm(
    id: String?,
    eventId: String?,
    qrId: String?,
    firstName: String?,
    lastName: String?,
    position: String?,
    company: String?,
    country: String?,
    cellPhone: String?,
    officePhone: String?,
    email: String?,
    bio: String?,
    linkedIn: String?,
    facebook: String?,
    twitter: String?,
    fileUrl: String?,
    city: String?,
    state: String?,
    pronouns: String?,
    photoDeleteFlag: String,
    imageUrl: String?
  ): Single<Boolean>

  /**
   * Sends one scanned lead; the response carries the server's lead id.
   */
  fun sendScannedLead(
    eventId: String, exhibitorId: Int, accountId: String,
    staffId: Int, deviceGuid: String,
    deviceName: String, leadAccountId: Int, licenseId: Int,
    leadGuid: String, leadDateScanned: String
  ): Single<LeadSubmittedResponse>

  fun getLeadList(
    eventId: String, clientId: String, exhibitorId: Int
  ): Single<LeadListResponse>

  /**
   * Getting and relinquishing a license share the license response type.
   */
  fun getLicense(eventId: String,
                 clientId: String, exhibitorId: Int, accountId: String, staffId: Int,
                 deviceGuid: String, deviceName: String): Single<LeadRetrievalLicenseResponse>

  fun registerLicense(eventId: String, clientId: String,
                      exhibitorId: Int, accountId: String, staffId: Int,
                      deviceGuid: String, deviceName: String) : Single<LeadRetrievalLicenseResponse>

  /**
   * The pushes below return the raw response body, which the caller checks.
   */
  fun sendNotes(
    leadId: String, eventId: String, exhibitorId: Int, notes: String): Single<ResponseBody>

  fun sendRating(
    leadId: String, eventId: String, exhibitorId: Int, rating: Int
  ): Single<ResponseBody>

  fun sendQuestions(
    leadId: String, eventId: String,
    exhibitorId: Int, answerJson: String
  ): Single<ResponseBody>

  fun sendTags(
    leadId: String, eventId: String,
    exhibitorId: Int, actionTags: String
  ): Single<ResponseBody>
}
