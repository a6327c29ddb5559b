package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;
import j.a.a;

/**
 * Stateless, so the single shared INSTANCE can be reused across streams. It only logs and ignores
 * the item.
 */
public final class LeadNotesSentConsumer implements c_2 {
    public static final LeadNotesSentConsumer INSTANCE=new LeadNotesSentConsumer();
    @Override
    public final void accept(Object it) {
        a.a("Successfully Lead Notes sent to server");
    }

    private LeadNotesSentConsumer() {
    }
}
