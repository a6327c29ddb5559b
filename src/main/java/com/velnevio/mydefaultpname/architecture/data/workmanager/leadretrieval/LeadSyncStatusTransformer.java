/*
 * A stateless transformer for Single.compose; the private constructor leaves instance as the only
 * object, and with no state it can be shared. Only successful values pass through the mapper: an
 * upstream error skips the map and reaches the subscriber unchanged.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import androidx.work.ListenableWorker;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;

public final class LeadSyncStatusTransformer implements SingleTransformer<List<?>, ListenableWorker.Result> {

    public static final LeadSyncStatusTransformer instance = new LeadSyncStatusTransformer();

    private LeadSyncStatusTransformer() {}

    @Override
    public SingleSource<ListenableWorker.Result> apply(Single<List<?>> upstream) {
        // Turns each emitted list of strategy results into a worker result through
        // LeadSyncStatusMapper.
        return upstream
                .map(LeadSyncStatusMapper.instance);
    }
}
