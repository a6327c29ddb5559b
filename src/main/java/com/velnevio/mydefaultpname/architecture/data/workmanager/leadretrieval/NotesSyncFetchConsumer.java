package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;
import j.a.a;

/**
 * Stateless shared instance. It only logs, and the fetched leads are ignored.
 */
public final class NotesSyncFetchConsumer implements c_2 {
    public static final NotesSyncFetchConsumer INSTANCE=new NotesSyncFetchConsumer();
    @Override
    public final void accept(Object it) {
        a.a("Fetching leads for syncing Lead Notes ");
    }

    private NotesSyncFetchConsumer() {
    }
}
