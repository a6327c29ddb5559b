/*
 * RxJava Action that logs the questions-sync flag given at construction, such as "isQuestionsSync
 * Updated to true in the database"; it writes nothing itself.
 */
package com.velnevio.mydefaultpname.lead.sort;

public final class QuestionsSyncAction implements io.reactivex.rxjava3.functions.Action {
    public QuestionsSyncAction(final boolean questionsSynced) {
        this.questionsSynced = questionsSynced;

    }
    @Override
    public final void run() {
        timber.log.Timber.d((("isQuestionsSync Updated to "+this.questionsSynced)+" in the database"));
    }

    public final boolean questionsSynced;
}
