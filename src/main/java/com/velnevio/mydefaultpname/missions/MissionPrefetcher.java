/*
 * Network task that queues mission images for download ahead of display: the star icon first, then
 * each mission's icon. Every path is built as imageUrl + '/' + file name, the same paths
 * MissionDetailsActivity loads. Nothing is queued when the config, the mission object or its list
 * is missing or empty.
 */
package com.velnevio.mydefaultpname.missions;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.network.NetworkTask;

public class MissionPrefetcher extends NetworkTask {

    public MissionPrefetcher(DownloadQueue queue, Conference conference) {
        super(queue, conference);
    }

    public MissionPrefetcher(Conference conference) {
        super(conference);
    }

    @Override
    public void queueDownloads() {
        if (conference.getConfig() == null) return;

        MissionJson mj = conference.getConfig().getMissions();

        if (mj == null ||
                mj.getMissions() == null ||
                mj.getMissions().size() < 1) {
            return;
        }

        queueDownload(mj.getImageUrl() + '/' + mj.getStarIcon());

        for (Mission m : mj.getMissions()) {
            // Null entries in the list are skipped instead of failing the whole prefetch.
            if (m == null) continue;
            queueDownload(mj.getImageUrl() + '/' + m.getIcon());
        }
    }
}
