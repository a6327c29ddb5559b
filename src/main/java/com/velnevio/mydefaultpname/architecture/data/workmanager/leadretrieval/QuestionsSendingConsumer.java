/*
 * Shared RxJava Consumer, used through INSTANCE, whose accept ignores the received value and
 * writes one fixed debug line through Timber.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class QuestionsSendingConsumer implements Consumer {
    public static final QuestionsSendingConsumer INSTANCE=new QuestionsSendingConsumer();
    @Override
    public final void accept(Object it) {
        Timber.d("Sending Lead Questions to server");
    }

    private QuestionsSendingConsumer() {
    }
}
