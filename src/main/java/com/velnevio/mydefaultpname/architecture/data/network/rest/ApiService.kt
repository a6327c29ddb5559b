/*
 * Declares the Retrofit contract for a demo user-list call and the lead-retrieval endpoints, each
 * returning an RxJava Single that emits one response or one error. Relative paths resolve against
 * the base URL set where the Retrofit instance is built, while the user call carries an absolute
 * URL. Notes, tags, answers and ratings are pushed as form fields, the profile as multipart parts,
 * and the lead and license calls put every value in the query string.
 */
package com.velnevio.mydefaultpname.architecture.data.network.rest

import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadListResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadRetrievalLicenseResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadSubmittedResponse
import com.velnevio.mydefaultpname.user.response.UserResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ApiService {

    /**
     * An absolute URL makes Retrofit ignore the base URL for this call, and the argument is
     * appended as ?page=, so "2" requests /api/users?page=2.
     */
    @GET("https://reqres.in/api/users")
    fun getUsers(@Query("page") id: String): Single<UserResponse>

    // LeadRetrieval endpoints
    @GET("app/leadRetrieval/licenseDocking2021-01.asp")
    fun getLicense(@Query("eventID") eventID: String,
                   @Query("exhibitorID") exhibitorID: Int,
                   @Query("accountID") accountID: String,
                   @Query("staffID") staffID: Int,
                   @Query("deviceGUID") deviceGUID: String,
                   @Query("deviceType") deviceType: String,
                   @Query("method") method: String): Single<LeadRetrievalLicenseResponse>

    @GET("app/leadRetrieval/leadDocking2022-01.asp")
    @GsonResponse
    fun getLeadList(@Query("eventID") eventID: String,
                    @Query("clientID") clientID: String,
                    @Query("exhibitorID") exhibitorID: Int): Single<LeadListResponse>

    /**
     * Form-encoded POST, so the four fields travel URL-encoded in the body rather than the query.
     * The raw OkHttp ResponseBody is returned unparsed, and the caller must consume or close it.
     */
    @FormUrlEncoded
    @POST("app/leadRetrieval/notesPush2021-01.asp")
    fun updateNotes(@Field("leadID") leadID: String,
                    @Field("eventID") eventID: String,
                    @Field("exhibitorID") exhibitorID: String,
                    @Field("notes") notes: String): Single<okhttp3.ResponseBody>

    /**
     * Same form shape as updateNotes, with all tags in one string field whose joining format is up
     * to the caller.
     */
    @FormUrlEncoded
    @POST("app/leadRetrieval/tagPush2021-01.asp")
    fun updateTags(@Field("leadID") leadID: String,
                   @Field("eventID") eventID: String,
                   @Field("exhibitorID") exhibitorID: String,
                   @Field("tags") tags: String): Single<okhttp3.ResponseBody>

    /**
     * The answers go as one form field, so the caller must serialise them to a JSON string first.
     */
    @FormUrlEncoded
    @POST("app/leadRetrieval/questionPush2021-01.asp")
    fun sendQuestionsDataToServer(@Field("leadID") leadID: String,
                                  @Field("eventID") eventID: String,
                                  @Field("exhibitorID") exhibitorID: String,
                                  @Field("answersJson") answersJson: String): Single<okhttp3.ResponseBody>

    /**
     * Multipart POST where each RequestBody becomes a part named by its annotation, so every text
     * value must be wrapped by the caller. The image part carries its own name inside
     * MultipartBody.Part and may be null, in which case Retrofit leaves it out; PhotoDeleteFlag is
     * sent as its own part.
     */
    @Multipart
    @POST("app/leadRetrieval/profilePush2021-01.asp")
    fun sendLeadProfileData(
            @Part("leadID") leadID: RequestBody,
            @Part("eventID") eventID: RequestBody,
            @Part("exhibitorID") exhibitorID: RequestBody,
            @Part("firstname") firstname: RequestBody,
            @Part("lastname") lastname: RequestBody,
            @Part("position") position: RequestBody,
            @Part("org") org: RequestBody,
            @Part("city") city: RequestBody,
            @Part("state") state: RequestBody,
            @Part("country") country: RequestBody,
            @Part("cellphone") cellphone: RequestBody,
            @Part("officephone") officephone: RequestBody,
            @Part("email") email: RequestBody,
            @Part("biography") biography: RequestBody,
            @Part("linkedin") linkedin: RequestBody,
            @Part("facebook") facebook: RequestBody,
            @Part("twitter") twitter: RequestBody,
            @Part("website") website: RequestBody,
            @Part("PhotoDeleteFlag") deleteFlag: RequestBody,
            @Part image: MultipartBody.Part?): Single<String>

    /**
     * leadStars is typed as String, so the caller formats the rating itself, e.g. 4 stars is sent
     * as "4".
     */
    @FormUrlEncoded
    @POST("app/leadRetrieval/ratingPush2021-01.asp")
    fun saveRatings(@Field("leadID") leadID: String,
                    @Field("eventID") eventID: String,
                    @Field("exhibitorID") exhibitorID: String,
                    @Field("leadStars") leadStars: String): Single<okhttp3.ResponseBody>

    /**
     * A POST without a body: all eleven values, including the scan date string, are sent as query
     * parameters that Retrofit URL-encodes.
     */
    @POST("app/leadRetrieval/leadPush2021-01.asp")
    fun sendLeadDataToServer(@Query("eventID") eventID: String,
                             @Query("exhibitorID") exhibitorID: Int,
                             @Query("accountID") accountID: String,
                             @Query("staffID") staffID: Int,
                             @Query("deviceGUID") deviceGUID: String,
                             @Query("deviceType") deviceType: String,
                             @Query("method") method: String,
                             @Query("accountIDuser") accountIDuser: Int,
                             @Query("licenseID") licenseID: Int,
                             @Query("leadGUID") leadGUID: String,
                             @Query("leadDateScanned") leadDateScanned: String): Single<LeadSubmittedResponse>

    /**
     * Same path and the same seven query values as getLicense, sent as POST, so the request
     * differs from getLicense only in its verb and in the method value the caller passes.
     */
    @POST("app/leadRetrieval/licenseDocking2021-01.asp")
    fun relinquishLicense(@Query("eventID") eventID: String,
                          @Query("exhibitorID") exhibitorID: Int,
                          @Query("accountID") accountID: String,
                          @Query("staffID") staffID: Int,
                          @Query("deviceGUID") deviceGUID: String,
                          @Query("deviceType") deviceType: String,
                          @Query("method") method: String): Single<LeadRetrievalLicenseResponse>
}
