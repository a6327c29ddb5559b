package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import j.a.a;

/**
 * Logs the flag fixed at construction. It does not read the stored value back.
 */
public final class QuestionsSyncFlagUpdater implements f.a.a.b.a {
    public final boolean questionsSynced;

    @Override
    public final void run() {
        a.a("isQuestionsSync Updated to " + questionsSynced + " in the database");
    }

    public QuestionsSyncFlagUpdater(boolean questionsSynced) {
        this.questionsSynced = questionsSynced;
    }
}
