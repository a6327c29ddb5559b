/*
 * An RxJava Action that logs the flag value given at construction; run only writes the log line
 * and performs no database write itself.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

public final class RatingSyncUpdateAction implements io.reactivex.rxjava3.functions.Action {

    private final boolean ratingSynced;

    public RatingSyncUpdateAction(boolean ratingSynced) {
        this.ratingSynced = ratingSynced;
    }

    @Override
    public void run() {
        timber.log.Timber.d("isRatingSync Updated to " + ratingSynced + " in the database" );

    }

}
