/*
 * Stateless RxJava Consumer reached only through INSTANCE. accept discards its argument and
 * debug-logs a fixed success message.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class QuestionsSentConsumer implements Consumer {
    public static final QuestionsSentConsumer INSTANCE=new QuestionsSentConsumer();
    @Override
    public final void accept(Object it) {
        Timber.d("Successfully Lead Questions sent to server");
    }

    private QuestionsSentConsumer() {
    }
}
