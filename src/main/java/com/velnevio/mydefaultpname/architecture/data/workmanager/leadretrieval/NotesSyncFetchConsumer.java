/*
 * Shared RxJava Consumer, used through INSTANCE. Whatever it receives is ignored, and its only
 * effect is one fixed debug message.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class NotesSyncFetchConsumer implements Consumer {
    public static final NotesSyncFetchConsumer INSTANCE=new NotesSyncFetchConsumer();
    @Override
    public final void accept(Object it) {
        Timber.d("Fetching leads for syncing Lead Notes ");
    }

    private NotesSyncFetchConsumer() {
    }
}
