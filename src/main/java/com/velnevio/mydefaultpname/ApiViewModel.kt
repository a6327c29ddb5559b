/*
 * Gives each subclassed view model the shared ApiClient.service as its apiService.
 */
package com.velnevio.mydefaultpname

import androidx.lifecycle.ViewModel
import com.velnevio.mydefaultpname.data.ApiClient
import com.velnevio.mydefaultpname.data.ApiService

abstract class ApiViewModel : ViewModel() {

    protected val apiService: ApiService = ApiClient.service

}
