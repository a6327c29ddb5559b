/*
 * Stateless RxJava Consumer reached only through INSTANCE. accept ignores its argument and
 * debug-logs one fixed line through Timber.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class NotesSendingConsumer implements Consumer {
    public static final NotesSendingConsumer INSTANCE=new NotesSendingConsumer();
    @Override
    public final void accept(Object it) {
        Timber.d("Sending Lead Notes to server");
    }

    private NotesSendingConsumer() {
    }
}
