/*
 * Shared RxJava Consumer, used through INSTANCE, that ignores whatever error or value it receives
 * and debug-logs a fixed fetch-failure message.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class LicenseIdFetchFailedConsumer implements Consumer {
    public static final LicenseIdFetchFailedConsumer INSTANCE=new LicenseIdFetchFailedConsumer();
    @Override
    public final void accept(Object it) {
        Timber.d("Failed to Fetch License Id");
    }

    private LicenseIdFetchFailedConsumer() {
    }
}
