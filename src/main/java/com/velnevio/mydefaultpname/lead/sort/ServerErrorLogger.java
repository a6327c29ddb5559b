/*
 * Singleton RxJava Consumer that logs a throwable's message after "Server Error = "; a null
 * message is printed as "null".
 */
package com.velnevio.mydefaultpname.lead.sort;

import io.reactivex.rxjava3.functions.Consumer;

public final class ServerErrorLogger implements Consumer {
    public static final ServerErrorLogger INSTANCE
            = new ServerErrorLogger();

    private ServerErrorLogger() {
    }

    @Override
    public final void accept(Object value) {
        Throwable it = (Throwable) value;
        timber.log.Timber.d(("Server Error = "+it.getMessage()));
    }

}
