/*
 * An RxJava Consumer singleton used only for its side effect: it ignores each value it receives
 * and writes a fixed debug line through Timber.
 */
package com.velnevio.mydefaultpname.feature.data.lead.sort;

import io.reactivex.rxjava3.functions.Consumer;

public final class LeadMappingConsumer implements Consumer {
    public static final LeadMappingConsumer INSTANCE = new LeadMappingConsumer();

    private LeadMappingConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        timber.log.Timber.d("Mapping lead id to Lead Object");
    }
}
