package com.velnevio.mydefaultpname.feature.data.lead.sort;

import f.a.a.b.e_2;

/** Maps any error to {@code false}. */
public final class FalseOnErrorFunction implements e_2 {
    /**
     * Stateless, so one shared instance serves every subscriber.
     */
    public static final FalseOnErrorFunction INSTANCE = new FalseOnErrorFunction();

    private FalseOnErrorFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        // The input is never inspected, so every value, error or not, yields false.
        return Boolean.valueOf(false);
    }
}
