/*
 * RxJava combiner for two Boolean inputs that yields true regardless of their values; the private
 * constructor leaves the static instance as the single object.
 */
package com.velnevio.mydefaultpname.service;

import io.reactivex.rxjava3.functions.BiFunction;

public final class AlwaysTrueBooleanBiFunction implements BiFunction {
    public static final AlwaysTrueBooleanBiFunction instance = new AlwaysTrueBooleanBiFunction();

    private AlwaysTrueBooleanBiFunction() {
    }

    @Override
    public final Object apply(Object t1, Object t2) {
        Boolean downloadSuccessful = (Boolean) t1;
        Boolean doDownload = (Boolean) t2;
        return true;
    }
}
