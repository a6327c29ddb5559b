/*
 * An RxJava Consumer of Boolean that logs the status captured at construction; the value passed to
 * accept is ignored.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;

public final class LeadStatusLogger implements Consumer<Boolean> {

    private final boolean status;


    /**
     * The logged value is fixed here, so separate instances are needed to report different
     * statuses.
     */
    public LeadStatusLogger(boolean status) {
        this.status = status;
    }

    @Override
    public void accept(Boolean aBoolean) {
        timber.log.Timber.d("Lead Status = " +  this.status );

    }
}
