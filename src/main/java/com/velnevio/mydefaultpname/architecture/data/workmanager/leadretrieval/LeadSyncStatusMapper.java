package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import androidx.work.ListenableWorker;

import java.util.List;

import f.a.a.b.e_2;

/**
 * Maps the result <code>List<Boolean></code> of the lead sync strategies
 * into a <code>ListenableWorker</code> result: retry when any strategy failed,
 * success otherwise.
 */
public final class LeadSyncStatusMapper implements e_2<List<Boolean>, ListenableWorker.a> {

    /**
     * Stateless, so one shared instance serves every subscription.
     */
    public static final LeadSyncStatusMapper instance = new LeadSyncStatusMapper();

    private LeadSyncStatusMapper() {}

    @Override
    public ListenableWorker.a apply(List<Boolean> syncResult) {

        // A single false anywhere in the list turns the whole sync into a retry, so one failing
        // strategy re-runs all of them. An empty list holds no false and maps to success.
        if (syncResult.contains(false)) {
            j.a.a.a("Sync status retry");
            return new ListenableWorker.a.b_2();
        } else {
            j.a.a.a("Sync status success");
            return new ListenableWorker.a.c_2();
        }
    }
}
