/*
 * An RxJava Consumer of a lead list that logs one fixed message per emitted list, whatever its
 * size or contents, including an empty list.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

public final class RatingFetchLogger implements Consumer<List<LeadEntity>> {

    public static final RatingFetchLogger instance = new RatingFetchLogger();

    private RatingFetchLogger() {}

    @Override
    public void accept(List<LeadEntity> leads) {
        timber.log.Timber.d("Fetching leads for syncing Lead Rating ");
    }
}
