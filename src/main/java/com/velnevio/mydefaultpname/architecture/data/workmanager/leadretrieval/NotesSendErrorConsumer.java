package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;
import j.a.a;

/**
 * Stateless shared instance. It logs the same text as NotesSendFailedConsumer and ignores the
 * error.
 */
public final class NotesSendErrorConsumer implements c_2 {
    public static final NotesSendErrorConsumer INSTANCE=new NotesSendErrorConsumer();
    @Override
    public final void accept(Object it) {
        a.a("Failed to send Lead Notes to server");
    }

    private NotesSendErrorConsumer() {
    }
}
