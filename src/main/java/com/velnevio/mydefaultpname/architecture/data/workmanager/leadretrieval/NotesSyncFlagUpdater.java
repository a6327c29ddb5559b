/*
 * RxJava Action that only logs the flag value fixed at construction when it runs. It changes no
 * state and writes nothing to any database itself.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import timber.log.Timber;

public final class NotesSyncFlagUpdater implements io.reactivex.rxjava3.functions.Action {
    public final boolean notesSynced;

    @Override
    public final void run() {
        Timber.d("isNotesSync Updated to " + notesSynced + " in the database");
    }

    public NotesSyncFlagUpdater(boolean notesSynced) {
        this.notesSynced = notesSynced;
    }
}
