/*
 * Fails with a plain Exception when the service's application context reports no network, so any
 * chain built on it errors while the device is offline.
 */
package com.velnevio.mydefaultpname.service

import com.velnevio.mydefaultpname.utils.ViewUtils
import io.reactivex.rxjava3.functions.Action

class NetworkCheckAction(private val service: RetrieveEventInfoRxWorkService): Action {
    override fun run() {
        if (!ViewUtils.isOnline(service.applicationContext)) {
            throw Exception()
        }
    }
}
