/*
 * Background handler that first runs the base RetrieveData handling, then loads the conference for
 * the intent's "eventId" and hands it to ActivityNavigator for a data refresh. When an account was
 * found, it queues a one-time AccountUpdaterWorkService job with the account's client, event and
 * account IDs.
 */
package com.velnevio.mydefaultpname.config;

import android.content.Intent;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.velnevio.mydefaultpname.account.AccountUpdaterWorkService;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.service.RetrieveData;

public class ConfigDownloaderService extends RetrieveData {

  @Override
  protected void onHandleIntent(Intent intent) {
    super.onHandleIntent(intent);
    String eventId = intent.getStringExtra("eventId");

    // getConference returns a Conference even when lookups fail, but its account may be null,
    // hence the check below.
    Conference c = Conference.getConference(eventId);

    ActivityNavigator
        .refreshConferenceData(getApplicationContext(), c);

    // Queue an account update
    if (c.getAccount() != null) {
      WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> request;

      request = new OneTimeWorkRequest.Builder(AccountUpdaterWorkService.class);

      Data.Builder dataBuilder = new Data.Builder();
      dataBuilder.putString("accountClientID", c.getAccount().getAccountClientID());
      dataBuilder.putString("accountEventID", c.getAccount().getAccountEventID());
      dataBuilder.putString("accountID", c.getAccount().getAccountID());
      request.setInputData(dataBuilder.build());

      OneTimeWorkRequest targetWork = request.build();

      // APPEND under the unique name "AccountUpdater" chains this job after any pending one
      // instead of replacing it.
      WorkManagerImpl.getInstance(getApplicationContext())
          .enqueueUniqueWork("AccountUpdater", ExistingWorkPolicy.APPEND, targetWork);
    }
  }
}
