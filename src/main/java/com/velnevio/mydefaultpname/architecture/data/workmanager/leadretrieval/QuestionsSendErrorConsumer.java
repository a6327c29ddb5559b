package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;
import j.a.a;

/**
 * Stateless shared instance. It logs the same text as QuestionsSendFailedConsumer and ignores the
 * error.
 */
public final class QuestionsSendErrorConsumer implements c_2 {
    public static final QuestionsSendErrorConsumer INSTANCE=new QuestionsSendErrorConsumer();
    @Override
    public final void accept(Object it) {
        a.a("Failed to send Lead Questions to server");
    }

    private QuestionsSendErrorConsumer() {
    }
}
