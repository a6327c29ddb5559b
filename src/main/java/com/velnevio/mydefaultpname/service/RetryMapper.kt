/*
 * Maps a stream of errors to retry signals by passing each error through RetryDelayFunction, and
 * all of them share this one counter.
 */
package com.velnevio.mydefaultpname.service

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import org.reactivestreams.Publisher

class RetryMapper(private val retryCount: Ref.IntRef) : Function<Flowable<Throwable>, Publisher<Long>> {
    override fun apply(attempts: Flowable<Throwable>): Publisher<Long> {
        return attempts.flatMap(RetryDelayFunction(retryCount))
    }
}
