package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import j.a.a;

/**
 * Logs the flag it was built with. The value is fixed at construction, so the log shows that value
 * and not a value re-read from the database.
 */
public final class NotesSyncFlagUpdater implements f.a.a.b.a {
    public final boolean notesSynced;

    @Override
    public final void run() {
        a.a("isNotesSync Updated to " + notesSynced + " in the database");
    }

    public NotesSyncFlagUpdater(boolean notesSynced) {
        this.notesSynced = notesSynced;
    }
}
