/*
 * Shared RxJava Consumer, used through INSTANCE, that ignores whatever it receives. Its only
 * effect is one fixed debug message through Timber.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class QuestionsSyncFetchConsumer implements Consumer {
    public static final QuestionsSyncFetchConsumer INSTANCE=new QuestionsSyncFetchConsumer();
    @Override
    public final void accept(Object it) {
        Timber.d("Fetching leads for syncing Lead Questions ");
    }

    private QuestionsSyncFetchConsumer() {
    }
}
