/*
 * Singleton RxJava Consumer for failures fetching a lead ID; it logs a fixed message and discards
 * the error.
 */
package com.velnevio.mydefaultpname.lead.sort;

import io.reactivex.rxjava3.functions.Consumer;

public final class LeadIdErrorLogger implements Consumer {
    public static final LeadIdErrorLogger INSTANCE
            = new LeadIdErrorLogger();

    private LeadIdErrorLogger() {
    }

    @Override
    public final void accept(Object error) {
        timber.log.Timber.d("Failed to Fetch Lead Id");
    }

}
