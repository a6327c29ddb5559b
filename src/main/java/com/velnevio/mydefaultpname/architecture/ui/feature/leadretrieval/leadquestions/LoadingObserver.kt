/*
 * Reacts to a Boolean Result for the lead questions screen. On success it hands the incoming lead
 * account ID back to the caller as an OK result and closes the screen. On error it shows an alert
 * with the error message.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.architecture.domain.util.Result.Status

/**
 * LOADING calls showLoadingIndicator. SUCCESS and ERROR both call hideLoadingIndicator first, and
 * only SUCCESS finishes the activity.
 */
class LoadingObserver (private val activity: LeadQuestionsActivity) : Observer<Result<Boolean>> {
    override fun onChanged(result: Result<Boolean>) {
        when(result.status) {
            Status.SUCCESS -> {
                activity.hideLoadingIndicator()
                // Echoes back the same LeadAccountID extra the activity was started with, so the
                // caller can read which lead the result concerns. getStringExtra gives null if the
                // extra was absent.
                val leadAccountId = activity.intent.getStringExtra("LeadAccountID")
                val returnIntent = Intent()
                returnIntent.putExtra("LeadAccountID", leadAccountId)
                // setResult comes before finish so the result is delivered to the activity that
                // started this one.
                activity.setResult(Activity.RESULT_OK, returnIntent)
                activity.finish()
            }
            Status.LOADING -> {
                activity.showLoadingIndicator()
            }
            Status.ERROR -> {
                activity.hideLoadingIndicator()
                // The message is null when the Result has no error object, and showAlert then
                // receives null.
                val message = result.error?.errorMessage
                activity.showAlert("Alert", message)
            }
        }

    }

}
