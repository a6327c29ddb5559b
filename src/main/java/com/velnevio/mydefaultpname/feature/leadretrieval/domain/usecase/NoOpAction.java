package com.velnevio.mydefaultpname.feature.leadretrieval.domain.usecase;

import f.a.a.b.a;

/**
 * Action that does nothing, shared as a single instance.
 */
public final class NoOpAction implements a {
    public static final NoOpAction INSTANCE = new NoOpAction();

    private NoOpAction() {
    }

    @Override
    public final void run() {
    }
}
