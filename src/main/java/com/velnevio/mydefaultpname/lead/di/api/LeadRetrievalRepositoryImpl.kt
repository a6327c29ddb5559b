/*
 * Implements the lead retrieval remote data source by forwarding each call to ApiService and
 * returning its Single unchanged, except for the profile form. Most methods are pass-throughs that
 * add a fixed method string ("put" or "get") or turn integer ids into decimal strings.
 * submitLeadForm instead loads and compresses the lead photo immediately and builds a form map of
 * wire field names. It then defers the upload to ProfileUploadTask, which runs only when the
 * returned Single is subscribed.
 */
package com.velnevio.mydefaultpname.lead.di.api

import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadListResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadRetrievalLicenseResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadSubmittedResponse
import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService
import com.velnevio.mydefaultpname.data.source.leadretrieval.LeadRetrievalRemoteDataSource
import com.velnevio.mydefaultpname.images.ImageLoaderFactory
import com.velnevio.mydefaultpname.utils.ShareUtils
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody

class LeadRetrievalRepositoryImpl @Inject constructor(private val apiService: ApiService) :
    LeadRetrievalRemoteDataSource {
    override fun sendScannedLead(
        eventId: String,
        userAccountId: Int,
        accountId: String,
        leadType: Int,
        deviceGuid: String,
        deviceName: String,
        leadAction: Int,
        scanStatus: Int,
        leadGuid: String,
        leadDateScanned: String
    ): Single<LeadSubmittedResponse> {
        // Sends the lead with the fixed method string "put" between deviceName and leadAction;
        // every other argument passes through in declaration order.
        return apiService.sendLeadDataToServer(
            eventId,
            userAccountId,
            accountId,
            leadType,
            deviceGuid,
            deviceName,
            "put",
            leadAction,
            scanStatus,
            leadGuid,
            leadDateScanned
        )
    }

    override fun getLicense(
        eventId: String,
        clientId: String,
        userAccountId: Int,
        accountId: String,
        leadType: Int,
        deviceGuid: String,
        deviceName: String
    ): Single<LeadRetrievalLicenseResponse> {
        // Asks for the license through apiService.getLicense with the fixed method string "get".
        return apiService.getLicense(
            eventId,
            userAccountId,
            accountId,
            leadType,
            deviceGuid,
            deviceName,
            "get"
        )
    }

    override fun registerLicense(
        eventId: String,
        clientId: String,
        userAccountId: Int,
        accountId: String,
        leadType: Int,
        deviceGuid: String,
        deviceName: String
    ): Single<LeadRetrievalLicenseResponse> {
        // Goes through apiService.relinquishLicense with the method string "put" and the same
        // device and account arguments as getLicense.
        return apiService.relinquishLicense(
            eventId,
            userAccountId,
            accountId,
            leadType,
            deviceGuid,
            deviceName,
            "put"
        )
    }

    override fun submitLeadForm(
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
    ): Single<Boolean> {

        // The photo is loaded and compressed on the calling thread when submitLeadForm is invoked,
        // before anything subscribes; only the upload itself is deferred.
        val bitmap =
            ImageLoaderFactory.forType(0).loadBitmap(imageUrl)
        // Stays null when no photo could be loaded; the upload then goes without image bytes.
        val compressedImage: Ref.ObjectRef<ByteArray?> = Ref.ObjectRef()
        if (bitmap != null) {
            // The compressed bytes go into the ref that ProfileUploadTask reads only when it runs.
            compressedImage.element = ShareUtils.compressBitmap(bitmap, 1_000_000, 3200)
        }
        // Keys are the server's form field names, and some differ from the parameter names:
        // company goes under "org", qrId under "exhibitorID", bio under "biography" and fileUrl
        // under "website". Null arguments are stored as null entries rather than left out.
        val newLeadData: HashMap<String, String?> = HashMap()
        newLeadData["leadID"] = id
        newLeadData["eventID"] = eventId
        newLeadData["exhibitorID"] = qrId
        newLeadData["firstname"] = firstName
        newLeadData["lastname"] = lastName
        newLeadData["position"] = position
        newLeadData["org"] = company
        newLeadData["city"] = city
        newLeadData["state"] = state
        newLeadData["country"] = country
        newLeadData["cellphone"] = cellPhone
        newLeadData["officephone"] = officePhone
        newLeadData["email"] = email
        newLeadData["biography"] = bio
        newLeadData["linkedin"] = linkedIn
        newLeadData["facebook"] = facebook
        newLeadData["twitter"] = twitter
        newLeadData["website"] = fileUrl
        newLeadData["pronouns"] = pronouns
        newLeadData["PhotoDeleteFlag"] = photoDeleteFlag
        val url = "https://www.app-host.example/app/leadRetrieval/profilePush2021-01.asp"
        // The upload runs on subscription, once per subscriber; fileType 0 is passed through to
        // HttpUtils.uploadProfile, and the Single emits its Boolean result.
        return Single.fromCallable(
            ProfileUploadTask(
                url,
                newLeadData,
                compressedImage,
                0
            )
        )
    }

    override fun sendNotes(leadId: String, eventId: String, tagSetId: Int, notes: String): Single<ResponseBody> {
        // tagSetId is sent as its decimal string, e.g. 7 becomes "7".
        return apiService.updateNotes(leadId, eventId, tagSetId.toString(), notes)
    }

    override fun getLeadList(eventId: String, clientId: String, userAccountId: Int): Single<LeadListResponse> {
        return apiService.getLeadList(eventId, clientId, userAccountId)
    }

    /**
     * Both ids go as decimal strings, e.g. tagSetId 3 and tagId 12 become "3" and "12".
     */
    override fun sendRating(leadId: String, eventId: String, tagSetId: Int, tagId: Int): Single<ResponseBody> {
        return apiService.saveRatings(leadId, eventId, tagSetId.toString(), tagId.toString())
    }

    /**
     * answerJson is forwarded as given, with no parsing or validation here.
     */
    override fun sendQuestions(leadId: String, eventId: String, tagSetId: Int, answerJson: String): Single<ResponseBody> {
        return apiService.sendQuestionsDataToServer(leadId, eventId, tagSetId.toString(), answerJson)
    }

    /**
     * actionTags is passed through unchanged alongside the stringified tagSetId.
     */
    override fun sendTags(leadId: String, eventId: String, tagSetId: Int, actionTags: String): Single<ResponseBody> {
        return apiService.updateTags(leadId, eventId, tagSetId.toString(), actionTags)
    }

}
