/*
 * Common contract for commands whose execute reports success or failure as a Completable.
 */
package com.velnevio.mydefaultpname.command

import io.reactivex.rxjava3.core.Completable

interface Command {
    fun execute(): Completable
}
