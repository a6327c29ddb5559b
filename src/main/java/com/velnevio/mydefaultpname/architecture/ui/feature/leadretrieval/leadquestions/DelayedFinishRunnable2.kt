package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions

/**
 * Behaves like DelayedFinishRunnable: it finishes the held activity when run.
 */
class DelayedFinishRunnable2(private val activity: LeadQuestionsActivity) : Runnable {
    override fun run() {
        activity.finish()
    }

}
