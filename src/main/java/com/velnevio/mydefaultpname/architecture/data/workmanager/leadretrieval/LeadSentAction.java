/*
 * An RxJava Action that only writes a fixed success line to the debug log; its single shared
 * instance carries no state.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

public final class LeadSentAction implements io.reactivex.rxjava3.functions.Action {

    public static final LeadSentAction instance = new LeadSentAction();

    private LeadSentAction() {}

    @Override
    public void run() {
        timber.log.Timber.d("Successfully lead sent to server" );

    }
}
