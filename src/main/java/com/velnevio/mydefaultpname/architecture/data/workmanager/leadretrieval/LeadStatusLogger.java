package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;

public final class LeadStatusLogger implements c_2<Boolean> {

    private final boolean status;


    /**
     * Logs the status given at construction, not the Boolean passed to accept.
     */
    public LeadStatusLogger(boolean status) {
        this.status = status;
    }

    @Override
    public void accept(Boolean aBoolean) {
        j.a.a.a("Lead Status = " +  this.status );

    }
}
