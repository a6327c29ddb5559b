/*
 * Singleton RxJava Consumer that receives a mapped LeadEntity and logs a fixed debug message; the
 * cast throws ClassCastException for any other value.
 */
package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;

import io.reactivex.rxjava3.functions.Consumer;

public final class LeadEntityMappingLogger implements Consumer {
    public static final LeadEntityMappingLogger INSTANCE
            = new LeadEntityMappingLogger();

    private LeadEntityMappingLogger() {
    }

    @Override
    public final void accept(Object value) {
        LeadEntity entity = (LeadEntity) value;
        timber.log.Timber.d("Mapping mapLeadEntityFromAppUser");
    }

}
