package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import f.a.a.b.c_2;

/**
 * The fetched id is not logged, only the fact of success.
 */
public final class LicenseFetchSuccessLogger implements c_2<String> {

    public static final LicenseFetchSuccessLogger instance = new LicenseFetchSuccessLogger();

    private LicenseFetchSuccessLogger() {}

    @Override
    public void accept(String s) {
        j.a.a.a("Success Fetching License Id");
    }
}
