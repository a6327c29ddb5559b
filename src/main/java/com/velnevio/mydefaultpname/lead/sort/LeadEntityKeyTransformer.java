/*
 * Singleton SingleTransformer, usable with Single.compose, that maps a Single of LeadEntity to a
 * Single of its lead ID.
 */
package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;

public final class LeadEntityKeyTransformer implements SingleTransformer {
    public static final LeadEntityKeyTransformer INSTANCE = new LeadEntityKeyTransformer();

    private LeadEntityKeyTransformer() {
    }

    @Override
    public final SingleSource apply(io.reactivex.rxjava3.core.Single upstream) {
        // The typed Function cast fits the raw upstream Single; an item that is not a LeadEntity
        // fails with ClassCastException.
        return upstream.map((io.reactivex.rxjava3.functions.Function<LeadEntity, String>) LeadEntity::getLeadId);
    }
}
