package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;
import j.a.a;

/**
 * Stateless shared instance. It only logs, and the emitted value is ignored.
 */
public final class TagsSentConsumer implements c_2 {
    public static final TagsSentConsumer INSTANCE=new TagsSentConsumer();
    @Override
    public final void accept(Object it) {
        a.a("Successfully Lead Tags sent to server");
    }

    private TagsSentConsumer() {
    }
}
