package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadListResponse;

/**
 * Maps a lead list response to a list of lead entities for one account and event.
 */
public final class LeadListMapper implements f.a.a.b.e_2 {
    public LeadListMapper(final String accountId,
                          final String eventId) {
        this.accountId = accountId;
        this.eventId = eventId;

    }
    @Override
    public final Object apply(Object value) {
        String accountId = this.accountId;
        String eventId = this.eventId;
        // Each item in the lead data is mapped separately, then all are collected into one list.
        return io.reactivex.rxjava3.core.i_2.l(((LeadListResponse) value).getLeadData())
                .n(new LeadEntityMapper(accountId, eventId))
                .u();
    }

    public final String accountId;

    public final String eventId;
}
