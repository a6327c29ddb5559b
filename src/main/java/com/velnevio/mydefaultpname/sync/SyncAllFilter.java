package com.velnevio.mydefaultpname.sync;

/**
 * A SyncFilter implementation that allows all events to be synced over
 */
public class SyncAllFilter implements SyncFilter {

    /**
     * Reports success for every item without sending anything.
     */
    @Override
    public boolean shouldSync(SyncData data, String baseUrl) {
        return true;
    }

}
