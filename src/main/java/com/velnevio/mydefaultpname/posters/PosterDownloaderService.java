package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.service.RetrieveData;

/**
 * Background download of the poster data (download type 2, started by the background poster
 * download task): the "eventId" and "downloadTypeExtra" extras are handled as by RetrieveData,
 * with its retries.
 */
public class PosterDownloaderService extends RetrieveData {
}
