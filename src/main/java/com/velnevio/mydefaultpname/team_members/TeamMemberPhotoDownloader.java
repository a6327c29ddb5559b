/*
 * Queues a download for each photo URL of the team members in the conference's event, loading them
 * through TeamMemberDao filtered on appEventID. Members whose photo fails isNotEmpty are skipped.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.AbstractDao;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.network.DownloadQueue;
import com.velnevio.mydefaultpname.network.NetworkTask;

import java.util.List;

public class TeamMemberPhotoDownloader extends NetworkTask {

    /**
     * The two constructors differ only in whether a DownloadQueue is handed to NetworkTask.
     */
    public TeamMemberPhotoDownloader(DownloadQueue pq, Conference conf) {
        super(pq, conf);
    }

    public TeamMemberPhotoDownloader(Conference conf) {
        super(conf);
    }

    @Override
    public void queueDownloads() {
        AbstractDao<TeamMember, String> cache = new TeamMemberDao(EventScribeApplication.getInstance());
        QueryParams firstQuery = new QueryParams();
        firstQuery.addEqualFilter("appEventID", conference.getEventId());
        // Loads every member of the event at once; downloads are queued in list order.
        List<TeamMember> allMembers = cache.findList(firstQuery);
        TeamMember aMember;
        for (int i = 0; i < allMembers.size(); i++) {
            aMember = allMembers.get(i);
            if (DefaultValues.isNotEmpty(aMember.getPhoto())) {
                queueDownload(aMember.getPhoto());
            }
        }
    }

}
