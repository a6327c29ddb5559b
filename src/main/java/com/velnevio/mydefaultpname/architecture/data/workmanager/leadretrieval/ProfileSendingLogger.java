/*
 * An RxJava Consumer of Boolean that logs a fixed sending message through one shared instance; the
 * received value plays no part.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.functions.Consumer;

public final class ProfileSendingLogger implements Consumer<Boolean> {

    public static final ProfileSendingLogger instance = new ProfileSendingLogger();

    private ProfileSendingLogger() {}

    @Override
    public void accept(Boolean aBoolean) {
        timber.log.Timber.d("Sending Lead Profile to server");

    }
}
