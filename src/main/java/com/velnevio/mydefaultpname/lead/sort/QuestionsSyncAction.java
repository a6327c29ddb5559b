package com.velnevio.mydefaultpname.lead.sort;

/**
 * Logs the questions-synced value once the database update completes.
 */
public final class QuestionsSyncAction implements f.a.a.b.a {
    public QuestionsSyncAction(final boolean questionsSynced) {
        this.questionsSynced = questionsSynced;

    }
    @Override
    public final void run() {
        j.a.a.a((("isQuestionsSync Updated to "+this.questionsSynced)+" in the database"));
    }

    public final boolean questionsSynced;
}
