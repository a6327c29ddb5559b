/*
 * Singleton RxJava Consumer for failures updating a lead; it logs a fixed message and does not
 * record the error.
 */
package com.velnevio.mydefaultpname.lead.sort;

import io.reactivex.rxjava3.functions.Consumer;

public final class LeadUpdateErrorLogger implements Consumer {
    public static final LeadUpdateErrorLogger INSTANCE
            = new LeadUpdateErrorLogger();

    private LeadUpdateErrorLogger() {
    }

    @Override
    public final void accept(Object error) {
        timber.log.Timber.d("failed updating lead");
    }

}
