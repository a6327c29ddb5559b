/*
 * Singleton RxJava Consumer run on a fetched LeadEntity; it logs a fixed success message, and the
 * cast rejects values that are not LeadEntity with ClassCastException.
 */
package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;

import io.reactivex.rxjava3.functions.Consumer;

public final class LeadEntitySuccessLogger implements Consumer {
    public static final LeadEntitySuccessLogger INSTANCE
            = new LeadEntitySuccessLogger();

    private LeadEntitySuccessLogger() {
    }

    @Override
    public final void accept(Object value) {
        LeadEntity entity = (LeadEntity) value;
        timber.log.Timber.d("Success Fetching Lead Entity");
    }

}
