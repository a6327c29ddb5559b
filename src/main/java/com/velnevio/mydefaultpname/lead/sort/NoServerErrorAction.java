/*
 * Singleton RxJava Action whose only effect is a debug log stating there was no server error.
 */
package com.velnevio.mydefaultpname.lead.sort;

public final class NoServerErrorAction implements io.reactivex.rxjava3.functions.Action {
    public static final NoServerErrorAction INSTANCE
            = new NoServerErrorAction();

    private NoServerErrorAction() {
    }

    @Override
    public final void run() {
        timber.log.Timber.d("No Server Error");
    }

}
