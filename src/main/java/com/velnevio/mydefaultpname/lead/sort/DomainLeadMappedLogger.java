/*
 * Singleton RxJava Consumer that logs a fixed debug message when a LeadSubmitData passes through;
 * any other type throws ClassCastException, and the contents are not logged.
 */
package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadSubmitData;

import io.reactivex.rxjava3.functions.Consumer;

public final class DomainLeadMappedLogger implements Consumer {
    public static final DomainLeadMappedLogger INSTANCE
            = new DomainLeadMappedLogger();

    private DomainLeadMappedLogger() {
    }

    @Override
    public final void accept(Object value) {
        LeadSubmitData it = (LeadSubmitData) value;
        timber.log.Timber.d("Map to domain model");
    }

}
