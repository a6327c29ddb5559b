package com.velnevio.mydefaultpname.service;

import f.a.a.b.e_2;

/**
 * Maps any array of combined results to true, so the outcome does not depend on the individual
 * results.
 */
public final class AlwaysTrueFunction implements e_2 {
    public static final AlwaysTrueFunction instance = new AlwaysTrueFunction();

    private AlwaysTrueFunction() {
    }

    @Override
    public final Object apply(Object t) {
        Object[] arr = (Object[]) t;
        return true;
    }
}
