/*
 * RxJava two-argument function that casts both arguments to Boolean and then returns true whatever
 * their values; the one shared object is the static instance.
 */
package com.velnevio.mydefaultpname.service;

import io.reactivex.rxjava3.functions.BiFunction;

public final class AlwaysTrueBiFunction implements BiFunction {
    public static final AlwaysTrueBiFunction instance = new AlwaysTrueBiFunction();

    private AlwaysTrueBiFunction() {
    }

    @Override
    public final Object apply(Object t1, Object t2) {
        Boolean upToDate = (Boolean) t1;
        Boolean startedGettingAll = (Boolean) t2;
        return true;
    }
}
