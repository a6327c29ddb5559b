/*
 * RxJava Action that logs the tags-sync flag captured at construction, such as "isTagsSync Updated
 * to true in the database".
 */
package com.velnevio.mydefaultpname.lead.sort;

public final class TagsSyncAction implements io.reactivex.rxjava3.functions.Action {
    public TagsSyncAction(final boolean tagsSynced) {
        this.tagsSynced = tagsSynced;

    }
    @Override
    public final void run() {
        timber.log.Timber.d((("isTagsSync Updated to "+this.tagsSynced)+" in the database"));
    }

    public final boolean tagsSynced;
}
