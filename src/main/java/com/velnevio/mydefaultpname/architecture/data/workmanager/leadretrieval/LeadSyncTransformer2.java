package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import io.reactivex.rxjava3.core.n;
import io.reactivex.rxjava3.core.p;
import io.reactivex.rxjava3.core.q;

public final class LeadSyncTransformer2 implements q {

    public static final LeadSyncTransformer2 instance = new LeadSyncTransformer2();

    private LeadSyncTransformer2() {}

    @Override
    public p a(n upstream) {
        // Turns each emitted list of strategy results into a worker result through
        // LeadSyncStatusMapper.
        return upstream
                .i(LeadSyncStatusMapper.instance);
    }
}
