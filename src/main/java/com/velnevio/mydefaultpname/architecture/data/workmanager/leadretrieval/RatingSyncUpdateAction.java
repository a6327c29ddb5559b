package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

public final class RatingSyncUpdateAction implements f.a.a.b.a {

    private final boolean ratingSynced;

    /**
     * Only used to build the log text; no state is persisted here.
     */
    public RatingSyncUpdateAction(boolean ratingSynced) {
        this.ratingSynced = ratingSynced;
    }

    @Override
    public void run() {
        j.a.a.a("isRatingSync Updated to " + ratingSynced + " in the database" );

    }

}
