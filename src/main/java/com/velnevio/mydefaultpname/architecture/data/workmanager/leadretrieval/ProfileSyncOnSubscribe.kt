/*
 * Hands each lead to ProfileSyncMapper and keeps at most three profile uploads running at once.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// Sends the profile of every lead emitted upstream.
class ProfileSyncOnSubscribe(val worker: LeadProfileSyncWorker) : ObservableTransformer<Any, Boolean> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Boolean> {
        // true holds back errors until every lead has been handled. Results arrive in the order
        // the uploads finish, not in upstream order.
        return upstream.flatMap(ProfileSyncMapper(worker), true, 3)
    }

}
