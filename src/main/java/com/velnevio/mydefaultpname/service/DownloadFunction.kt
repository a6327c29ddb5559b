/*
 * Turns an item into an Observable that runs that item's DownloadQueue download on a new thread
 * and then emits true.
 */
package com.velnevio.mydefaultpname.service

import com.velnevio.mydefaultpname.network.DownloadQueue
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class DownloadFunction(private val service: RetrieveEventInfoRxWorkService) : Function<Any, Observable<Boolean>> {
    override fun apply(dl: Any): Observable<Boolean> {
        val downloader = dl as DownloadQueue
        val thread = Schedulers.newThread()

        // After a failure the download is retried up to 3 more times and the last error is then
        // swallowed, so true is emitted whether or not the download succeeded.
        return Completable.fromAction(DownloadAction(downloader))
            .retry(3)
            .onErrorComplete()
            .subscribeOn(thread)
            .andThen(Observable.just(true))
    }
}
