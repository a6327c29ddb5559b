package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;

import io.reactivex.rxjava3.core.p;
import io.reactivex.rxjava3.core.q;

/**
 * Stateless transformer that reduces each lead entity to its lead ID.
 */
public final class LeadEntityKeyTransformer implements q {
    public static final LeadEntityKeyTransformer INSTANCE = new LeadEntityKeyTransformer();

    private LeadEntityKeyTransformer() {
    }

    @Override
    public final p a(io.reactivex.rxjava3.core.n upstream) {
        // The cast fixes the method reference's types so each entity maps to the String from
        // getLeadId.
        return upstream.i((f.a.a.b.e_2<LeadEntity, String>) LeadEntity::getLeadId);
    }
}
