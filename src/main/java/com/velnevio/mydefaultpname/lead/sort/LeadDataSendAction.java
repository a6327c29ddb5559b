package com.velnevio.mydefaultpname.lead.sort;

/**
 * Logs that lead data is being sent.
 */
public final class LeadDataSendAction implements f.a.a.b.a {
    public static final LeadDataSendAction INSTANCE
            = new LeadDataSendAction();

    private LeadDataSendAction() {
    }

    @Override
    public void run() {
        j.a.a.a("sending lead data to server");
    }

}
