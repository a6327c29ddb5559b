/*
 * Finishes the given actions screen when posted as a delayed Runnable.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions

class LeadActionDismisser(val activity: LeadActionsActivity) : Runnable {
	override fun run() {
		activity.finish()
	}
}
