/*
 * A Callable singleton that reads the leadRetrievalScanMode boolean from the current user's
 * preferences on every call, passing false as the default, so the value is never cached between
 * calls.
 */
package com.velnevio.mydefaultpname.lead.di.mode;

import com.velnevio.mydefaultpname.EventUtils;

import java.util.concurrent.Callable;

public final class LeadScanModeFlag implements Callable<Boolean> {
    public static final LeadScanModeFlag INSTANCE = new LeadScanModeFlag();

    private LeadScanModeFlag() {
    }

    @Override
    public final Boolean call() {
        return Boolean.valueOf(EventUtils.getCurrentUserPrefs().getBoolean("leadRetrievalScanMode", false));
    }
}
