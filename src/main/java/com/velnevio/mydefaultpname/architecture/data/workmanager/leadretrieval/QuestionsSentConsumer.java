package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;
import j.a.a;

/**
 * Stateless shared instance. It only logs, and the emitted value is ignored.
 */
public final class QuestionsSentConsumer implements c_2 {
    public static final QuestionsSentConsumer INSTANCE=new QuestionsSentConsumer();
    @Override
    public final void accept(Object it) {
        a.a("Successfully Lead Questions sent to server");
    }

    private QuestionsSentConsumer() {
    }
}
