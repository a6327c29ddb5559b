package com.velnevio.mydefaultpname.feature.data.lead.sort;

import f.a.a.b.a;

/**
 * Carries the flag value only so that the completion message can report it.
 */
public final class NotesSyncUpdateAction implements a {
    public final boolean notesSync;

    public NotesSyncUpdateAction(boolean notesSync) {
        this.notesSync = notesSync;
    }

    @Override
    public final void run() {
        // Reports the value captured at construction, not one read back afterwards.
        j.a.a.a("isNotesSync Updated to " + this.notesSync + " in the database");
    }
}
