/*
 * Runnable that shows the activity's loading dialog and then schedules a one-time
 * ContainerWorkService job, passing the login event's id as input data.
 */
package com.velnevio.mydefaultpname.janus;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.velnevio.mydefaultpname.container.ContainerWorkService;
import com.velnevio.mydefaultpname.events.LoginSuccessEvent;

public final class EnqueueContainerWorkRunnable implements Runnable {

    public final JanusLoadActivity activity;

    public final LoginSuccessEvent eventIdProvider;

    @Override
    public final void run() {
        JanusLoadActivity activity = this.activity;
        LoginSuccessEvent event = this.eventIdProvider;
        activity.showLoadingDialog();
        String id = event.getEventId();
        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> workerBuilder = new OneTimeWorkRequest.Builder(ContainerWorkService.class);
        Data.Builder dataBuilder = new Data.Builder();
        // JanusQrScannerActivity uses the same containerEventIdExtra key when it queues this work.
        dataBuilder.putString("containerEventIdExtra", id);
        OneTimeWorkRequest request = workerBuilder.setInputData(dataBuilder.build())
            .build();
        // The unique name containerWork with REPLACE cancels any pending work of that name, so
        // only the latest event id is processed.
        WorkManagerImpl
            .getInstance(activity)
            .enqueueUniqueWork("containerWork", ExistingWorkPolicy.REPLACE, request);
    }

    public EnqueueContainerWorkRunnable(JanusLoadActivity activity, LoginSuccessEvent event) {
        super();
        this.activity = activity;
        this.eventIdProvider = event;
    }
}
