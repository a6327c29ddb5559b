package com.velnevio.mydefaultpname.todos;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.BoostAccess;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.conference.Conference;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloads the todo items of a conference.
 */
public class TodoDockingTask extends ConferenceDownloader {

    public TodoDockingTask(Conference conference) {
        super(conference);
    }

    @Override
    public boolean isEnabled() {
        // Evaluated again on every call from the account role and the event JSON's boost settings.
        boolean isEnabled =
                new BoostAccess(conference.getAccount().getRole(),
                        conference.getConfig().getEventJson().getBoostSettings()).isAllowed();
        return isEnabled;
    }

    @Override
    protected String getUrl() {
        return String.format("%s/app/logistics/meetingPlanners/ToDo/ToDoDocking2016-01.asp?EventID=%s",
                conference.getApp().getServerUrl(),
                conference.getEventId());
    }

    @Override
    protected DefaultHandler getXmlHandler() {
        // Each call builds a new handler, with the application instance as its context.
        return new TodoXmlHandler(EventScribeApplication.getInstance(), conference);
    }
}
