/*
 * An RxJava Function singleton whose apply ignores its argument and returns Boolean false every
 * time, so a stream can substitute a fixed false value.
 */
package com.velnevio.mydefaultpname.feature.data.lead.sort;

import io.reactivex.rxjava3.functions.Function;

/** Maps any error to {@code false}. */
public final class FalseOnErrorFunction implements Function {
    public static final FalseOnErrorFunction INSTANCE = new FalseOnErrorFunction();

    private FalseOnErrorFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return Boolean.valueOf(false);
    }
}
