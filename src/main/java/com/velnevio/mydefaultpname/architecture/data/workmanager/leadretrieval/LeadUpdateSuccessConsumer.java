/*
 * Stateless RxJava Consumer reached only through INSTANCE. accept ignores its argument and writes
 * one fixed debug line through Timber.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class LeadUpdateSuccessConsumer implements Consumer {
    public static final LeadUpdateSuccessConsumer INSTANCE=new LeadUpdateSuccessConsumer();
    @Override
    public final void accept(Object it) {
        Timber.d("success updating lead");
    }

    private LeadUpdateSuccessConsumer() {
    }
}
