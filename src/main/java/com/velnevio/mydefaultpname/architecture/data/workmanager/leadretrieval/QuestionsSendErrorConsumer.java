/*
 * Shared RxJava Consumer, used through INSTANCE, that ignores its argument. It logs the same text
 * as QuestionsSendFailedConsumer, so the log cannot tell them apart.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class QuestionsSendErrorConsumer implements Consumer {
    public static final QuestionsSendErrorConsumer INSTANCE=new QuestionsSendErrorConsumer();
    @Override
    public final void accept(Object it) {
        Timber.d("Failed to send Lead Questions to server");
    }

    private QuestionsSendErrorConsumer() {
    }
}
