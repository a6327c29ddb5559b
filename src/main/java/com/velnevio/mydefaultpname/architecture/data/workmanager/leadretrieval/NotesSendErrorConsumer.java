/*
 * Stateless RxJava Consumer used through INSTANCE that ignores its argument. It logs the same text
 * as NotesSendFailedConsumer, so the log cannot tell the two apart.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class NotesSendErrorConsumer implements Consumer {
    public static final NotesSendErrorConsumer INSTANCE=new NotesSendErrorConsumer();
    @Override
    public final void accept(Object it) {
        Timber.d("Failed to send Lead Notes to server");
    }

    private NotesSendErrorConsumer() {
    }
}
