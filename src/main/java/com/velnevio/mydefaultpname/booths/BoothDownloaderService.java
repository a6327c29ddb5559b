package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.service.RetrieveData;

/**
 * Background download of the exhibitor data (download types 5 and 21, started by the background
 * booth download and refresh tasks): the "eventId" and "downloadTypeExtra" extras are handled as
 * by RetrieveData, with its retries.
 */
public class BoothDownloaderService extends RetrieveData {
}
