/*
 * An RxJava Consumer of Throwable that logs a fixed failure message through one shared instance;
 * the throwable itself is not logged.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;

public final class LeadUpdateErrorLogger implements Consumer<Throwable> {

    public static final LeadUpdateErrorLogger instance = new LeadUpdateErrorLogger();

    private LeadUpdateErrorLogger() {}

    @Override
    public void accept(Throwable throwable) {
        timber.log.Timber.d("failed updating lead" );
    }
}
