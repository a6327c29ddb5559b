/*
 * Retrofit interface with one form-encoded POST that sends event, client and station ids plus an
 * encoded string. The reply is parsed into KioskBadging. The leading "/" makes the path resolve
 * from the base URL's host root.
 */
package com.velnevio.mydefaultpname.qrcodes.printBadge

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface KioskRest {
    @FormUrlEncoded
    @POST("/app/services/kioskBadging2021-01.asp")
    fun getKioskBadgingPrint(
            @Field("eventId") eventId: String,
            @Field("clientId") clientId: String,
            @Field("stationId") stationId: String,
            @Field("encodedString") encodedString: String
    ): Call<KioskBadging>
}
