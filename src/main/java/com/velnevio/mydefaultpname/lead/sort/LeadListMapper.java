/*
 * RxJava Function that converts a LeadListResponse into a Single list of lead entities, sending
 * each getLeadData item through a LeadEntityMapper built from the stored IDs.
 */
package com.velnevio.mydefaultpname.lead.sort;

import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadListResponse;

public final class LeadListMapper implements io.reactivex.rxjava3.functions.Function {
    public LeadListMapper(final String accountId,
                          final String eventId) {
        this.accountId = accountId;
        this.eventId = eventId;

    }
    @Override
    public final Object apply(Object value) {
        String accountId = this.accountId;
        String eventId = this.eventId;
        // LeadEntityMapper takes eventId before accountId, the reverse of this class's constructor
        // order.
        return io.reactivex.rxjava3.core.Flowable.fromIterable(((LeadListResponse) value).getLeadData())
                .map(new LeadEntityMapper(eventId, accountId))
                .toList();
    }

    public final String accountId;

    public final String eventId;
}
