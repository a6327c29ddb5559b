/*
 * Sends a scanned badge event to the API after a connectivity check. The outcome is exposed
 * through one LiveData, and any failure is turned into a made-up error response.
 */
package com.velnevio.mydefaultpname.badges

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData

import com.velnevio.mydefaultpname.ApiViewModel
import com.velnevio.mydefaultpname.ConnectionCheckCallable

import io.reactivex.rxjava3.core.Completable

/**
 * The ViewModel used for communicating with the API to print labels
 */
class QrBadgeViewModel : ApiViewModel() {

    /**
     * Observers get either the server's response or an error response with action "error" and
     * status -1.
     */
    val result: MutableLiveData<QrBadgeResponse> = MutableLiveData()

    @SuppressLint("CheckResult")
    fun submitBadgeData(data: QrBadgeScannedEvent) {
        // The API call is subscribed only after the connection check completes. The work runs on
        // the IO scheduler, and results come back on the main thread, which setValue needs.
        Completable.fromCallable(ConnectionCheckCallable.INSTANCE)
                .andThen(
                        apiService.sendBadgeQRData(
                                badgeQR = data.badging,
                                withCheckin = data.appTurbo
                        )!!
                )
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    handleResult(it)
                }, {
                    handleError(it)
                })
    }

    private fun handleResult(response: QrBadgeResponse) {
        result.setValue(response)
    }

    private fun handleError(throwable: Throwable) {
        throwable.printStackTrace()
        // If the throwable has no localized message, a fixed fallback text is used so the response
        // message is never null.
        val errorMessage = throwable.getLocalizedMessage() ?: "Errpr Occured"
        result.setValue(QrBadgeResponse(
                action = "error",
                transactionMessage = errorMessage,
                transactionStatus = -1
        ))
    }
}
