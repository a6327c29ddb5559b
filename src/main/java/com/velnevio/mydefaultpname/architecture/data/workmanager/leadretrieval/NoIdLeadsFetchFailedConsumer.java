/*
 * Shared RxJava Consumer, used through INSTANCE, that ignores its argument. Its only effect is one
 * fixed debug message through Timber.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class NoIdLeadsFetchFailedConsumer implements Consumer {
    public static final NoIdLeadsFetchFailedConsumer INSTANCE=new NoIdLeadsFetchFailedConsumer();
    @Override
    public final void accept(Object it) {
        Timber.d("Failed to fetch lead having no Id's ");
    }

    private NoIdLeadsFetchFailedConsumer() {
    }
}
