/*
 * Runnable that finishes the given lead questions activity when it runs.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions

class DelayedFinishRunnable(private val activity: LeadQuestionsActivity) : Runnable {
    override fun run() {
        activity.finish()
    }
}
