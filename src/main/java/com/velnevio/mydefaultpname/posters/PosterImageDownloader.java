/*
 * Queues image downloads for every poster stored for the conference's event. Each poster can
 * contribute its thumbnail at the configured poster thumbnail size when it has a bitmap, and its
 * presenter photo when a photo file name is set. It also contributes one image per badge parsed
 * from its badge JSON. Fetching the queued URLs is left to the inherited NetworkTask machinery.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.badges.Badge;
import com.velnevio.mydefaultpname.badges.Badges;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerItem;
import com.velnevio.stsevents.R;
import com.google.gson.Gson;

import java.util.List;

public class PosterImageDownloader extends NetworkTask {

    public PosterImageDownloader(Conference conference) {
        super(conference);
    }

    public PosterImageDownloader(DownloadQueue queue, Conference conference) {
        super(queue, conference);
    }

    @Override
    public void queueDownloads() {
        AbstractDao<PosterData, String> dao = new PosterRepository(EventScribeApplication.getInstance());
        QueryParams params = new QueryParams();
        params.addEqualFilter("appEventID", conference.getEventId());

        // Each poster can add up to two URLs plus one per badge, so a single poster with three
        // badges queues five downloads.
        for (PosterData posterData : dao.findList(params)) {
            if (posterData.bmpExists()) {
                queueDownload(posterData.getThumbnailURL(EventScribeApplication.getInstance().getResources().getString(R.string.thumbnail_poster_size)));
            }

            // The speaker item is built only to derive the presenter photo URL from the poster and
            // conference.
            PosterSpeakerItem item = new PosterSpeakerItem(posterData, conference);
            if (EventUtils.isTruthyString(posterData.getPresenterPhotoFileName())) {
                queueDownload(item.getPhotoUrl());
            }

            if (EventUtils.isTruthyString(posterData.getBadges())) {
                Gson g = new Gson();
                // Badges are kept on the poster as a JSON string and mapped onto Badges by Gson,
                // so a malformed string throws here and stops queueing for the remaining posters.
                Badges b = g.fromJson(posterData.getBadges(), Badges.class);
                List<Badge> badges = b.getBadges();

                for (int i = 0; i < badges.size(); i++) {
                    queueDownload(badges.get(i).getBadgeUrl());
                }
            }
        }
    }
}
