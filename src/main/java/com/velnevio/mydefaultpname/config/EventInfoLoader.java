/*
 * Downloads the event configuration XML for one conference and, once that succeeds, schedules a
 * background account refresh. getUrl and getXmlHandler supply the request and the parser to the
 * inherited download logic, and onSuccess runs after it succeeds. onSuccess reloads the conference
 * before reading its account, so the queued work gets its ids from the freshly loaded copy.
 */
package com.velnevio.mydefaultpname.config;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountUpdaterWorkService;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

public class EventInfoLoader extends ConferenceDownloader {

    public EventInfoLoader(final Conference conference) {
        super(conference);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    protected void onSuccess() {
        // Replaces the instance passed to the constructor with the Conference looked up again by
        // event id, so the account fields read below come from that lookup.
        this.conference = Conference.getConference(this.conference.getEventId());

        OneTimeWorkRequest.Builder myWorkBuilder =
                new OneTimeWorkRequest.Builder(AccountUpdaterWorkService.class);
        Data.Builder dataBuilder = new Data.Builder();
        dataBuilder.putString("accountClientID", conference.getAccount().getAccountClientID());
        dataBuilder.putString("accountEventID", conference.getAccount().getAccountEventID());
        dataBuilder.putString("accountID", conference.getAccount().getAccountID());
        myWorkBuilder.setInputData(dataBuilder.build());
        // Unique work named AccountUpdater with REPLACE cancels any still-pending request of that
        // name, so repeated loads leave at most one account update queued.
        WorkManagerImpl.getInstance(EventScribeApplication.getInstance().getApplicationContext()).enqueueUniqueWork("AccountUpdater", ExistingWorkPolicy.REPLACE, myWorkBuilder.build());
    }


    @Override
    protected String getUrl() {
        return String.format(
                "%s/app/events/EventInfo2021-02.asp?EventID=%s&ClientID=%s&AccountID=%s&aal=%s&source=android",
                "https://www.gatherhub.example",
                conference.getEventId(),
                conference.getClientId(),
                conference.getAccount().getAccountID(),
                conference.getAccount().getAccountAccessLevel());
    }

    @Override
    protected DefaultHandler getXmlHandler() {
        return new ConfigXmlHandler(EventScribeApplication.getInstance(), conference);
    }
}
