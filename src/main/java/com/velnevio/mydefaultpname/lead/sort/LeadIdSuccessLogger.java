/*
 * Singleton RxJava Consumer given a lead ID string that logs a fixed success message; the ID
 * itself is not printed.
 */
package com.velnevio.mydefaultpname.lead.sort;

import io.reactivex.rxjava3.functions.Consumer;

public final class LeadIdSuccessLogger implements Consumer {
    public static final LeadIdSuccessLogger INSTANCE
            = new LeadIdSuccessLogger();

    private LeadIdSuccessLogger() {
    }

    @Override
    public final void accept(Object value) {
        String leadId = (String) value;
        timber.log.Timber.d("Success Fetching Lead Id");
    }

}
