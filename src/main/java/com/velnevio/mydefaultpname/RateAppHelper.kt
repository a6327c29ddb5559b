package com.velnevio.mydefaultpname

import android.app.AlertDialog
import android.content.Context
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.database.EventDatabaseHelper
import com.velnevio.mydefaultpname.reporting.StatsCollector
import com.velnevio.stsevents.R

fun showRateAppDialog(accountDetails: AccountDetails,
                              configInfo: ConfigInfo,
                              databaseHelper: EventDatabaseHelper,
                              context: Context) {
    // Shown at most once per appClientID. rateAppProps must be "seconds@@@presentations@@@slides",
    // e.g. "600@@@3@@@10" needs 600 active seconds, 3 presentation views and 10 slide views; any
    // other part count skips the dialog.
    val conFirst = !(accountDetails.appClientID == DefaultValues.currentUserValue("rateAppShowed")) &&
            DefaultValues.isPresent(configInfo.rateAppProps) &&
            configInfo.rateAppProps.split("@@@").let { rateValues ->
                rateValues.size == 3 &&
                        StatsCollector(accountDetails, databaseHelper).let { statsCollector ->
                            statsCollector.getTotalActiveSeconds() >= rateValues[0].toLong() &&
                                    statsCollector.countPresentationViews() >= rateValues[1].toInt() &&
                                    statsCollector.countSlideViews() >= rateValues[2].toInt()
                        }
            }

    if (conFirst) {
        val rateDialog = AlertDialog.Builder(context).create().apply {
            setTitle("Rate Our App")
            setMessage("Please take a moment and rate our app on Google's Play Store.")
            // Not cancelable, so only Yes or No can close it.
            setCancelable(false)
            setButton(AlertDialog.BUTTON_POSITIVE, "Yes", RateAppClickListener(context))
            setButton(AlertDialog.BUTTON_NEGATIVE, "No", DialogDismissListener.INSTANCE)
            setIcon(R.drawable.ic_rate_dialog)
            show()
        }

        // Recorded right after showing, whichever button is chosen, so the prompt does not repeat
        // for this client.
        DefaultValues.saveStringPref("rateAppShowed", accountDetails.appClientID)
    }
}
