/*
 * An RxJava Consumer of Boolean that logs a fixed success message through one shared instance,
 * whatever value it receives.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;

public final class ProfileSentLogger implements Consumer<Boolean> {

    public static final ProfileSentLogger instance = new ProfileSentLogger();

    private ProfileSentLogger() {}

    @Override
    public void accept(Boolean aBoolean) {
        timber.log.Timber.d("Successfully Lead Profile sent to server");
    }
}
