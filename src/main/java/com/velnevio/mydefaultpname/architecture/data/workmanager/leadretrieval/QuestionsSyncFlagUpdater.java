/*
 * RxJava Action that, when run, only logs the boolean fixed at construction. It updates no stored
 * flag itself, despite what the logged text says.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import timber.log.Timber;

public final class QuestionsSyncFlagUpdater implements io.reactivex.rxjava3.functions.Action {
    public final boolean questionsSynced;

    @Override
    public final void run() {
        Timber.d("isQuestionsSync Updated to " + questionsSynced + " in the database");
    }

    public QuestionsSyncFlagUpdater(boolean questionsSynced) {
        this.questionsSynced = questionsSynced;
    }
}
