package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;
import j.a.a;

/**
 * Stateless shared instance. It only logs, and the emitted value is ignored.
 */
public final class TagsSendingConsumer implements c_2 {
    public static final TagsSendingConsumer INSTANCE=new TagsSendingConsumer();
    @Override
    public final void accept(Object it) {
        a.a("Sending Lead tags to server");
    }

    private TagsSendingConsumer() {
    }
}
