/*
 * Retrofit interface for the Janus config endpoint, sending version, operating system and client
 * id as query parameters.
 */
package com.velnevio.mydefaultpname.janus;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface JanusRester {
    @GET("/app/janus/Janus2022-01.asp")
    Call<JanusJson> getJanusJson(@Query("version") String versionName,
                                 @Query("os") String os,
                                 @Query("cid") String clientId);
}
