/*
 * Wraps one DownloadQueue so that its download() call can run as an RxJava Action.
 */
package com.velnevio.mydefaultpname.service

import com.velnevio.mydefaultpname.network.DownloadQueue
import io.reactivex.rxjava3.functions.Action

class DownloadAction(private val downloader: DownloadQueue) : Action {
    override fun run() {
        downloader.download()
    }
}
