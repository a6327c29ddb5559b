package com.velnevio.mydefaultpname.lead.sort;

/**
 * Logs the rating-synced value once the database update completes.
 */
public final class RatingSyncAction implements f.a.a.b.a {
    public RatingSyncAction(final boolean ratingSynced) {
        this.ratingSynced = ratingSynced;

    }
    @Override
    public final void run() {
        j.a.a.a((("isRatingSync Updated to "+this.ratingSynced)+" in the database"));
    }

    public final boolean ratingSynced;
}
