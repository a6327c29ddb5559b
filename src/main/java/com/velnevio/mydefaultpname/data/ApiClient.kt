/*
 * Builds a Retrofit implementation of ApiService once, when the object is first accessed, using
 * the application's shared HTTP client, Gson conversion and RxJava 3 call adapters.
 */
package com.velnevio.mydefaultpname.data

import com.velnevio.mydefaultpname.EventScribeApplication
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

object ApiClient {

    /**
     * The init block assigns this, so it is set before any outside code can read it.
     */
    lateinit var service: ApiService

    init {
        getClient()
    }

    private fun getClient() {
        val client = OkHttpClient.Builder().build()
        service = Retrofit.Builder()
            .client(EventScribeApplication.getHttpClient())
            .baseUrl("https://confapp.example/")
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build().create(ApiService::class.java)
    }

}
