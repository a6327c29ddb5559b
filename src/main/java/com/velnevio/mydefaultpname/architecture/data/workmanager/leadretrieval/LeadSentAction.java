package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

/**
 * Shared stateless completion action that only logs.
 */
public final class LeadSentAction implements f.a.a.b.a {

    public static final LeadSentAction instance = new LeadSentAction();

    private LeadSentAction() {}

    @Override
    public void run() {
        j.a.a.a("Successfully lead sent to server" );

    }
}
