package com.velnevio.mydefaultpname.attendees;

import com.velnevio.mydefaultpname.service.RetrieveData;

/**
 * Background download of the attendee data (download type 4, started by the background attendee
 * download task): the "eventId" and "downloadTypeExtra" extras are handled as by RetrieveData,
 * with its retries.
 */
public class AttendeeDownloaderService extends RetrieveData {
}
