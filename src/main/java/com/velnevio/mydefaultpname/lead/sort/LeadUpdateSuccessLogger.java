/*
 * Singleton RxJava Consumer run with the updated LeadEntity; it logs a fixed success message, and
 * the cast throws ClassCastException if the value is not a LeadEntity.
 */
package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;

import io.reactivex.rxjava3.functions.Consumer;

public final class LeadUpdateSuccessLogger implements Consumer {
    public static final LeadUpdateSuccessLogger INSTANCE
            = new LeadUpdateSuccessLogger();

    private LeadUpdateSuccessLogger() {
    }

    @Override
    public final void accept(Object value) {
        LeadEntity entity = (LeadEntity) value;
        timber.log.Timber.d("success updating lead");
    }

}
