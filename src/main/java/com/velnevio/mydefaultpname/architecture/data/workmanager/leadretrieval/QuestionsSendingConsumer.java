package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;
import j.a.a;

/**
 * Stateless shared instance. It only logs and ignores the emitted value.
 */
public final class QuestionsSendingConsumer implements c_2 {
    public static final QuestionsSendingConsumer INSTANCE=new QuestionsSendingConsumer();
    @Override
    public final void accept(Object it) {
        a.a("Sending Lead Questions to server");
    }

    private QuestionsSendingConsumer() {
    }
}
