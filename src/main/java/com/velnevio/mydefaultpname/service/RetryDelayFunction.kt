/*
 * Decides for each error whether to retry. The shared counter rises by one per error; the first
 * three errors each get a 5-second timer, and the fourth throws.
 */
package com.velnevio.mydefaultpname.service

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import org.reactivestreams.Publisher

class RetryDelayFunction(private val retryCount: Ref.IntRef) : Function<Throwable, Publisher<Long>> {
    override fun apply(attempts: Throwable): Publisher<Long> {
        if (++retryCount.element > 3) {
            throw Exception()
        }

        return Flowable.timer(5000, TimeUnit.MILLISECONDS)
    }
}
