/*
 * An RxJava Consumer of a single lead that logs the same fixed message for each lead it receives;
 * the lead is not read.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;

import io.reactivex.rxjava3.functions.Consumer;

public final class TagsFetchLogger implements Consumer<LeadEntity> {

    public static final TagsFetchLogger instance = new TagsFetchLogger();

    private TagsFetchLogger() {}

    @Override
    public void accept(LeadEntity lead) {
        timber.log.Timber.d("Fetching leads for syncing Lead tags ");
    }
}
