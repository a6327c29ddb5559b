package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;
import j.a.a;

/**
 * Stateless shared instance. It only logs, and the error value is not inspected.
 */
public final class NotesSendFailedConsumer implements c_2 {
    public static final NotesSendFailedConsumer INSTANCE=new NotesSendFailedConsumer();
    @Override
    public final void accept(Object it) {
        a.a("Failed to send Lead Notes to server");
    }

    private NotesSendFailedConsumer() {
    }
}
