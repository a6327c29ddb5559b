/*
 * RxJava Consumer used through its single INSTANCE. accept casts its argument to Throwable and
 * debug-logs that error's message, so an argument of any other type fails with ClassCastException.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class LeadSendFailedConsumer implements Consumer {
    public static final LeadSendFailedConsumer INSTANCE=new LeadSendFailedConsumer();

    @Override
    public final void accept(Object it) {
        Throwable error = (Throwable) it;
        Timber.d("lead sending failed to Server, Error = " + error.getMessage());
    }

    private LeadSendFailedConsumer() {
    }
}
