/*
 * Singleton RxJava Consumer for errors in mapping a lead entity from an app user; it logs a fixed
 * message without the error.
 */
package com.velnevio.mydefaultpname.lead.sort;

import io.reactivex.rxjava3.functions.Consumer;

public final class LeadEntityMappingErrorLogger implements Consumer {
    public static final LeadEntityMappingErrorLogger INSTANCE
            = new LeadEntityMappingErrorLogger();

    private LeadEntityMappingErrorLogger() {
    }

    @Override
    public final void accept(Object error) {
        timber.log.Timber.d("Failed Mapping mapLeadEntityFromAppUser");
    }

}
