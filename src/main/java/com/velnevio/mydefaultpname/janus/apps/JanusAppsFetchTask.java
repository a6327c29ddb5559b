/*
 * A download-queue entry that is always enabled. When run, it asks the registry for the downloader
 * that matches its fixed URL. It parses that URL's response with a new JanusAppsXmlHandler built
 * on the application instance and returns the downloader's boolean result.
 */
package com.velnevio.mydefaultpname.janus.apps;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.xml.download.DownloaderRegistry;

/**
 * Fetches apps to database
 */
public class JanusAppsFetchTask implements DownloadQueue {
    private final String url = "https://apps.example/app/janus/EventList2018-01.asp?cid=11766";

    public JanusAppsFetchTask(String eventId) {
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean download() {
        JanusAppsXmlHandler handler = new JanusAppsXmlHandler(EventScribeApplication.getInstance());
        return DownloaderRegistry.getInstance()
                .getDownloader(url).download(url, handler, null);
    }
}
