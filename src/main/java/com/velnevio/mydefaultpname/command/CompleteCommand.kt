/*
 * Command with no checks; its Completable completes as soon as it is subscribed.
 */
package com.velnevio.mydefaultpname.command

import io.reactivex.rxjava3.core.Completable

class CompleteCommand : Command {
    override fun execute(): Completable {
        return Completable.complete()
    }
}
