/*
 * Stateless RxJava Consumer reached only through INSTANCE, since its constructor is private.
 * accept ignores the emitted value and debug-logs a fixed success message.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class LeadNotesSentConsumer implements Consumer {
    public static final LeadNotesSentConsumer INSTANCE=new LeadNotesSentConsumer();
    @Override
    public final void accept(Object it) {
        Timber.d("Successfully Lead Notes sent to server");
    }

    private LeadNotesSentConsumer() {
    }
}
