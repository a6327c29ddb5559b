package com.velnevio.mydefaultpname.service

import com.velnevio.mydefaultpname.network.DataDownloader2
import io.reactivex.rxjava3.functions.Action

/**
 * Adapts a blocking download call to an Rx Action.
 */
class DownloadAction(private val downloader: DataDownloader2) : Action {
    override fun run() {
        downloader.download()
    }
}
