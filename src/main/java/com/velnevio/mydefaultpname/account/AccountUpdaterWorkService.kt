/*
 * Runs one account update as background work. It reads event, account and client IDs from the work
 * input, builds an AccountUpdateTask and, if the task is enabled, downloads. After a sent update
 * it reloads the stored account details, opens the GDPR activity when signing is needed, refreshes
 * the app-wide account details for the same event and posts one EventBus result event. A failed
 * send posts a failure event instead. Any exception is logged and reported as failed work.
 */
package com.velnevio.mydefaultpname.account

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.database.QueryParams
import com.velnevio.mydefaultpname.gdpr.GdprActivity
import com.velnevio.mydefaultpname.gdpr.GdprSignatureManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import logging.core.Logger
import org.greenrobot.eventbus.EventBus

class AccountUpdaterWorkService(context: Context, workerParams: WorkerParameters) :
  CoroutineWorker(context, workerParams) {

  override suspend fun doWork(): Result = coroutineScope {
    // The download and the database lookup run on the IO dispatcher, not the worker's default one.
    withContext(Dispatchers.IO) {
      try {
        // getString returns null for a missing key, and these IDs are passed on unchecked.
        val accountEventID = inputData.getString("accountEventID")
        val accountID = inputData.getString("accountID")
        val accountClientID = inputData.getString("accountClientID")

        val accountUpdateTask = AccountUpdateTask(
          Conference.getConference(
            accountEventID
          ), accountID, accountEventID, accountClientID
        )

        // A disabled task skips everything, posts no event and still reports success.
        if (accountUpdateTask.isEnabled()) {
          val updateSent = accountUpdateTask.download()

          if (updateSent) {
            val accountDao = AccountDao(applicationContext)

            val queryParams = QueryParams()
            queryParams.addEqualFilter("AccountEventID", accountEventID)
            queryParams.addEqualFilter("AccountClientID", accountClientID)

            // The stored record is matched on event ID and client ID, not on account ID.
            val accountDetails = accountDao.findFirst(queryParams)

            val gdprSignatureManager = GdprSignatureManager(accountDetails, accountDao)
            if (gdprSignatureManager.needsGdprSigning()) {
              val intent = Intent(applicationContext, GdprActivity::class.java).apply {
                // Started from the application context, so the activity needs a new task
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              }
              ContextCompat.startActivity(applicationContext, intent, null)
            }

            // Only replace the application's account details when they belong to the same event
            if (EventScribeApplication.getAccountDetails() != null &&
              EventScribeApplication.getAccountDetails()?.getAppEventID() == (accountDetails.getAppEventID())
            ) {
              EventScribeApplication.setAccountDetails(accountDetails)
            }

            // Exactly one event is posted per sent update: an account event only for valid lock
            // data, otherwise an AccountUpdatedEvent.
            if (DefaultValues.hasText(accountDetails.getLockData())) {
              val result = AccountResult(accountDetails.getLockData())
              if (result.isValid()) {
                EventBus.getDefault().post(
                  AccountEvent(
                    result,
                    accountDetails.getAccountEventID()
                  )
                )
              } else {
                EventBus.getDefault()
                  .post(AccountUpdatedEvent())
              }
            } else {
              EventBus.getDefault()
                .post(AccountUpdatedEvent())
            }

          } else {
            // A failed send posts an AccountUpdateFailedEvent rather than failing the work.
            EventBus.getDefault()
              .post(AccountUpdateFailedEvent())
          }
        }

        // Success is returned whether or not the update was sent; only a thrown exception produces
        // failure.
        Result.success()
      } catch (e: Exception) {
        Logger.error(e, "Error")
        // A failure result ends this work request without a retry.
        Result.failure()
      }
    }
  }
}
