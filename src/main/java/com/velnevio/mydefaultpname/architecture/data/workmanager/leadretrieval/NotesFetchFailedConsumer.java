/*
 * Shared RxJava Consumer, used through INSTANCE, that ignores the received argument, including any
 * error's details, and debug-logs a fixed message.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class NotesFetchFailedConsumer implements Consumer {
    public static final NotesFetchFailedConsumer INSTANCE=new NotesFetchFailedConsumer();
    @Override
    public final void accept(Object it) {
        Timber.d("Failed to fetch lead Notes ");
    }

    private NotesFetchFailedConsumer() {
    }
}
