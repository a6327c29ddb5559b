/*
 * Reacts to the tag update result: on success it returns the LeadAccountID extra to the caller
 * with RESULT_OK and closes the screen, otherwise it toggles the loading indicator.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.velnevio.mydefaultpname.architecture.domain.util.Result

class LeadActionResultObserver(private val activity: LeadActionsActivity) : Observer<Result<Boolean>> {

	override fun onChanged(result: Result<Boolean>) {
		when (result!!.status) {
			Result.Status.SUCCESS -> {
				// toString turns a missing extra into the text "null" instead of failing.
				val id = activity.intent.getStringExtra("LeadAccountID").toString()
				val intent = Intent().apply {
					putExtra("LeadAccountID", id)
				}
				activity.setResult(Activity.RESULT_OK, intent)
				activity.finish()
				activity.hideLoadingIndicator()
			}
			Result.Status.ERROR ->
				activity.hideLoadingIndicator()

			Result.Status.LOADING ->
				activity.showLoadingIndicator()
		}
	}
}
