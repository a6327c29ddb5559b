package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import androidx.work.ListenableWorker;

import java.util.List;

import io.reactivex.rxjava3.functions.Function;

/**
 * Maps the result <code>List<Boolean></code> of the lead sync strategies
 * into a <code>ListenableWorker</code> result: retry when any strategy failed,
 * success otherwise.
 */
public final class LeadSyncStatusMapper implements Function<List<?>, ListenableWorker.Result> {

    /**
     * Stateless, so one shared instance serves every subscription.
     */
    public static final LeadSyncStatusMapper instance = new LeadSyncStatusMapper();

    private LeadSyncStatusMapper() {}

    @Override
    public ListenableWorker.Result apply(List<?> syncResult) {

        // A single false anywhere in the list turns the whole sync into a retry, so one failing
        // strategy re-runs all of them. An empty list holds no false and maps to success.
        if (syncResult.contains(false)) {
            timber.log.Timber.d("Sync status retry");
            return new ListenableWorker.Result.Retry();
        } else {
            timber.log.Timber.d("Sync status success");
            return new ListenableWorker.Result.Success();
        }
    }
}
