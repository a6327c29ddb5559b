package com.velnevio.mydefaultpname.lead.sort;

import f.a.a.b.c_2;

/**
 * Logs a server error with its message.
 */
public final class ServerErrorLogger implements c_2 {
    public static final ServerErrorLogger INSTANCE
            = new ServerErrorLogger();

    private ServerErrorLogger() {
    }

    @Override
    public final void accept(Object value) {
        Throwable it = (Throwable) value;
        // A throwable without a message logs as "Server Error = null".
        j.a.a.a(("Server Error = "+it.getMessage()));
    }

}
