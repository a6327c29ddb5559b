package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

public final class TagsSyncUpdateAction implements f.a.a.b.a {

    private final boolean tagsSynced;


    /**
     * The flag is only echoed in the log line; run() writes nothing to the database despite the
     * message.
     */
    public TagsSyncUpdateAction(boolean tagsSynced) {
        this.tagsSynced = tagsSynced;
    }

    @Override
    public void run() {
        j.a.a.a("isTagsSync Updated to " + tagsSynced + " in the database" );
    }
}
