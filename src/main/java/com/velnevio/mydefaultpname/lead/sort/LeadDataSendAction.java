/*
 * Singleton RxJava Action that only writes a debug message about sending lead data to the server.
 */
package com.velnevio.mydefaultpname.lead.sort;

public final class LeadDataSendAction implements io.reactivex.rxjava3.functions.Action {
    public static final LeadDataSendAction INSTANCE
            = new LeadDataSendAction();

    private LeadDataSendAction() {
    }

    @Override
    public void run() {
        timber.log.Timber.d("sending lead data to server");
    }

}
