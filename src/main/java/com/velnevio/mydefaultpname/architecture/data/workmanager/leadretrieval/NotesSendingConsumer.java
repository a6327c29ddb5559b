package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;
import j.a.a;

/**
 * Stateless shared instance. It only logs, and the emitted value is ignored.
 */
public final class NotesSendingConsumer implements c_2 {
    public static final NotesSendingConsumer INSTANCE=new NotesSendingConsumer();
    @Override
    public final void accept(Object it) {
        a.a("Sending Lead Notes to server");
    }

    private NotesSendingConsumer() {
    }
}
