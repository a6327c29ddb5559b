/*
 * An RxJava Action that, when run, writes a debug log line with the notesSync flag captured at
 * construction; it changes no state itself.
 */
package com.velnevio.mydefaultpname.feature.data.lead.sort;

import io.reactivex.rxjava3.functions.Action;

public final class NotesSyncUpdateAction implements Action {
    public final boolean notesSync;

    public NotesSyncUpdateAction(boolean notesSync) {
        this.notesSync = notesSync;
    }

    @Override
    public final void run() {
        timber.log.Timber.d("isNotesSync Updated to " + this.notesSync + " in the database");
    }
}
