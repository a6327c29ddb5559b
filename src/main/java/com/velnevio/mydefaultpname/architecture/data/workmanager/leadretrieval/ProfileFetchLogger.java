package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;

import java.util.List;

import f.a.a.b.c_2;

/**
 * Runs once per emitted list, not once per lead, so an empty list still logs.
 */
public final class ProfileFetchLogger implements c_2<List<LeadEntity>> {

    public static final ProfileFetchLogger instance = new ProfileFetchLogger();

    private ProfileFetchLogger() {}

    @Override
    public void accept(List<LeadEntity> leads) {
        j.a.a.a("Fetching leads for syncing Lead Profile ");
    }
}
