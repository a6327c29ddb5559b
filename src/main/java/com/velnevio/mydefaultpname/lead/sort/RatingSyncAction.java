/*
 * RxJava Action that logs the rating-sync flag captured at construction; with false it logs
 * "isRatingSync Updated to false in the database".
 */
package com.velnevio.mydefaultpname.lead.sort;

public final class RatingSyncAction implements io.reactivex.rxjava3.functions.Action {
    public RatingSyncAction(final boolean ratingSynced) {
        this.ratingSynced = ratingSynced;

    }
    @Override
    public final void run() {
        timber.log.Timber.d((("isRatingSync Updated to "+this.ratingSynced)+" in the database"));
    }

    public final boolean ratingSynced;
}
