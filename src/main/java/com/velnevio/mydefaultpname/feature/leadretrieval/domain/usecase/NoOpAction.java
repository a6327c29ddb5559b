/*
 * A shared RxJava Action singleton whose run method has an empty body, so running it has no
 * effect.
 */
package com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase;

import io.reactivex.rxjava3.functions.Action;

public final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    private NoOpAction() {
    }

    @Override
    public final void run() {
    }
}
