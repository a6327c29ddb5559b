package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;

import f.a.a.b.c_2;

/**
 * Called once per emitted lead, so the same line is logged once for every lead in the stream.
 */
public final class TagsFetchLogger implements c_2<LeadEntity> {

    public static final TagsFetchLogger instance = new TagsFetchLogger();

    private TagsFetchLogger() {}

    @Override
    public void accept(LeadEntity lead) {
        j.a.a.a("Fetching leads for syncing Lead tags ");
    }
}
