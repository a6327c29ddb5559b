/*
 * Stateless RxJava Consumer reached only through INSTANCE. accept ignores the fetched value and
 * just writes a fixed debug line.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class NoIdLeadsFetchedConsumer implements Consumer {
    public static final NoIdLeadsFetchedConsumer INSTANCE=new NoIdLeadsFetchedConsumer();
    @Override
    public final void accept(Object it) {
        Timber.d("Successfully fetch lead having no Id's ");
    }

    private NoIdLeadsFetchedConsumer() {
    }
}
