package com.velnevio.mydefaultpname.concurrency

import java.util.concurrent.Executor

/**
 * The app's executors by the thread they run on.
 */
object AppExecutors {

    /** Runs commands on the main (UI) thread. */
    val mainThread: Executor = MainThreadExecutor
}
