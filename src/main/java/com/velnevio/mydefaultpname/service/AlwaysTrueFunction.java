/*
 * RxJava function that casts its argument to an Object array and maps any array to true; callers
 * use the shared static instance.
 */
package com.velnevio.mydefaultpname.service;

import io.reactivex.rxjava3.functions.Function;

public final class AlwaysTrueFunction implements Function {
    public static final AlwaysTrueFunction instance = new AlwaysTrueFunction();

    private AlwaysTrueFunction() {
    }

    @Override
    public final Object apply(Object t) {
        Object[] arr = (Object[]) t;
        return true;
    }
}
