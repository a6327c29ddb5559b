/*
 * Singleton Callable that checks connectivity through ViewUtils with the application-wide context,
 * logs the outcome, and either throws NoInternetException or returns Kotlin's Unit value.
 */
package com.velnevio.mydefaultpname.data.repository;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoInternetException;
import com.velnevio.mydefaultpname.utils.ViewUtils;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class NetworkCheckCallable implements Callable<Unit> {
    public static final NetworkCheckCallable INSTANCE
            = new NetworkCheckCallable();

    private NetworkCheckCallable() {
    }

    @Override
    public Unit call() throws NoInternetException {
        if (!ViewUtils.isOnline(EventScribeApplication.getInstance().getApplicationContext())) {
            timber.log.Timber.d("No internetAvailable");
            // Throwing here, rather than returning a flag, means the caller sees the offline case
            // only as this exception.
            throw new NoInternetException();
        } else {
            timber.log.Timber.d("internetAvailable");
            return Unit.INSTANCE;
        }
    }

}
