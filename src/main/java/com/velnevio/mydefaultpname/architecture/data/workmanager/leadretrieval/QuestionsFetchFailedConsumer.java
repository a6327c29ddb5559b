/*
 * Stateless RxJava Consumer reached only through INSTANCE. accept ignores the argument, including
 * any error details, and logs a fixed debug line.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class QuestionsFetchFailedConsumer implements Consumer {
    public static final QuestionsFetchFailedConsumer INSTANCE=new QuestionsFetchFailedConsumer();
    @Override
    public final void accept(Object it) {
        Timber.d("Failed to fetch lead Questions ");
    }

    private QuestionsFetchFailedConsumer() {
    }
}
