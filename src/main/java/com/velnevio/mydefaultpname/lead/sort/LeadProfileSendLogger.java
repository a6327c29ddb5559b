/*
 * Singleton RxJava Consumer that takes a Lead and logs a fixed message about sending its profile
 * to the server; the cast throws ClassCastException for any value that is not a Lead.
 */
package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead;

import io.reactivex.rxjava3.functions.Consumer;

public final class LeadProfileSendLogger implements Consumer {
    public static final LeadProfileSendLogger INSTANCE
            = new LeadProfileSendLogger();

    private LeadProfileSendLogger() {
    }

    @Override
    public final void accept(Object value) {
        Lead lead = (Lead) value;
        timber.log.Timber.d("Sending Lead Profile data to server");
    }

}
