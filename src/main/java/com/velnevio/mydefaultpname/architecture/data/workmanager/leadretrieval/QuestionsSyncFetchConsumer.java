package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;
import j.a.a;

/**
 * Stateless shared instance. It only logs, and the fetched leads are ignored here.
 */
public final class QuestionsSyncFetchConsumer implements c_2 {
    public static final QuestionsSyncFetchConsumer INSTANCE=new QuestionsSyncFetchConsumer();
    @Override
    public final void accept(Object it) {
        a.a("Fetching leads for syncing Lead Questions ");
    }

    private QuestionsSyncFetchConsumer() {
    }
}
