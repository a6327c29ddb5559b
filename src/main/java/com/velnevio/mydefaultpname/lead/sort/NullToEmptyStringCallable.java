/*
 * Callable that captures a string that may be null at construction and returns it each time it is
 * called; non-null values come back as they are.
 */
package com.velnevio.mydefaultpname.lead.sort;

import java.util.concurrent.Callable;

public final class NullToEmptyStringCallable implements Callable<String> {
    public NullToEmptyStringCallable(final String value) {
        this.value = value;

    }
    /**
     *
     * @return Empty String On Null
     */
    @Override
    public final String call() {
        String value = this.value;
        return value == null ? "" : value;
    }

    public final String value;
}
