/*
 * Stateless RxJava Consumer reached only through INSTANCE. accept only debug-logs a fixed message
 * and neither reads nor changes the value it receives.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class ServerLeadIdAssignConsumer implements Consumer {
    public static final ServerLeadIdAssignConsumer INSTANCE=new ServerLeadIdAssignConsumer();
    @Override
    public final void accept(Object it) {
        Timber.d("assigning serverLeadId to leadEntity");
    }

    private ServerLeadIdAssignConsumer() {
    }
}
