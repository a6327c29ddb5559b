/*
 * Singleton RxJava Consumer for failures fetching a lead entity; it logs a fixed message and
 * ignores the error details.
 */
package com.velnevio.mydefaultpname.lead.sort;

import io.reactivex.rxjava3.functions.Consumer;

public final class LeadEntityErrorLogger implements Consumer {
    public static final LeadEntityErrorLogger INSTANCE
            = new LeadEntityErrorLogger();

    private LeadEntityErrorLogger() {
    }

    @Override
    public final void accept(Object error) {
        timber.log.Timber.d("Failed to Fetch Lead Entity");
    }

}
