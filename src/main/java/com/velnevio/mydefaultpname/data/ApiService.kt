/*
 * Declares three remote calls that Retrofit implements: an app update check, a badge QR post and a
 * poster asset lookup. Each gives an absolute URL, which Retrofit uses in place of the base URL,
 * and sends its arguments as query parameters.
 */
package com.velnevio.mydefaultpname.data

import com.velnevio.mydefaultpname.badges.QrBadgeResponse
import com.velnevio.mydefaultpname.posters.audio.PosterAudioData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {
    @GET("https://confapp.example/live/app/appStore/appStore2021-01.asp")
    suspend fun appUpdate(@Query("os") os:String):Response<*>

    /**
     * Returns an RxJava Single instead of suspending, which relies on the RxJava 3 adapter that
     * ApiClient adds.
     */
    @POST("https://www.confapp.example/app/services/badging2021-01.asp")
    fun sendBadgeQRData(
            @Query("badging") badgeQR: String,
            @Query("appTurbo") withCheckin: String
    ): io.reactivex.rxjava3.core.Single<QrBadgeResponse>?

    @GET("https://www.confapp.example/app/posters/posterAssets2021-01.asp")
    suspend fun posterAssets(
        @Query("eventID") eventID:String,
        @Query("clientID") clientID:String,
        @Query("accountID") accountID:String,
        @Query("presentationID") presentationID:String
    ):Response<PosterAudioData>
}
