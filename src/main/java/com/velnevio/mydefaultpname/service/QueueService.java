/*
 * Intent service that turns each intent into an IntentTask, chosen by the integer
 * "serviceableExtra" through IntentTaskFactory, and runs it. After the task executes, the factory
 * is released. The most recent task is kept in handler so that onDestroy can release it.
 */
package com.velnevio.mydefaultpname.service;

import android.content.Intent;
import android.os.IBinder;

import com.velnevio.mydefaultpname.services.background.tasks.IntentTask;
import com.velnevio.mydefaultpname.services.background.tasks.IntentTaskFactory;

public class QueueService extends BaseIntentService {
    private IntentTask handler = null;

    public QueueService() {
        super("QueueService");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            handler.release();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final IntentTaskFactory intentTaskFactory = new IntentTaskFactory(this);
        // An intent without the extra yields type 0, which goes to the factory like any other
        // type.
        final int type = intent.getIntExtra("serviceableExtra", 0);

        handler = intentTaskFactory.createTask(type);

        // WARNING: This is executed on the same thread without any timeout or
        // cancelling.
        handler.execute(intent);
        // The factory is released only after execute returns; if execute throws, this line does
        // not run.
        intentTaskFactory.release();
    }
}
