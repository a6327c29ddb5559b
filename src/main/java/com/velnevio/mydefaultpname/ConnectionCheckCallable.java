package com.velnevio.mydefaultpname;

import android.content.Context;

import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.velnevio.stsevents.R;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Returns Unit when ViewUtils.isOnline reports a connection and otherwise throws an Exception
 * carrying the localized no-connection message, so any Callable-based caller gets failure as the
 * exception and success as Unit.
 */
public final class ConnectionCheckCallable implements Callable<Unit> {
    public static final ConnectionCheckCallable INSTANCE = new ConnectionCheckCallable();

    private ConnectionCheckCallable() {
    }

    @Override
    public final Unit call() throws Exception {
        Context context = EventScribeApplication.getInstance().getApplicationContext();
        if (!ViewUtils.isOnline(context)) {
            String string = EventScribeApplication.getInstance().getString(R.string.no_internet_connection);
            throw new Exception(string);
        }
        return Unit.INSTANCE;
    }
}
