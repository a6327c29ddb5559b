/*
 * Reports connectivity as a Completable that runs NetworkCheckCallable on each subscription and
 * errors if it throws.
 */
package com.velnevio.mydefaultpname.data.repository

import io.reactivex.rxjava3.core.Completable

open class ConnectivityChecker {
    open fun internetAvailable(): Completable {
        return Completable.fromCallable(NetworkCheckCallable.INSTANCE)
    }
}
