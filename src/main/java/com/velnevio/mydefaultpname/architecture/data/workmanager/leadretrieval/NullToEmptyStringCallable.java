/*
 * Callable returning the text captured at construction, or an empty string when that text was
 * null, so it never returns null.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import java.util.concurrent.Callable;

public final class NullToEmptyStringCallable implements Callable<String> {
    public final String text;

    public NullToEmptyStringCallable(String text) {
        this.text = text;
    }

    @Override
    public final String call() {
        return this.text == null ? "" : this.text;
    }
}
