package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;

import java.util.List;

import f.a.a.b.c_2;

/**
 * Logged once per list; an empty list still produces the line.
 */
public final class RatingFetchLogger implements c_2<List<LeadEntity>> {

    public static final RatingFetchLogger instance = new RatingFetchLogger();

    private RatingFetchLogger() {}

    @Override
    public void accept(List<LeadEntity> leads) {
        j.a.a.a("Fetching leads for syncing Lead Rating ");
    }
}
