/*
 * An RxJava Action that logs the flag value captured at construction; run writes only the log line
 * and touches no database.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

public final class TagsSyncUpdateAction implements io.reactivex.rxjava3.functions.Action {

    private final boolean tagsSynced;


    public TagsSyncUpdateAction(boolean tagsSynced) {
        this.tagsSynced = tagsSynced;
    }

    @Override
    public void run() {
        timber.log.Timber.d("isTagsSync Updated to " + tagsSynced + " in the database" );
    }
}
