/*
 * Queues a download for each sponsor of the task's conference. It reads every local sponsor row
 * whose appEventID equals the conference's event id and passes each row's spURL to queueDownload.
 */
package com.velnevio.mydefaultpname.sponsors;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.network.NetworkTask;

import java.util.List;

public class SponsorNetworkTask extends NetworkTask {
    public SponsorNetworkTask(Conference conference) {
        super(conference);
    }

    public SponsorNetworkTask(DownloadQueue downloadQueue, Conference conference) {
        super(downloadQueue, conference);
    }

    @Override
    public void queueDownloads() {
        final AbstractDao<SponsorData, Integer> dao;
        // A new repository is built on each call, using the application instance as its context
        // rather than a caller-supplied one.
        dao = new SponsorRepository(EventScribeApplication.getInstance());

        QueryParams params = new QueryParams();
        params.addEqualFilter("appEventID", conference.getEventId());
        List<SponsorData> retrieved = dao.findList(params);
        for (SponsorData sponsor : retrieved) {
            queueDownload(sponsor.getSpURL());

        }
    }
}
