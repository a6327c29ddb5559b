package com.velnevio.mydefaultpname.lead.sort;

/**
 * Logs the tags-synced value once the database update completes.
 */
public final class TagsSyncAction implements f.a.a.b.a {
    public TagsSyncAction(final boolean tagsSynced) {
        this.tagsSynced = tagsSynced;

    }
    @Override
    public final void run() {
        j.a.a.a((("isTagsSync Updated to "+this.tagsSynced)+" in the database"));
    }

    public final boolean tagsSynced;
}
