/*
 * Singleton RxJava Consumer for errors raised while mapping to the domain model; it logs a fixed
 * message without the error.
 */
package com.velnevio.mydefaultpname.lead.sort;

import io.reactivex.rxjava3.functions.Consumer;

public final class DomainMapErrorLogger implements Consumer {
    public static final DomainMapErrorLogger INSTANCE
            = new DomainMapErrorLogger();

    private DomainMapErrorLogger() {
    }

    @Override
    public final void accept(Object error) {
        timber.log.Timber.d("Failed Map to domain model");
    }

}
