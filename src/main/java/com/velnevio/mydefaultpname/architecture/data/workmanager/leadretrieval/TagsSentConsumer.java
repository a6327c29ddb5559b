/*
 * Shared RxJava Consumer, used through INSTANCE, whose accept discards its argument and logs one
 * fixed debug line.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class TagsSentConsumer implements Consumer {
    public static final TagsSentConsumer INSTANCE=new TagsSentConsumer();
    @Override
    public final void accept(Object it) {
        Timber.d("Successfully Lead Tags sent to server");
    }

    private TagsSentConsumer() {
    }
}
